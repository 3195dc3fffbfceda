/*
 * Routes focus changes for six kinds of list rows through one listener class, choosing the
 * behaviour by the mode fixed at construction. Modes 0, 2, 3 and 4, and every other value, forward
 * to a static handler on the owning adapter, casting data and extra to the types that mode
 * expects. Mode 1 handles the row itself: on focus it expands a channel row to show its programme
 * guide and requests guide data, and on blur it collapses the row. The meaning of data and extra
 * differs by mode, so a caller must pass owner, data and extra in the types the chosen mode casts
 * them to, or the first focus change throws ClassCastException.
 */
package app.sports;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.R;

import app.ui.binding.LiveChannelItemBinding;
import app.ui.binding.ItemLiveChannelWithEpgBinding;
import app.ui.binding.ItemLiveMenuCategoryBinding;
import app.ui.binding.ItemNetworkBinding;
import app.ui.binding.ItemRecordBinding;
import app.ui.binding.ItemSearchChannelBinding;
import app.ui.binding.LeagueItemBinding;
import app.ui.binding.LiveCategoryItemBinding;
import app.dispatch.ResultHandler;
import app.ui.home.RecordAdapter;
import xyz.dortavo.view.list.OnItemListener;
import live.ui.ChannelAdapter;
import app.dispatch.MultiTypeAdapter;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.MainRecordEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;

/**
 * 焦点类型监听器
 */
public final class FocusListener implements View.OnFocusChangeListener {

    /**
     * 0 league, 1 channel with programme guide, 2 record, 3 network, 4 live category; any other
     * value is treated as a search channel.
     */
    public final int mode;
    public final RecyclerView.Adapter owner;
    /**
     * Modes 0 and 4 hold the entity here and the binding in extra, while modes 1 and 2 hold the
     * binding here and the entity in extra.
     */
    public final Object data;
    public final Object extra;
    /**
     * Position captured when the listener was created and passed unchanged to every handler.
     */
    public final int position;

    /**
     * 通用构造函数
     *
     * @param owner 所有者，事件所有者
     */
    public FocusListener(RecyclerView.Adapter owner, int position, Object data, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
        this.data = data;
        this.extra = extra;
    }

    /**
     * 联赛焦点专用
     */
    public FocusListener(ViewTypeAdapter owner, LeagueEntity leagueEntity, LeagueItemBinding itemBinding, int position) {
        // Mode 0 matches the league case in onFocusChange, and the entity and binding slots line
        // up with that case's casts.
        mode = 0;
        this.owner = owner;
        this.data = leagueEntity;
        this.extra = itemBinding;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch(mode) {
            case 0: // 联赛
                ViewTypeAdapter.onLeagueFocusChange((ViewTypeAdapter) owner, (LeagueEntity) data, (LeagueItemBinding) extra, position, v, hasFocus);
                break;

            case 1: // 带节目单的直播频道
                ChannelAdapter liveChannelAdapter = (ChannelAdapter) owner;
                final ItemLiveChannelWithEpgBinding channelBinding = (ItemLiveChannelWithEpgBinding) data;
                if(hasFocus) {
                    // The adapter's loader is told about the focus before the row changes its
                    // look, and only when one is set.
                    OnItemListener loader = liveChannelAdapter.loader;
                    if(null != loader) {
                        loader.onItemFocus(v, this.position);
                    }

                    // 展开节目单区域
                    channelBinding.viewContent.setBackgroundResource(R.drawable.shape_radius_black2_top_24);
                    // Layout margins are in pixels, so both image sides get 140 px here against 40
                    // px on blur. setLayoutParams must be called again or the new margins are not
                    // applied.
                    View image = channelBinding.image;
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
                    lp.leftMargin = lp.rightMargin = 140;
                    image.setLayoutParams(lp);
                    channelBinding.tvVideoTitle.setVisibility(View.GONE);
                    channelBinding.layoutEpg.setVisibility(View.VISIBLE);
                    // 按频道 ID 获取电视节目
                    EpgManager.getInstance().requestEpg(((LiveChannelEntity) extra).getId(),
                            new ResultHandler(1, liveChannelAdapter, channelBinding));
                } else {
                    // Restores every value the focus branch changed: background, the 40 px
                    // margins, title shown and guide hidden. The two branches must be kept in
                    // step.
                    channelBinding.viewContent.setBackgroundResource(R.drawable.shape_radius_black2_24);
                    View image = channelBinding.image;
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
                    lp.leftMargin = lp.rightMargin = 40;
                    image.setLayoutParams(lp);
                    channelBinding.tvVideoTitle.setVisibility(View.VISIBLE);
                    channelBinding.layoutEpg.setVisibility(View.GONE);
                }
                break;

            case 2: // 历史记录
                RecordAdapter.onItemFocusChanged( (RecordAdapter) owner, position, (ItemRecordBinding) data, (MainRecordEntity) extra, v, hasFocus);
                break;

            case 3: // 网络
                MultiTypeAdapter.focusTagText((MultiTypeAdapter) owner, position, (ItemNetworkBinding) data, v, hasFocus);
                break;

            case 4: // 直播分类
                ViewTypeAdapter.onCategoryFocusChange( (ViewTypeAdapter) owner, position,  (LiveCategoryEntity) data, (LiveCategoryItemBinding) extra, v, hasFocus);
                break;

            default: // 搜索频道
                // Catches every mode outside 0–4, so a wrong mode value ends up casting the owner
                // to the search ChannelAdapter.
                app.search.ChannelAdapter.onFocusChanged((app.search.ChannelAdapter) owner, position, (ItemSearchChannelBinding) data, (LiveChannelEntity) extra, v, hasFocus);
        }
    }

}
