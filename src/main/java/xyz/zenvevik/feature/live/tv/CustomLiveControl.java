/*
 * Builds the live-playback control bar from an inflated layout and keeps its button icons
 * consistent. Every icon goes through setIcon or setFavoriteIcon, which load the drawable, mutate
 * it and tint it, then pass it to applyCompoundDrawable to size it and place it at the start of
 * its TextView. The constructor puts all icons into their unselected state and, outside TV mode,
 * makes five buttons unfocusable. Callers reach the views through the getters and push state
 * through the icon, text and setData setters.
 */
package xyz.zenvevik.feature.live.tv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.binding.LiveControlBinding;

import androidx.appcompat.content.res.AppCompatResources;

import org.drive_hunter.R;

import xyz.zenvevik.app.MyApplication;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * 直播控制器
 */
public class CustomLiveControl extends FrameLayout {

    /**
     * Generated binding for the inflated children; because it is attached to this view, the
     * getters hand out this control's own child views.
     */
    public final LiveControlBinding binding;

    public CustomLiveControl(Context context) {
        this(context, null);
    }

    public CustomLiveControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLiveControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this and true attaches the inflated layout as this FrameLayout's content; the
        // icon calls below depend on it, since they reach every view through binding.
        binding = LiveControlBinding.inflate(inflater, this, true);

        // 初始化默认状态
        setAudioIcon(false);
        setEpgIcon(false);
        setLiked(false);
        setChannelListIcon(false);
        setQualityIcon(false);
        setSubtitleIcon(false);

