/*
 * Handles subtitle UI and default selection for a SubtitleManager. Mode 0 shows the loading text
 * when there is a current subtitle. Any mode above 1 hides the text view. Mode 1 chooses which
 * entry of entities to select, based on the saved preference, the app language and the system
 * language.
 */
package xyz.zenvevik.core.player;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.NoSuchElementException;

import org.drive_hunter.R;

import app.security.ServiceDispatcher;

import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.LanguageManager;
import xyz.dortavo.utils.PreferenceStore;

public final class SubtitleTask implements Runnable {
    public final int mode;
    public final SubtitleManager owner;

    public SubtitleTask(SubtitleManager subtitleManager, int mode) {
        this.mode = mode;
        this.owner = subtitleManager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SubtitleManager subtitleManager = this.owner;
                if (subtitleManager.hasCurrentSubtitle()) {
                    TextView textView = subtitleManager.getTextView();
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(subtitleManager.loadingText);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SubtitleManager subtitleManager2 = this.owner;
                // A null preference means no choice was stored, so the app language becomes the
                // first title searched.
                String savedLanguage = PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", null);
                String appLanguage = LanguageManager.getInstance().getLanguageCode(AppState.getInstance().getLanguageTag());
                String systemLanguage = LanguageManager.getInstance().getLanguageCode(Locale.getDefault().getLanguage());
                ArrayList<SubtitlePlayEntity> list = subtitleManager2.entities;
                String str;
                if (savedLanguage == null) {
                    str = appLanguage;
                } else if (savedLanguage.equals(subtitleManager2.activity.getString(R.string.others))) {
                    com.annimon.stream.Optional first = com.annimon.stream.Stream.of(list).filter(new SubtitleListCallback(subtitleManager2, 1)).findFirst();
                    com.annimon.stream.Optional title = com.annimon.stream.Optional.empty();
                    if (first.orElse(null) != null) {
                        String entityTitle = ((SubtitlePlayEntity) first.orElse(null)).getTitle();
                        if (entityTitle != null) {
                            title = com.annimon.stream.Optional.ofNullable(entityTitle);
                        }
                    }
                    str = (String) (title.orElse(null) == null ? appLanguage : title.orElse(null));
                } else {
                    str = savedLanguage;
                }
                // Try the chosen language, then the app language, then the system language
                com.annimon.stream.OptionalInt index = subtitleManager2.findTitleIndex(str, false);
                if (!index.isPresent()) {
                    index = subtitleManager2.findTitleIndex(appLanguage, false);
                }
                if (!index.isPresent()) {
                    index = subtitleManager2.findTitleIndex(systemLanguage, false);
                }
                // Example: the saved language is not in the list but the app language is found at
                // index 2, so selectEntity(2) runs and the fallbacks below are skipped.
                if (index.isPresent()) {
                    if (!index.isPresent()) {
                        throw new NoSuchElementException("No value present");
                    }
                    subtitleManager2.selectEntity(index.getAsInt());
                    return;
                }
                // With zero or one entity, index 0 is selected, so an empty list still calls
                // selectEntity(0).
                if (list.size() <= 1) {
                    subtitleManager2.selectEntity(0);
                    return;
                } else {
                    // Otherwise the first entry passing filter 14 is chosen, or the first entry if
                    // none passes.
                    com.annimon.stream.Optional fallback = com.annimon.stream.Stream.of(list).filter(new ServiceDispatcher(14)).findFirst();
                    // The list has at least two entries here, so get(0) cannot fail. indexOf
                    // returns the position of the first entity equal to the chosen one.
                    Object firstEntity = list.get(0);
                    int fallbackIndex = list.indexOf(fallback.orElse(null) != null ? fallback.orElse(null) : firstEntity);
                    subtitleManager2.selectEntity(fallbackIndex);
                    return;
                }
            default:
                // Modes 2 and above hide the text view without changing the subtitle data or the
                // selection.
                TextView textView2 = this.owner.getTextView();
                if (textView2 != null) {
                    textView2.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
