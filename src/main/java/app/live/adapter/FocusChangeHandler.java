/*
 * A single View.OnFocusChangeListener is shared by several list adapters, and the kind field
 * chooses which adapter's focus routine runs. Each instance captures the owning adapter, a
 * position, and two objects, data and extra, whose types depend on kind. onFocusChange casts them
 * and passes them on along with the focused view and the focus flag. Kind 0 carries an entity in
 * data and a binding in extra, kind 1 the reverse, and kind 2 is like kind 0. Kind 3's
 * expand-and-collapse handling is written inline rather than delegated. Every kind not handled
 * explicitly falls through to the league filter routine.
 */
package app.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CategoryCheckBinding;
import app.binding.CategoryItemBinding;
import databinding.ChannelDetailBinding;
import app.binding.FilterItemBinding;
import app.binding.ItemRecordBinding;
import app.binding.LeagueMatchItemBinding;
import app.binding.LiveChannelItemBinding;

import app.livetv.LiveEpgCallback;
import app.recommend.MainRecordAdapter;
import app.sports.ui.FilterListAdapter;
import app.vod2.NetworkAdapter;

import org.drive_hunter.R;

import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.MainRecordEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    // Selects which adapter's focus handling runs
    public final int kind;
    public final RecyclerView.Adapter<?> owner;
    public final int position;
    public final Object data;
    public final Object extra;

    /**
     * The caller must pass an owner, data and extra whose types match the casts for the given
     * kind. A mismatch is not detected here and only shows up as a ClassCastException on the first
     * focus change.
     */
    public FocusChangeHandler(RecyclerView.Adapter<?> owner, int position,
                              Object data,
                              Object extra,
                              int kind) {
        this.kind     = kind;
        this.owner    = owner;
        this.position = position;
        this.data     = data;
        this.extra    = extra;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                CategoryAdapter.applyCategoryFocus((CategoryAdapter) owner, position,
                        (LiveCategoryEntity) data, (CategoryItemBinding) extra, v, hasFocus);
                break;
            case 1:
                ChannelAdapter.applyChannelFocus((ChannelAdapter) owner,
                        (LiveChannelItemBinding) data, position, (LiveChannelEntity) extra, v, hasFocus);
                break;
            case 2:
                CategoryCheckAdapter.applyCategoryCheckFocus((CategoryCheckAdapter) owner,
                        position, (CategoryCheckBinding) extra, (LiveCategoryEntity) data, v, hasFocus);
                break;
            // On gaining focus, the channel card expands: it switches to a top-rounded background,
            // widens the content margins to 140 pixels, hides the collapsed layout, shows the EPG
            // layout, and asks EpgManager for the channel's EPG with a callback tied to this
            // adapter and binding. The break inside the if branch keeps the collapse code below
            // from running.
            case 3: {
                app.livetv.ChannelAdapter adapter = (app.livetv.ChannelAdapter) owner;
                ChannelDetailBinding binding = (ChannelDetailBinding) data;
                LiveChannelEntity channel = (LiveChannelEntity) extra;
                if (hasFocus) {
                    if (adapter.itemListener != null) adapter.itemListener.onItemFocus(v, position);

                    binding.infoLayout.setBackgroundResource(R.drawable.shape_radius_black2_top_24);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
                    lp.leftMargin = 140;
                    lp.rightMargin = 140;
                    // setLayoutParams is needed to apply the modified margins, because editing the
                    // params object alone does not trigger a new layout.
                    binding.contentLayout.setLayoutParams(lp);
                    binding.collapsedLayout.setVisibility(View.GONE);
                    binding.epgLayout.setVisibility(View.VISIBLE);
                    EpgManager.getInstance().requestEpg(channel.getId(), new LiveEpgCallback(adapter, binding));
                    break;
                }
                // On losing focus, the card returns to the fully rounded background with 40-pixel
                // margins, and the collapsed layout replaces the EPG layout.
                binding.infoLayout.setBackgroundResource(R.drawable.shape_radius_black2_24);
                ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
                lp2.leftMargin = 40;
                lp2.rightMargin = 40;
                binding.contentLayout.setLayoutParams(lp2);
                binding.collapsedLayout.setVisibility(View.VISIBLE);
                binding.epgLayout.setVisibility(View.GONE);
                break;
            }
            case 4:
                MainRecordAdapter.handleItemFocus((MainRecordAdapter) owner, position, (ItemRecordBinding) data, (MainRecordEntity) extra, v, hasFocus);
                break;
            case 5:
                NetworkAdapter.onItemFocusChange((NetworkAdapter) owner, position, (FilterItemBinding) data, (VideoCategoryEntity.NetworkEntity) extra, v, hasFocus);
                break;
            // Every kind other than 0 through 5, including negative values, lands here and is
            // treated as a league filter item.
            default:
                FilterListAdapter.applyLeagueFocus((FilterListAdapter) owner,
                        position, (LeagueEntity) data, (LeagueMatchItemBinding) extra, v, hasFocus);
                break;
        }
    }

    /**
     * Sets kind 1 and stores the binding in data and the entity in extra, which is the order case
     * 1 casts them back in.
     */
    public FocusChangeHandler(ChannelAdapter adapter,
                              LiveChannelItemBinding binding,
                              int position,
                              LiveChannelEntity entity) {
        this.kind     = 1;
        this.owner    = adapter;
        this.data     = binding;
        this.position = position;
        this.extra    = entity;
    }

    /**
     * Sets kind 2 and, unlike the kind-1 constructor, stores the entity in data and the binding in
     * extra, which matches the casts in case 2.
     */
    public FocusChangeHandler(CategoryCheckAdapter adapter, int position,
                              CategoryCheckBinding binding,
                              LiveCategoryEntity item) {
        this.kind     = 2;
        this.owner    = adapter;
        this.position = position;
        this.extra    = binding;
        this.data     = item;
    }
}