        // On touch devices the like, audio, quality, EPG and subtitle buttons lose focusability;
        // the channel-list button and the EPG list keep their default focus behaviour.
        if (!AppState.getInstance().isTv()) {
            UiUtils.setUnFocusable(getBtnLike());
            UiUtils.setUnFocusable(getBtnAudio());
            UiUtils.setUnFocusable(getBtnQuality());
            UiUtils.setUnFocusable(getBtnEpg());
            UiUtils.setUnFocusable(getBtnSubtitle());
        }
    }

    // --- Getters ---
    public TextView getBtnAudio() { return binding.btnAudio; }
    public TextView getBtnEpg() { return binding.btnEpg; }
    public TextView getBtnLike() { return binding.btnLike; }
    public TextView getBtnQuality() { return binding.btnQuality; }
    public TextView getBtnSubtitle() { return binding.btnSubtitle; }
    public TextView getChannelList() { return binding.btnChannelList; }
    public TvRecyclerView getRvEpg() { return binding.rvEpg; }

    // --- Icon Setters ---
    public void setAudioIcon(boolean selected) {
        setIcon(binding.btnAudio, R.drawable.audio_white, selected);
    }

    public void setEpgIcon(boolean selected) {
        setIcon(binding.btnEpg, R.drawable.live_epg, selected);
    }

    public void setChannelListIcon(boolean selected) {
        setIcon(binding.btnChannelList, R.drawable.ic_channels, selected);
    }

    public void setQualityIcon(boolean selected) {
        setIcon(binding.btnQuality, R.drawable.live_hq, selected);
    }

    public void setSubtitleIcon(boolean selected) {
        setIcon(binding.btnSubtitle, R.drawable.subtitle_white, selected);
    }

    /**
     * Delegates to setFavoriteIcon, so the not-liked icon's tint follows whether the like button
     * has focus at the moment of this call.
     */
    public void setLiked(boolean isLiked) {
        setFavoriteIcon(isLiked);
    }

    // --- Text Setters ---
    public void setAudioText(String text) {
        // 只在有效文本时更新
        if (text != null && !text.isEmpty()) {
            binding.btnAudio.setText(text);
        }
    }

    /**
     * Null or empty text leaves the previous label in place, the same rule as setAudioText.
     */
    public void setQualityText(String text) {
        if (text != null && !text.isEmpty()) {
            binding.btnQuality.setText(text);
        }
    }

    public void setSubtitleText(String text) {
        if (text != null && !text.isEmpty()) {
            binding.btnSubtitle.setText(text);
        }
    }

    /**
     * Applies the favourite state, title, description and logo in one call; title and description
     * are set even when null, while the logo is loaded only for a non-empty URL and cleared
     * otherwise.
     */
    public void setData(String title, String description, String imageUrl, boolean isLiked) {
        setFavoriteIcon(isLiked);

        // 1. 更新文本
        LiveControlBinding b = binding;
        b.tvTitle.setText(title);
        b.tvDescription.setText(description);

        // 2. 加载图片
        CustomImageView imgView = b.ivLogo;
        // Both sizes are converted from dp with +0.5 rounding: at density 1.333, 120dp gives
        // 159.96 + 0.5 = 160.46, cast to 160 px for a 160×160 logo.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // dp 转 px
            int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0F,
                    getResources().getDisplayMetrics()) + 0.5F);
            int radius = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F,
                    getResources().getDisplayMetrics()) + 0.5F);

            imgView.load(CustomImageView.Request
                    .raw(imageUrl)
                    .radius(radius)
                    .size(px, px)
                    .scaleType(ImageView.ScaleType.FIT_CENTER));
        } else {
            // 如果无数据，清空图片
            imgView.clearImage();
        }
    }

    /**
     * Liked shows the like drawable untinted; not-liked shows like_no tinted main_text when the
     * button has focus and white otherwise. Focus is read only at call time, so the tint does not
     * follow later focus changes unless this runs again.
     */
    private void setFavoriteIcon(boolean isLiked) {
        Drawable dra = AppCompatResources.getDrawable(getContext(),
                isLiked ? R.drawable.like : R.drawable.like_no);

        if (dra != null) {
            // mutate gives this drawable its own state, so tinting it does not alter other
            // drawables loaded from the same resource.
            dra = dra.mutate();
        }
        LiveControlBinding b = binding;
        TextView btn = b.btnLike;

        if (dra != null && !isLiked) {
            // 仅当未点赞时按焦点状态染色
            Context context = MyApplication.getContext();
            int colorRes = btn.hasFocus() ? R.color.main_text : R.color.white;
            dra.setTint(context.getColor(colorRes));
        }
        applyCompoundDrawable(btn, dra);
    }

    /**
     * 通用图标设置方法：负责资源获取、颜色染色和尺寸修正
     */
    public final void setIcon(TextView textView, @DrawableRes int iconRes, boolean isSelected) {
        // Selected icons are tinted main_text and unselected ones white; a null drawable is still
        // passed on, which clears the start icon.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), iconRes);

        if (drawable != null) {
            drawable = drawable.mutate();
            Context context = MyApplication.getContext();
            int colorRes = isSelected ? R.color.main_text : R.color.white;
            drawable.setTint(context.getColor(colorRes));
        }

        applyCompoundDrawable(textView, drawable);
    }

    /**
     * 应用 Drawable 并修正尺寸
     * 处理没有固有尺寸的情况，防止显示为 0x0
     */
    public final void applyCompoundDrawable(TextView textView, Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawablesRelative draws with the bounds already set on the drawable, so
            // bounds must be set here or the icon would render at zero size.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            // 没有固有尺寸（返回 -1 或 0）时，使用 48dp 回退
            if (width <= 0 || height <= 0) {
                // Example: at density 2.625, 48dp becomes 126.0 + 0.5, cast to a 126 px square.
                int fallbackSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0F,
                        getResources().getDisplayMetrics()) + 0.5F);
                drawable.setBounds(0, 0, fallbackSize, fallbackSize);
            } else {
                drawable.setBounds(0, 0, width, height);
            }
        }

        // 使用 Relative 方法以支持 RTL（从右向左阅读）语言布局
        textView.setCompoundDrawablesRelative(drawable, null, null, null);
    }
}
