/*
 * Implements several small callback interfaces, and the kind set in the constructor chooses what
 * each method does. As a Function it maps an entity to a display value or id: an audio or subtitle
 * title, a series video id or episode number, a tag id as a string, or otherwise a language's full
 * name. As a Predicate it keeps video sources whose isDefault is 1. As a BindingInflater and
 * ViewProvider it inflates a dialog binding and picks a view from it. As an ActionCallback it ends
 * the process.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.view.LayoutInflater;
import android.view.View;

import action.ActionCallback;
import binding.ConfirmDialogBinding;
import binding.MessageDialogBinding;
import binding.OptionDialogBinding;

import xyz.dortavo.api.entity.AudioEntity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class VodMultiHandler
        implements com.annimon.stream.function.Function,
        com.annimon.stream.function.Predicate,
        BindingDialogBuilder.BindingInflater,
        BindingDialogBuilder.ViewProvider,
        ActionCallback {

    /**
     * Fixed at construction; it chooses the branch in every method below.
     */
    public final int kind;

    public VodMultiHandler(final int kind1) {
        kind = kind1;
    }

    @Override
    public final void exitApp() {
        switch (kind) {
            // Every kind ends the process with status 0.
            case 26: { System.exit(0); return; }
            case 27: { System.exit(0); return; }
        }
        System.exit(0);
    }

    @Override
    public final Object apply(final Object o) {
        switch (kind) {
            // Kinds with no case here (7, 8, 11 and above, or negative) fall through to the
            // language branch, so their input must be a LanguageConfigEntity.
            case 0: { return ((AudioEntity) o).getTitle(); }
            case 1: { return ((SubtitlePlayEntity) o).getTitle(); }
            case 2: { return ((SeriesEntity) o).getVideoId(); }
            case 3: { return ((SeriesEntity) o).getEpisodeNumber(); }
            case 4: { return ((SeriesEntity) o).getVideoId(); }
            case 5: { return ((SeriesEntity) o).getVideoId(); }
            case 6: { return String.valueOf(((TagsEntity) o).getId()); }
            case 9: { return ((SeriesEntity) o).getVideoId(); }
            case 10: { return ((SeriesEntity) o).getVideoId(); }
        }
        return ((LanguageConfigEntity) o).getFullName();
    }

    @Override
    public final View get(final androidx.viewbinding.ViewBinding viewBinding) {
        // The binding must match the kind: 13 to 16 are the retry prompt's views (the QrDialogBinding
        // that kind 12 inflates and QrDialogSetup fills: its text, then the confirm area that takes
        // the background, the click and the focus), and every other kind casts to
        // OptionDialogBinding.
        switch (kind) {
            case 13: { return ((binding.QrDialogBinding) viewBinding).label; }
            case 14: { return ((binding.QrDialogBinding) viewBinding).focusTarget; }
            case 15: { return ((binding.QrDialogBinding) viewBinding).focusTarget; }
            case 16: { return ((binding.QrDialogBinding) viewBinding).focusTarget; }
            case 18: { return ((OptionDialogBinding) viewBinding).confirmButton; }
            case 19: { return ((OptionDialogBinding) viewBinding).neutralButton; }
            case 20: { return ((OptionDialogBinding) viewBinding).cancelButton; }
            case 21: { return ((OptionDialogBinding) viewBinding).confirmButton; }
            case 22: { return ((OptionDialogBinding) viewBinding).confirmButton; }
            case 23: { return ((OptionDialogBinding) viewBinding).cancelButton; }
            case 24: { return ((OptionDialogBinding) viewBinding).cancelButton; }
        }
        return ((OptionDialogBinding) viewBinding).confirmButton;
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflate(final LayoutInflater layoutInflater) {
        switch (kind) {
            // Kind 11 inflates a MessageDialogBinding and kind 12 a QrDialogBinding; every other
            // kind inflates an OptionDialogBinding, the type get casts to outside kinds 13 to 16.
            // A null parent with false leaves the root unattached.
            case 11: {
                return MessageDialogBinding.inflate(layoutInflater, null, false);
            }
            case 12: {
                return binding.QrDialogBinding.inflate(layoutInflater, null, false);
            }
        }
        return OptionDialogBinding.inflate(layoutInflater, null, false);
    }

    @Override
    public final boolean test(final Object o) {
        switch (kind) {
            // Kind 7 and every other kind apply the same test: a ContentVideoSource passes only
            // when getIsDefault() returns 1.
            case 7: { return ((ContentVideoSource) o).getIsDefault() == 1; }
        }
        return ((ContentVideoSource) o).getIsDefault() == 1;
    }
}
