/*
 * Binds MainRecordEntity history entries to cards in two layouts chosen by getType(). Type 2 shows
 * a video frame with a playback progress bar, and every other type shows a logo tile.
 * onItemFocusChanged highlights whichever of ivVideo or flLiveLogo that layout made visible.
 * onItemFocusChanged and onItemClick forward to onItemListener when it is set.
 */
package app.ui.home;

import app.sports.FocusListener;
import app.sports.MultiClickListener;
import app.player.PlayerUrlHelper;
import app.ui.binding.ItemRecordBinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.MainRecordEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class RecordAdapter extends SingleTypeAdapter {
    public RecordAdapter(List objects, Activity activity) {
        super(objects, activity);
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        return ItemRecordBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public final void onBindData(ViewBinding viewBinding, final Object object, final int position) {
        ItemRecordBinding binding = (ItemRecordBinding) viewBinding;
        final MainRecordEntity item = (MainRecordEntity) object;
        // Progress is measured against totalTime; for example, playTime 300 of totalTime 1200
        // fills a quarter of the bar.
        if (item.getType() == 2) {
            binding.pbProgress.setMax(item.getTotalTime());
            binding.pbProgress.setProgress(item.getPlayTime());
            CustomImageView load = binding.ivVideo;
            load.setVisibility(View.VISIBLE);
            binding.flLiveLogo.setVisibility(View.GONE);
            // Video frames are resolved through PlayerUrlHelper and loaded at 316 by 180 dp with
            // 12 dp corners.
            CustomImageView.Request request = CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(item.getLogo()))
                .radius(UiUtils.dp2px(12))
                .size(UiUtils.dp2px(316), UiUtils.dp2px(180));
            load.load(request);
        } else {
            // Progress and visibility are set in both branches because views are recycled, so a
            // logo card never keeps a previous video's progress or frame.
            binding.pbProgress.setMax(100);
            binding.pbProgress.setProgress(0);
            binding.ivVideo.setVisibility(View.GONE);
            binding.flLiveLogo.setVisibility(View.VISIBLE);
            binding.viewContent.setBackgroundResource(R.drawable.shape_radius_white_12);
            // A null or empty logo falls back to default_pic directly; clearImage first drops any
            // image left from a recycled item.
            if (item.getLogo() == null || item.getLogo().isEmpty()) {
                CustomImageView img = binding.ivLogo;
                img.clearImage();
                ImageView iv = img.getImageView();
                iv.setImageResource(R.mipmap.default_pic);
            } else {
                // A non-empty logo is loaded as given, without PlayerUrlHelper, at 150 by 150 dp
                // and fitted without cropping, with default_pic as placeholder.
                CustomImageView.Request request = CustomImageView.Request.raw(item.getLogo())
                    .radius(UiUtils.dp2px(12))
                    .size(UiUtils.dp2px(150), UiUtils.dp2px(150))
                    .scaleType(ImageView.ScaleType.FIT_CENTER)
                    .placeholder(R.mipmap.default_pic);
                binding.ivLogo.load(request);
            }
        }
        binding.tvVideoTitle.setText(item.getName());
        // Both listeners are set on every bind, so a recycled view always reports its current
        // position and item.
        binding.root.setOnFocusChangeListener(new FocusListener(this, position, binding, item, 2));
        binding.root.setOnClickListener(new MultiClickListener(position, 1, this));
    }

    /**
     * The type test must match the one in onBindData, or the highlight would land on the view that
     * bind hid. On focus loss the same view gets a transparent background and
     * AppUtils.postRefresh.
     */
    public static void onItemFocusChanged(RecordAdapter recordAdapter, int pos, ItemRecordBinding binding, MainRecordEntity item, View view, boolean hasFocus) {
        if (hasFocus) {
            if (recordAdapter.onItemListener != null) {
                recordAdapter.onItemListener.onItemFocus(view, pos);
            }
            binding.tvVideoTitle.setSelected(true);
            if (item.getType() == 2) {
                View lrs = binding.ivVideo;
                lrs.setBackgroundResource(R.drawable.shape_radius_white_4_12);
                AppUtils.postFloatUpdate(1.07f, lrs);
            } else {
                View lrs = binding.flLiveLogo;
                lrs.setBackgroundResource(R.drawable.shape_radius_white_4_12);
                AppUtils.postFloatUpdate(1.07f, lrs);
            }
        } else {
            binding.tvVideoTitle.setSelected(false);
            if (item.getType() == 2) {
                View lrs = binding.ivVideo;
                lrs.setBackgroundResource(R.color.transparent);
                AppUtils.postRefresh(lrs);
            } else {
                View lrs = binding.flLiveLogo;
                lrs.setBackgroundResource(R.color.transparent);
                AppUtils.postRefresh(lrs);
            }
        }
    }

    /**
     * Forwards the click with its position, and does nothing when no onItemListener is set.
     */
    public static void onItemClick(RecordAdapter recordAdapter, int pos, View view) {
        if (recordAdapter.onItemListener != null) {
            recordAdapter.onItemListener.onItemClick(view, pos);
        }
    }
}
