/*
 * Backs a list view of audio or subtitle track labels, drawing a check mark, brighter text and
 * optional badges for the selected track. getView reuses a row's binding through the view tag and
 * leaves it in the binding field, and the runnable posted to each row receives this adapter.
 */
package app.detail.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.ui.binding.ItemSelectBinding;

import androidx.core.content.res.ResourcesCompat;

import app.camera.DeferredWorkRunnable;

import xyz.zenvevik.mobile.player.view.AudioAndSubtitleActivity;

public final class TrackListAdapter extends BaseAdapter {
    public final AudioAndSubtitleActivity activity;
    public ItemSelectBinding binding;
    public final ArrayList items;
    public int selectedIndex;

    public TrackListAdapter(ArrayList arrayList, AudioAndSubtitleActivity audioAndSubtitleActivity, int selectedTrackIndex) {
        this.items = arrayList;
        this.activity = audioAndSubtitleActivity;
        this.selectedIndex = selectedTrackIndex;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A new row stores its binding as the view tag so a recycled row can fetch it instead of
        // inflating again.
        if (view == null) {
            this.binding = ItemSelectBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false);
            view = this.binding.root;
            view.setTag(this.binding);
        } else {
            this.binding = (ItemSelectBinding) view.getTag();
        }
        // Posted to run after this row is laid out; 24 is the tag DeferredWorkRunnable receives.
        this.binding.root.post(new DeferredWorkRunnable(this, 24));
        ItemSelectBinding itemSelectBinding = this.binding;
        itemSelectBinding.root.setSelected(position == this.selectedIndex);
        // The check mark follows the selection set just above; resource 0 clears the image.
        this.binding.ivSelected.setImageResource(view.isSelected() ? R.mipmap.check : 0);
        String str = (String) this.items.get(position);
        // the (AI) and (HI_BADGE) markers are shown as badges instead of text
        this.binding.tvSubtitle.setText(str.replace("(AI)", "").replace("(HI_BADGE)", "").trim());
        // Visibility 0 is VISIBLE and 8 is GONE; e.g. "English (AI)" shows the text English with
        // the AI logo and no HI badge.
        this.binding.ivAiLogo.setVisibility(str.contains("(AI)") ? 0 : 8);
        this.binding.tvHi.setVisibility(str.contains("(HI_BADGE)") ? 0 : 8);
        Typeface font = ResourcesCompat.getFont(this.activity, R.font.mobile_arial);
        // Selected rows use color_write, others color_666; the font is loaded through
        // ResourcesCompat again on every call.
        this.binding.tvSubtitle.setTextColor(this.activity.getColor(this.binding.root.isSelected() ? R.color.color_write : R.color.color_666));
        this.binding.tvSubtitle.setTypeface(font);
        return view;
    }
}
