package id;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding.LayoutCustomDialogBinding;
import app.ui.binding.SpanishAudioSurveyBinding;
import app.ui.binding.SpanishAudioSurveyMobileBinding;

/**
 * Binding factory and view lookup for the resume-playback prompt (kinds 8 to 15, on
 * LayoutCustomDialogBinding) and the Spanish audio survey (kinds 16 and 17). The kind fixes both
 * what inflate() creates and which child view get() returns.
 */
public final class DialogSlot implements xyz.dortavo.view.dialog.BindingDialogBuilder.BindingInflater,
        xyz.dortavo.view.dialog.BindingDialogBuilder.ViewProvider {
    public final int kind;

    public DialogSlot(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 17 is the half-dim survey with a close icon; any other kind the full-dim survey.
     */
    @Override
    public androidx.viewbinding.ViewBinding inflate(LayoutInflater inflater) {
        switch (kind) {
            case 17:
                return SpanishAudioSurveyMobileBinding.inflate(inflater, null, false);
            default:
                return SpanishAudioSurveyBinding.inflate(inflater, null, false);
        }
    }

    /**
     * The prompt's continue button (confirm) seeks to the saved position; its cancel button starts
     * over. The binding must be a LayoutCustomDialogBinding.
     */
    @Override
    public View get(androidx.viewbinding.ViewBinding binding) {
        LayoutCustomDialogBinding b = (LayoutCustomDialogBinding) binding;
        switch (kind) {
            case 10:
                return b.tvDialogContent;
            case 11:
            case 14:
            case 15:
                return b.tvCancel;
            default:
                return b.tvConfirm;
        }
    }
}
