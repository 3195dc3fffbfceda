/*
 * Shows one person's photo and name with a five-column grid of their videos, loaded page by page
 * through a PersonViewModel. The person arrives as a parcelable under "person" inside the "params"
 * bundle built by start. initView reads it, initData resets paging and calls loadPersons, and
 * initListener wires the refresh, load-more and item-focus listeners. The items list is given to
 * the adapter and edited in place, so each edit is followed by an adapter notification, as in the
 * dislike handler.
 */
package xyz.zenvevik.feature.vod.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.binding.PersonBinding;
import app.list.ChangeObserver;
import app.player.PlayerUrlHelper;
import app.video.VideoListAdapter;
import app.vod.ItemFocusListener;
import app.vod.PersonRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.PersonViewModel;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public class PersonActivity extends BaseActivity<PersonViewModel, PersonBinding> {
    public static final int NO_FLAGS = 0;

    /**
     * Paging state passed to getPersonList; initData replaces it with a fresh one.
     */
    public PageInfo pageInfo = PageInfo.init(15);
    /**
     * List handed to VideoListAdapter and edited in place by onMessageEvent.
     */
    public final ArrayList<VideoEntity> items = new ArrayList<>();
    public CreditsEntity credits;
    public VideoListAdapter adapter;

    /**
     * 启动人物详情页。
     *
     * @param activity 来源 Activity
     * @param params   参数包
     */
    public static void start(Activity activity, Bundle params) {
        Intent intent = new Intent(activity, PersonActivity.class);
        intent.putExtra("params", params);
        // FLAG_ACTIVITY_NEW_TASK is added to every launch from this helper.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public final PersonBinding getViewBinding() {
        return PersonBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        Bundle data = getIntent() != null ? getIntent().getBundleExtra("params") : null;
        if (data != null) {
            credits = data.getParcelable("person");
        }
        // Without a person, view setup stops here, leaving the profile, name and grid unset.
        if (credits == null) return;
        binding.ivProfile.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(credits.getProfilePath())).radius(16).size(300, 450));
        binding.tvName.setText(credits.getName());

        // Five columns match the spacing decoration's span count; the adapter receives 250dp
        // converted to px.
        V7GridLayoutManager manager = new V7GridLayoutManager(this, 5);

        int space = UiUtils.dp2px(10);
        binding.rvVideos.addItemDecoration(new GridSpacingItemDecoration(5, space, true));
        binding.rvVideos.setSelectedItemAtCentered(true);
        binding.rvVideos.setLayoutManager(manager);
        int h = UiUtils.dp2px(250);
        adapter = new VideoListAdapter(h, this, items);
        binding.rvVideos.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        super.initData();
        binding.rvVideos.setAnimation(null);

        // Resetting paging and the no-more-data flag before loading makes every initData start
        // again from a fresh PageInfo.
        pageInfo = PageInfo.init(15);
        binding.refreshLayout.resetNoMoreData();
        loadPersons();
    }

    @Override
    public final void initListener() {
        super.initListener();
        binding.refreshLayout.setOnRefreshListener(new PersonRefreshListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new PersonRefreshListener(this));
        adapter.itemListener = new ItemFocusListener(this, 0);
    }

    public final void loadPersons() {
        // Results are delivered through livePerson, observed against this activity's lifecycle by
        // a ChangeObserver.
        viewModel.getPersonList(credits.getPersonId(), pageInfo.getPage(), pageInfo.getPageSize());
        viewModel.livePerson.observe(this, new ChangeObserver(this, 3));
    }

    /**
     * Sticky delivery on the main thread means a DislikeEvent posted before registration is still
     * received, and the adapter is updated on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DislikeEvent event) {
        PreferenceStore sp = PreferenceStore.getInstance();
        ArrayList<Integer> dislikeList = sp.getList(Integer.class,
                "sp_dislike_list");
        // An empty stored dislike list leaves the grid unchanged.
        if (dislikeList.isEmpty()) return;

        // Walking backwards keeps the indexes of unvisited items valid after each removal: ids [5,
        // 7, 9] with dislikes [7, 9] remove index 2, then index 1, leaving [5], and
        // notifyItemRemoved receives each position as it was at removal.
        for (int index = items.size() - 1; index >= 0; index--) {
            VideoEntity video = items.get(index);
            if (video == null) continue;

            if (dislikeList.contains(video.getVideoId())) {
                items.remove(index);
                adapter.notifyItemRemoved(index);
            }
        }
    }
}
