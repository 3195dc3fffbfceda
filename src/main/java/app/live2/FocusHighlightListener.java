/*
 * Recolors parts of the live-channel panel when a view gains or loses focus, with the branch
 * chosen by the kind value fixed at construction. Kinds 0 and 5 color a top tab's text and icon.
 * Kinds 2, 3, 4 and 6 color a settings row's labels and arrow. Kinds 1, 7 and 8 click a tab on
 * focus and ask the panel to recolor its tabs on blur. Every branch reads the panel's current
 * fields at the moment the event fires, so the colors follow whatever selectedTab holds then.
 */
package app.live2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.drive_hunter.R;

import xyz.dortavo.view.UiUtils;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    /**
     * Picks the branch of onFocusChange; values 0 to 8 have their own branches and any other value
     * falls to the default branch, so one instance serves one view role.
     */
    public final int kind;
    /**
     * Panel whose binding, tabsHolder, streamsHolder, selectedTab and activityRef are read on each
     * focus change rather than copied here.
     */
    public final LiveChannelController panel;

    public FocusHighlightListener(LiveChannelController panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0 -> {
                TextView textView = panel.binding.tvLiveMenu;
                Context context = (Context) panel.activityRef.get();
                // Focused text is main_text; unfocused it is white only while this tab is the
                // selected one (selectedTab 0) and black_9 otherwise, e.g. losing focus while
                // selectedTab is 1 gives black_9.
                int textColor = hasFocus ? R.color.main_text
                        : (panel.selectedTab != 0 ? R.color.black_9 : R.color.white);
                textView.setTextColor(context.getColor(textColor));

                ImageView imageView = panel.binding.ivLiveMenu;
                int iconColor = hasFocus ? R.color.main_text
                        : (panel.selectedTab != 0 ? R.color.black_9 : R.color.white);
                // The icon uses the same three-way rule as the text, so the label and the
                // live_menu icon always end up the same color.
                UiUtils.setSvgPicture(imageView, R.drawable.live_menu, Integer.valueOf(iconColor));
            }
            case 1 -> {
                // Gaining focus clicks the category tab, so moving focus onto it is enough to
                // switch tabs; losing focus hands recoloring of all tabs back to the panel.
                if (hasFocus) {
                    panel.tabsHolder.category.performClick();
                } else {
                    panel.updateTabColors();
                }
            }
            case 2 -> {
                TextView nameView = panel.streamsHolder.tvSubtitlePrefix;
                Context context = (Context) panel.activityRef.get();
                // Subtitle row: prefix, value and arrow switch together between main_text when
                // focused and white otherwise, with no dependence on the selected tab.
                int nameColor = hasFocus ? R.color.main_text : R.color.white;
                nameView.setTextColor(context.getColor(nameColor));

                TextView valueView = panel.streamsHolder.tvSubtitleEnable;
                Context valueContext = (Context) panel.activityRef.get();
                int valueColor = hasFocus ? R.color.main_text : R.color.white;
                valueView.setTextColor(valueContext.getColor(valueColor));

                ImageView imageView = panel.streamsHolder.arrowSubtitle;
                int iconColor = hasFocus ? R.color.main_text : R.color.white;
                UiUtils.setSvgPicture(imageView, R.drawable.arrow_right, Integer.valueOf(iconColor));
            }
            case 3 -> {
                TextView nameView = panel.streamsHolder.tvScreenRatioPrefix;
                Context context = (Context) panel.activityRef.get();
                // Screen-ratio row follows the same two-color rule as the subtitle row, using its
                // own prefix, value and arrow views.
                int nameColor = hasFocus ? R.color.main_text : R.color.white;
                nameView.setTextColor(context.getColor(nameColor));

                TextView valueView = panel.streamsHolder.tvScreenRatio;
                Context valueContext = (Context) panel.activityRef.get();
                int valueColor = hasFocus ? R.color.main_text : R.color.white;
                valueView.setTextColor(valueContext.getColor(valueColor));

                ImageView imageView = panel.streamsHolder.arrowScreenRatio;
                int iconColor = hasFocus ? R.color.main_text : R.color.white;
                UiUtils.setSvgPicture(imageView, R.drawable.arrow_right, Integer.valueOf(iconColor));
            }
            case 4 -> {
                TextView textView = panel.streamsHolder.tvCleanHistoryPrefix;
                Context context = (Context) panel.activityRef.get();
                // Clean-history row has only a prefix label and an arrow to recolor, with no value
                // view.
                int textColor = hasFocus ? R.color.main_text : R.color.white;
                textView.setTextColor(context.getColor(textColor));

                ImageView imageView = panel.streamsHolder.arrowCleanHistory;
                int iconColor = hasFocus ? R.color.main_text : R.color.white;
                UiUtils.setSvgPicture(imageView, R.drawable.arrow_right, Integer.valueOf(iconColor));
            }
            case 5 -> {
                TextView textView = panel.binding.tvLiveChannel;
                Context context = (Context) panel.activityRef.get();
                int textColor = hasFocus ? R.color.main_text
                        : (panel.selectedTab != 1 ? R.color.black_9 : R.color.white);
                textView.setTextColor(context.getColor(textColor));

                ImageView imageView = panel.binding.ivLiveChannel;
                int iconColor = hasFocus ? R.color.main_text
                        : (panel.selectedTab != 1 ? R.color.black_9 : R.color.white);
                UiUtils.setSvgPicture(imageView, R.drawable.live_channels, Integer.valueOf(iconColor));
            }
            case 6 -> {
                TextView textView = panel.streamsHolder.tvRefreshPrefix;
                Context context = (Context) panel.activityRef.get();
                // Refresh row, like the clean-history row, recolors only a prefix label and an
                // arrow.
                int textColor = hasFocus ? R.color.main_text : R.color.white;
                textView.setTextColor(context.getColor(textColor));

                ImageView imageView = panel.streamsHolder.arrowRefresh;
                int iconColor = hasFocus ? R.color.main_text : R.color.white;
                UiUtils.setSvgPicture(imageView, R.drawable.arrow_right, Integer.valueOf(iconColor));
            }
            case 7 -> {
                if (hasFocus) {
                    // Settings and feedback tabs (kinds 7 and 8) repeat the click-on-focus,
                    // recolor-on-blur pattern of kind 1.
                    panel.tabsHolder.settings.performClick();
                } else {
                    panel.updateTabColors();
                }
            }
            case 8 -> {
                if (hasFocus) {
                    panel.tabsHolder.feedback.performClick();
                } else {
                    panel.updateTabColors();
                }
            }
            default -> {
                TextView textView = panel.tabsHolder.homeLabel;
                Context context = (Context) panel.activityRef.get();
                // Any unlisted kind recolors the home label with a different scheme from the other
                // branches: white when focused, black_9 when not.
                textView.setTextColor(context.getColor(hasFocus ? R.color.white : R.color.black_9));
            }
        }
    }
}
