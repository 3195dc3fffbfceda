/*
 * Runs one of four subtitle jobs on the manager, chosen by the type code. Type 0 picks the
 * starting subtitle by trying a saved preference, then the app language, then the system language
 * through findTitleIndex, with fallbacks when none matches. Type 1 hides the status text. Type 2
 * shows it with the loading text. Any other type, such as the 3 posted after a failed download,
 * hides it, sets the failed text and clears the subtitle view.
 */
package xyz.zenvevik.core.player;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.NoSuchElementException;

import org.drive_hunter.R;

import app.security.ServiceDispatcher;


import tv.danmaku.ijk.media.player.ui.subtitleconverter.SubtitleView;

import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.LanguageManager;

/**
 * Runnable for choosing the initial subtitle and updating the subtitle UI state, selected by 'type'.
 */
public final class SubtitleLoadTask implements Runnable {
    public final int type;
    public final SubtitleManager owner;

    public SubtitleLoadTask(SubtitleManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (type) {
            case 1:
                View textView = owner.getTextView();
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                break;
            case 0: {
                // Null when no language was saved, which falls back to the app language.
                String language = PreferenceStore.getInstance().getString("flutter.spSubtitleLanguage", null);
                String appLanguage = LanguageManager.getInstance().getLanguageCode(AppState.getInstance().getLanguageTag());
                String systemLanguage = LanguageManager.getInstance().getLanguageCode(Locale.getDefault().getLanguage());
                ArrayList entities = owner.entities;
                if (language == null) {
                    language = appLanguage;
                } else if (language.equals(owner.activity.getString(R.string.others))) {
                    // "Others" picks the title of the first usable subtitle
                    com.annimon.stream.Optional first = com.annimon.stream.Stream.of(entities).filter(new SubtitleListCallback(owner, 1)).findFirst();
                    com.annimon.stream.Optional firstTitle = com.annimon.stream.Optional.empty();
                    Object firstEntity = first.orElse(null);
                    if (firstEntity != null) {
                        String title = ((SubtitlePlayEntity) firstEntity).getTitle();
                        if (title != null) {
                            firstTitle = com.annimon.stream.Optional.ofNullable(title);
                        }
                    }
                    Object titleValue = firstTitle.orElse(null);
                    // With no such entry, or with a null title, the app language is used.
                    language = (String) (titleValue == null ? appLanguage : titleValue);
                }
                // Lookups go in order: the chosen language, then the app language, then the system
                // language, each with false as the second argument.
                com.annimon.stream.OptionalInt match = owner.findTitleIndex(language, false);
                if (!match.isPresent()) {
                    match = owner.findTitleIndex(appLanguage, false);
                }
                if (!match.isPresent()) {
                    match = owner.findTitleIndex(systemLanguage, false);
                }
                boolean present = match.isPresent();
                if (present) {
                    if (!present) {
                        throw new NoSuchElementException("No value present");
                    }
                    owner.selectEntity(match.getAsInt());
                } else if (entities.size() > 1) {
                    com.annimon.stream.Optional found = com.annimon.stream.Stream.of(entities).filter(new ServiceDispatcher(14)).findFirst();
                    Object off = new SubtitlePlayEntity("Off", -1, null);
                    Object foundValue = found.orElse(null);
                    owner.selectEntity(entities.indexOf(foundValue != null ? foundValue : off));
                } else {
                    // A single entry, or none, selects index 0.
                    owner.selectEntity(0);
                }
                break;
            }
            default:
                SubtitleView subView = owner.getSubtitleView();
                TextView tv = owner.getTextView();
                // Nothing changes unless both the subtitle view and the text view exist.
                if (subView != null) {
                    if (tv != null) {
                        tv.setVisibility(View.GONE);
                        tv.setText(owner.failedText);
                        subView.setData(null);
                        subView.setStop();
                    }
                }
                break;
            case 2:
                TextView textView2 = owner.getTextView();
                if (textView2 != null) {
                    textView2.setVisibility(View.VISIBLE);
                    // The status text is made visible before its text changes, so the loading
                    // message appears in the same UI pass.
                    textView2.setText(owner.loadingText);
                }
                break;
        }
    }
}
