/*
 * Shows one person from the launching bundle: a poster, their name and a paged five-column grid of
 * their videos. initView reads the person and builds the grid, and initData resets paging to 15
 * per page and loads the first page. Pull-to-refresh and load-more on the refresh view both go to
 * PersonRefreshListener. A DislikeEvent removes disliked videos from the grid.
 */
package xyz.zenvevik.ui.vod_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import lf.CastItemListener;

import ne.ActivityPersonBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import te.PersonObserver;

import androidx.viewbinding.ViewBinding;

import uf.PersonRefreshListener;

import xyz.zenvevik.ui.main.adapter.VideoAdapter;
import xyz.dortavo.api.ImageUrlBuilder;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.PersonViewModel;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.dortavo.view.BaseActivity;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public class PersonActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public CreditsEntity person;
    public VideoAdapter filmographyAdapter;
    public PageInfo pageInfo = PageInfo.init(15);
    public final ArrayList<VideoEntity> filmography = new ArrayList<>();

    /**
     * The bundle is stored under "params", the key initView reads; "person" inside it must hold
     * the parcelable person.
     */
    public static void start(Activity activity, Bundle params) {
        Intent intent = new Intent(activity, PersonActivity.class);
        intent.putExtra("params", params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Requests the page and page size currently held in pageInfo for person's id, so person must
     * be set. Results go to PersonObserver with mode 9.
     */
    public final void loadPersonVideos() {
        ((PersonViewModel) viewModel).getPersonList(person.getPersonId(), pageInfo.getPage(), pageInfo.getPageSize());
        ((PersonViewModel) viewModel).livePerson.observe(this, new PersonObserver(PersonActivity.this, 9));
    }

    @Override
    public final ViewBinding getViewBinding() {
        return ActivityPersonBinding.inflate(getLayoutInflater(), null, false);
    }


    @Override
    public final void initData() {
        super.initData();
        ((ActivityPersonBinding) binding).list.setAnimation(null);
        // Starting over from a fresh PageInfo and clearing the no-more-data state lets load-more
        // work again after an earlier last page.
        pageInfo = PageInfo.init(15);
        ((ActivityPersonBinding) binding).refresh.resetNoMoreData();
        loadPersonVideos();
    }

    @Override
    public final void initListener() {
        super.initListener();
        ((ActivityPersonBinding) binding).refresh.setOnRefreshListener(new PersonRefreshListener(this));
        ((ActivityPersonBinding) binding).refresh.setOnLoadMoreListener(new PersonRefreshListener(this));
        // filmographyAdapter is created in initView, so this must run after it.
        filmographyAdapter.onItemListener = new CastItemListener(PersonActivity.this, 2);
    }


    @Override
    public final void initView() {

        Bundle params = null;

        if (getIntent() != null) {
            params = getIntent().getBundleExtra("params");
        }
        if (params != null) {
            person = params.getParcelable("person");
        }

        // Without a person the screen is left without its poster, name or grid.
        if (person == null) {
            return;
        }

        // 海报图
        ((ActivityPersonBinding) binding).poster.load(CustomImageView.Request.
                image(ImageUrlBuilder.getInstance().buildUrl(person.getProfilePath())).
                radius(16).
                size(300, 450));
        // 名字
        ((ActivityPersonBinding) binding).name.setText(person.getName());

        // Five columns with 10dp spacing, and the selected item is kept centred while moving
        // through the grid.
        V7GridLayoutManager manager = new V7GridLayoutManager(this, 5);
        ((ActivityPersonBinding) binding).list.addItemDecoration(new GridSpacingItemDecoration(5, UiUtils.dp2px(10), true));
        ((ActivityPersonBinding) binding).list.setSelectedItemAtCentered(true);
        ((ActivityPersonBinding) binding).list.setLayoutManager(manager);
        filmographyAdapter = new VideoAdapter(UiUtils.dp2px(250), this, filmography);
        ((ActivityPersonBinding) binding).list.setAdapter(filmographyAdapter);
    }

    /**
     * Same sticky pattern as the search screen: the ids come from preferences and the event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(DislikeEvent event) {
        ArrayList<Integer> dislikeList = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        if (dislikeList.isEmpty()) {
            return;
        }
        // Iterate backwards so indices stay valid while removing
        for (int index = filmography.size() - 1; index >= 0; index--) {
            VideoEntity video = filmography.get(index);
            if (video != null && dislikeList.contains(video.getVideoId())) {
                filmography.remove(index);
                filmographyAdapter.notifyItemRemoved(index);
            }
        }
    }


}
