package app.live2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.drive_hunter.R;

import xyz.dortavo.view.UiUtils;

/**
 * One focus listener class for several views, chosen by kind. Kinds 1, 7 and 8 activate their tab
 * on focus, and the rest only recolour the focused view.
 */
public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final int kind;
    public final LiveChannelController panel;

    public FocusHighlightListener(LiveChannelController panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0 -> {
                TextView textView = panel.ui.menuTabText;
                // activityRef.get() is not null-checked, so focus changes after the activity is
                // gone would fail here.
                Context context = (Context) panel.activityRef.get();
                int textColor = hasFocus ? R.color.main_text
                        : (panel.selectedTab != 0 ? R.color.black_9 : R.color.white);
                textView.setTextColor(context.getColor(textColor));

                ImageView imageView = panel.ui.menuTabIcon;
                int iconColor = hasFocus ? R.color.main_text
                        : (panel.selectedTab != 0 ? R.color.black_9 : R.color.white);
                UiUtils.setSvgPicture(imageView, R.drawable.live_menu, Integer.valueOf(iconColor));
            }
            case 1 -> {
                // Focus alone selects the tab, so moving with the D-pad switches content without a
                // click. Losing focus only recolours the tabs.
                if (hasFocus) {
                    panel.tabsHolder.qualityTab.performClick();
                } else {
                    panel.updateTabColors();
                }
            }
            case 2 -> {
                TextView nameView = panel.streamsHolder.catName;
                Context context = (Context) panel.activityRef.get();
                int nameColor = hasFocus ? R.color.main_text : R.color.white;
                nameView.setTextColor(context.getColor(nameColor));

                TextView valueView = panel.streamsHolder.catValue;
                Context valueContext = (Context) panel.activityRef.get();
                int valueColor = hasFocus ? R.color.main_text : R.color.white;
                valueView.setTextColor(valueContext.getColor(valueColor));

                ImageView imageView = panel.streamsHolder.catArrow;
                int iconColor = hasFocus ? R.color.main_text : R.color.white;
                UiUtils.setSvgPicture(imageView, R.drawable.arrow_right, Integer.valueOf(iconColor));
            }
            case 3 -> {
                TextView nameView = panel.streamsHolder.audioName;
                Context context = (Context) panel.activityRef.get();
                int nameColor = hasFocus ? R.color.main_text : R.color.white;
                nameView.setTextColor(context.getColor(nameColor));

                TextView valueView = panel.streamsHolder.audioValue;
                Context valueContext = (Context) panel.activityRef.get();
                int valueColor = hasFocus ? R.color.main_text : R.color.white;
                valueView.setTextColor(valueContext.getColor(valueColor));

                ImageView imageView = panel.streamsHolder.audioArrow;
                int iconColor = hasFocus ? R.color.main_text : R.color.white;
                UiUtils.setSvgPicture(imageView, R.drawable.arrow_right, Integer.valueOf(iconColor));
            }
            case 4 -> {
                TextView textView = panel.streamsHolder.tvSubtitlePrefix;
                Context context = (Context) panel.activityRef.get();
                int textColor = hasFocus ? R.color.main_text : R.color.white;
                textView.setTextColor(context.getColor(textColor));

                ImageView imageView = panel.streamsHolder.arrowSubtitle;
                int iconColor = hasFocus ? R.color.main_text : R.color.white;
                UiUtils.setSvgPicture(imageView, R.drawable.arrow_right, Integer.valueOf(iconColor));
            }
            case 5 -> {
                TextView textView = panel.ui.channelsTabText;
                Context context = (Context) panel.activityRef.get();
                int textColor = hasFocus ? R.color.main_text
                        : (panel.selectedTab != 1 ? R.color.black_9 : R.color.white);
                textView.setTextColor(context.getColor(textColor));

                ImageView imageView = panel.ui.channelsTabIcon;
                int iconColor = hasFocus ? R.color.main_text
                        : (panel.selectedTab != 1 ? R.color.black_9 : R.color.white);
                UiUtils.setSvgPicture(imageView, R.drawable.live_channels, Integer.valueOf(iconColor));
            }
            case 6 -> {
                TextView textView = panel.streamsHolder.qualityName;
                Context context = (Context) panel.activityRef.get();
                int textColor = hasFocus ? R.color.main_text : R.color.white;
                textView.setTextColor(context.getColor(textColor));

                ImageView imageView = panel.streamsHolder.qualityArrow;
                int iconColor = hasFocus ? R.color.main_text : R.color.white;
                UiUtils.setSvgPicture(imageView, R.drawable.arrow_right, Integer.valueOf(iconColor));
            }
            case 7 -> {
                if (hasFocus) {
                    panel.tabsHolder.epgTab.performClick();
                } else {
                    panel.updateTabColors();
                }
            }
            case 8 -> {
                if (hasFocus) {
                    panel.tabsHolder.audioTab.performClick();
                } else {
                    panel.updateTabColors();
                }
            }
            // Every unlisted kind lands here and changes only the subtitle tab's text colour, with
            // no icon update.
            default -> {
                TextView textView = panel.tabsHolder.subtitleTab;
                Context context = (Context) panel.activityRef.get();
                textView.setTextColor(context.getColor(hasFocus ? R.color.white : R.color.black_9));
            }
        }
    }
}
