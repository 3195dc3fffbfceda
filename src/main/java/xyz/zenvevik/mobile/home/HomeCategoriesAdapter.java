/*
 * Builds the single category row of a home page, laid out by the type fixed at construction. Type
 * 5 shows eight fixed kids topic images. Type 2 shows an "all" chip followed by one chip per tag.
 * Type 3 shows chips for the networks, using logos for known ids. The tags and networks lists are
 * public and start empty, and chips reflect their contents only at the next bind. addChip inflates
 * each chip, appends it to the row and wraps its task in a haptic click listener.
 */
package xyz.zenvevik.mobile.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;

import app.ui.binding.HomeCategoriesItemBinding;
import app.ui.binding.ItemMobileHomeCategoryChipBinding;
import app.live2.ActionTask;
import app.sports.ActionClickListener;
import favorites.LiveSettings;

public final class HomeCategoriesAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    /**
     * Raw list that onBindViewHolder reads as VideoCategoryEntity.NetworkEntity items; only type 3
     * uses it.
     */
    public List networks;
    /**
     * Raw list that onBindViewHolder reads as TagsEntity items; only type 2 uses it.
     */
    public List tags;
    public final int type;

    public HomeCategoriesAdapter(FragmentActivity fragmentActivity, int type) {
        this.tags = new ArrayList<>();
        this.networks = new ArrayList<>();
        this.activity = fragmentActivity;
        this.type = type;
    }

    /**
     * Appends one chip to the row. An iconRes of 0 means a text chip showing label; any other
     * value shows that drawable instead. The margin check runs before addView because a child
     * count of 0 at that moment marks the first chip.
     */
    public final void addChip(LinearLayout linearLayout, String label, int iconRes, Runnable task) {
        ItemMobileHomeCategoryChipBinding inflate = ItemMobileHomeCategoryChipBinding.inflate(LayoutInflater.from(activity), linearLayout, false);
        // The first chip gets no start margin so the row lines up with the edge.
        if (linearLayout.getChildCount() == 0) {
            ((ViewGroup.MarginLayoutParams) inflate.root.getLayoutParams()).setMarginStart(0);
        }
        linearLayout.addView(inflate.root);
        TextView textView = inflate.label;
        if (iconRes != 0) {
            ImageView imageView = inflate.icon;
            // An icon chip hides its text label.
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(iconRes);
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(label);
            LiveSettings.applyTextSpacingRecursive(textView);
        }
        // Every chip, text or icon, runs its task through the same listener wrapping.
        inflate.root.setOnClickListener(new app.listeners.HapticClickListener(new ActionClickListener(task, 29), 3));
    }

    @Override
    public int getItemCount() {
        // Only types 2, 3 and 5 show the category row, with exactly one item.
        return this.type != 2 && this.type != 3 && this.type != 5 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeCategoriesViewHolder homeViewHolder = (HomeCategoriesViewHolder) holder;
        // Clears chips left over when the holder is reused, before rebinding.
        homeViewHolder.binding.items.removeAllViews();
        // Type 5 swaps the scrolling chip row for the kids grid; the other types hide the grid.
        boolean showKids = this.type == 5;
        HomeCategoriesItemBinding homeCategoriesItemBinding = homeViewHolder.binding;
        homeCategoriesItemBinding.kids.setVisibility(showKids ? View.VISIBLE : View.GONE);
        homeCategoriesItemBinding.scroll.setVisibility(showKids ? View.GONE : View.VISIBLE);
        // Starts true and is cleared only when networks is non-empty; the type 2 branch never
        // reads it.
        boolean showAll = true;
        if (showKids) {
            // These four arrays are parallel and indexed by topic position 0 to 7. They must stay
            // the same length.
            int[] listIds = {1173343, 1173379, 1206490, 1182372, 588, 1173348, 571, 680};
            int[] types = {2, 2, 2, 2, 3, 2, 3, 3};
            String[] names = {"Toy Story", "Cars", "Doraemon", "Despicable Me", "PAW Patrol", null, "Peppa Pig", "SpongeBob"};
            ImageView[] views = {
                homeCategoriesItemBinding.topic1, homeCategoriesItemBinding.topic2, homeCategoriesItemBinding.topic3,
                homeCategoriesItemBinding.topic4, homeCategoriesItemBinding.topic5, homeCategoriesItemBinding.topic6,
                homeCategoriesItemBinding.topic7, homeCategoriesItemBinding.topic8
            };
            int i = 0;
            while (i < 8) {
                ImageView view = views[i];
                StringBuilder sb = new StringBuilder("kid_topic_");
                // i is raised before appending, so images are numbered kid_topic_1.webp to
                // kid_topic_8.webp, while listeners use i - 1.
                i++;
                sb.append(i);
                sb.append(".webp");
                coil3.network.ViewHelpers.loadAsset(view, sb.toString());
                // The listener receives the zero-based topic index together with all three arrays
                // and looks up its list id, type and name from them. For example, the sixth image,
                // kid_topic_6.webp, gets index 5, list id 1173348, type 2 and a null name.
                views[i - 1].setOnClickListener(new app.listeners.HapticClickListener(new HomeClickListener(i - 1, 0, this, names, listIds, types), 3));
            }
            return;
        }
        // Resets the horizontal scroll so a reused holder does not open partway along the chips.
        homeCategoriesItemBinding.scroll.scrollTo(0, 0);
        LinearLayout linearLayout = homeCategoriesItemBinding.items;
        FragmentActivity activity = this.activity;
        if (this.type == 2) {
            addChip(linearLayout, activity.getString(R.string.nf_all), 0, new LibraryLaunchTask(this, 0));
            // Tag chips follow the "all" chip in list order; an empty tags list leaves only the
            // "all" chip.
            for (TagsEntity tagsEntity : (List<TagsEntity>) this.tags) {
                addChip(linearLayout, tagsEntity.getTitle(), 0, new ActionTask(20, this, tagsEntity));
            }
        } else {
            // The "all networks" chip shows only when the network list is empty.
            if (!this.networks.isEmpty()) {
                showAll = false;
            }
            if (showAll) {
                addChip(linearLayout, activity.getString(R.string.nf_all_network), 0, new LibraryLaunchTask(this, 1));
            }
            // Network chips follow the optional "all networks" chip in list order.
            for (VideoCategoryEntity.NetworkEntity networkEntity : (List<VideoCategoryEntity.NetworkEntity>) this.networks) {
                int iconRes = 0;
                // A null id leaves iconRes at 0, so that network shows its text name.
                Integer id = networkEntity.getId();
                if (id != null) {
                    int intValue = id;
                    // Known network ids get a bundled logo; any other id shows its text name.
                    if (intValue == 49) {
                        iconRes = R.drawable.nf_network_49;
                    } else if (intValue == 213) {
                        iconRes = R.drawable.nf_network_213;
                    } else if (intValue == 453) {
                        iconRes = R.drawable.nf_network_453;
                    } else if (intValue == 1024) {
                        iconRes = R.drawable.nf_network_1024;
                    } else if (intValue == 2552) {
                        iconRes = R.drawable.nf_network_2552;
                    } else if (intValue == 2739) {
                        iconRes = R.drawable.nf_network_2739;
                    } else if (intValue == 3626) {
                        iconRes = R.drawable.nf_network_3626;
                    } else if (intValue == 6041) {
                        iconRes = R.drawable.nf_network_6041;
                    }
                }
                // The name is passed even for logo chips, where addChip ignores it.
                addChip(linearLayout, networkEntity.getValue(), iconRes, new ActionTask(21, this, networkEntity));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HomeCategoriesViewHolder(HomeCategoriesItemBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false));
    }
}
