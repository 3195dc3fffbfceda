/*
 * Handles three one-shot LiveData results for RecommendFragment, chosen by kind: 0 is a page of
 * recommendations, 1 is the recent-records row, and any other kind is a single video shown in the
 * banner. Every branch first removes all observers from its LiveData, so each result is handled
 * once. Kind 0 keeps pageInfo, dataList and the adapter in step with paging. Kind 1 rebuilds the
 * recent row only when the record ids change. The default branch fills the banner, info, tags and
 * logo from the video, and RecommendListener falls back to the text title if the logo fails.
 */
package app.recommend;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.video.StringListAdapter;

import app.player.PlayerUrlHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.binding.RecommendBinding;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.MainRecordEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;

import yc.RecentRecordItemListener;

public final class RecommendObserver implements Observer {

    public final int kind;

    public final RecommendFragment fragment;

    public RecommendObserver(RecommendFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                List list = (List) value;
                RecommendFragment fragment = this.fragment;
                // Observers here are tied to the view lifecycle owner, unlike the other two
                // branches, which use the fragment itself.
                fragment.viewModel.liveRecommend.removeObservers(fragment.getViewLifecycleOwner());
                // The loading flag is cleared even on a null result, so a later focus on the last
                // item can request again.
                fragment.pageInfo.setLoading(false);
                if (list != null) {
                    fragment.placeholdersShown = true;
                    // Page 1 means a first load or a refresh, so the list is replaced rather than
                    // appended to.
                    if (fragment.pageInfo.getPage() == 1) {
                        fragment.adapter.reset();
                        fragment.adapter.setFooterVisible(false);
                        List dataList = fragment.dataList;
                        dataList.clear();
                        dataList.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                        ((RecommendBinding) fragment.binding).refreshLayout.finishRefresh(500);
                    } else if (list.isEmpty()) {
                        fragment.pageInfo.setHasMore(false);
                        PageInfo pageInfo = fragment.pageInfo;
                        // An empty later page means there is no more data, and the page number
                        // drops back to the last page that held items, e.g. an empty page 3 sets
                        // it back to 2.
                        pageInfo.setPage(pageInfo.getPage() - 1);
                        ((RecommendBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                        if (AppState.getInstance().enabled) {
                            fragment.adapter.setFooterVisible(true);
                        }
                    } else {
                        // A short page is treated as the last one, e.g. 12 items against a page
                        // size of 20.
                        if (list.size() < fragment.pageInfo.getPageSize()) {
                            fragment.pageInfo.setHasMore(false);
                            ((RecommendBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                            if (AppState.getInstance().enabled) {
                                fragment.adapter.setFooterVisible(true);
                            }
                        }
                        ((RecommendBinding) fragment.binding).refreshLayout.finishLoadMore(500);
                        List dataList = fragment.dataList;
                        dataList.addAll(list);
                        // The insert position is the new items' first dataList index plus one,
                        // because adapter positions sit one ahead. For example, 20 existing items
                        // plus 10 new gives size 30, so positions 21 to 30 are reported.
                        fragment.adapter.notifyItemRangeInserted((dataList.size() + 1) - list.size(), list.size());
                    }
                }
                return;
            case 1:
                List<MainRecordEntity> entities = (List) value;
                RecommendFragment fragment2 = this.fragment;
                fragment2.viewModel.liveRecentList.removeObservers(fragment2);
                if (entities != null) {
                    // An empty result hides both the recent header and the row, and leaves
                    // visibleItems as it was.
                    if (entities.isEmpty()) {
                        fragment2.contentBinding.tvRecently.setVisibility(View.GONE);
                        fragment2.contentBinding.rvRecent.setVisibility(View.GONE);
                    } else {
                        List<MainRecordEntity> recentItems = fragment2.visibleItems;
                        // Nothing to update when the same records arrive in the same order
                        if (recentItems.size() == entities.size()) {
                            int index = 0;
                            while (true) {
                                if (index >= recentItems.size()) {
                                    return;
                                }
                                // Any id that differs at the same position ends the check, and the
                                // row is rebuilt.
                                if (recentItems.get(index).getId() != entities.get(index).getId()) {
                                    break;
                                }
                                index++;
                            }
                        }
                        recentItems.clear();
                        recentItems.addAll(entities);
                        if (recentItems.isEmpty()) {
                            fragment2.contentBinding.tvRecently.setVisibility(View.GONE);
                            fragment2.contentBinding.rvRecent.setVisibility(View.GONE);
                        } else {
                            fragment2.contentBinding.tvRecently.setVisibility(View.VISIBLE);
                            fragment2.contentBinding.rvRecent.setVisibility(View.VISIBLE);
                            RecyclerView.Adapter<?> recordAdapter = fragment2.recordAdapter;
                            // The first non-empty result creates the adapter, decoration and item
                            // listener. Later results only notify, so the 10dp spacing decoration
                            // is added once.
                            if (recordAdapter == null) {
                                fragment2.contentBinding.rvRecent.setSelectedItemAtCentered(true);
                                int dp2px = UiUtils.dp2px(10.0f);
                                SpacesItemHorDecoration spacesItemHorDecoration = new SpacesItemHorDecoration(dp2px);
                                fragment2.contentBinding.rvRecent.addItemDecoration(spacesItemHorDecoration);
                                FragmentActivity activity = fragment2.requireActivity();
                                MainRecordAdapter mainRecordAdapter = new MainRecordAdapter(recentItems, activity);
                                fragment2.recordAdapter = mainRecordAdapter;
                                fragment2.contentBinding.rvRecent.setAdapter(mainRecordAdapter);
                                fragment2.recordAdapter.setOnItemListener(new RecentRecordItemListener(fragment2));
                            } else {
                                recordAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                return;
            default:
                VideoInfoEntity videoInfo = (VideoInfoEntity) value;
                RecommendFragment fragment3 = this.fragment;
                fragment3.viewModel.liveRandom.removeObservers(fragment3);
                if (videoInfo != null) {
                    // Stored on the fragment so that onImageFailed and the code below read the
                    // same video.
                    fragment3.currentVideo = videoInfo;
                    // The banner loads the resolved backdrop path, 960x540dp with 16dp rounded
                    // corners.
                    CustomImageView.Request request = CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(videoInfo.getBackdropPath()))
                            .radius(UiUtils.dp2px(16.0f))
                            .size(UiUtils.dp2px(960.0f), UiUtils.dp2px(540.0f));

                    fragment3.contentBinding.ivBanner.load(request);
                    // When the language tag contains "ar", the banner image is mirrored
                    // horizontally and the view is set to right-to-left.
                    if (AppState.getInstance().getLanguageTag().contains("ar")) {
                        fragment3.contentBinding.ivBanner.getImageView().setScaleX(-1f);
                        UiUtils.setViewRtl(fragment3.contentBinding.ivBanner);
                    }
                    if (AppState.getInstance().paused) {
                        // While the paused flag is set, the content frame cannot take focus.
                        UiUtils.setUnFocusable(fragment3.contentBinding.flContent);
                    }
                    // The skeleton placeholders are hidden and the real info block is shown once
                    // data is present.
                    fragment3.contentBinding.shimmerViewContainer.setVisibility(View.GONE);
                    fragment3.contentBinding.llInfoSkeleton.setVisibility(View.GONE);
                    fragment3.contentBinding.llInfo.setVisibility(View.VISIBLE);
                    // Subtitle and audio icons start grey, and UiUtils.setSubtitle and setAudio
                    // below may change them from the video's lists.
                    fragment3.contentBinding.ivSubtitle.setBackgroundResource(R.mipmap.subtitle_grey);
                    fragment3.contentBinding.ivAudio.setBackgroundResource(R.mipmap.audio_grey);
                    // A null or empty description falls back to the default_description string.
                    fragment3.contentBinding.tvDescription.setText(fragment3.currentVideo.getDescription() != null && !fragment3.currentVideo.getDescription().isEmpty() ? fragment3.currentVideo.getDescription() : fragment3.getString(R.string.default_description));
                    UiUtils.setReleaseDate(fragment3.contentBinding.tvReleaseYear, fragment3.currentVideo.getReleaseDate());
                    UiUtils.setCertificate(fragment3.contentBinding.tvCertification, fragment3.currentVideo.getCertificate(), fragment3.currentVideo.getSourceType());
                    UiUtils.setSubtitle(fragment3.requireActivity(), fragment3.contentBinding.tvSubtitle, fragment3.contentBinding.ivSubtitle, fragment3.currentVideo.getSubtitles());
                    UiUtils.setAudio(fragment3.requireActivity(), fragment3.contentBinding.tvAudio, fragment3.contentBinding.ivAudio, fragment3.currentVideo.getAudios());
                    fragment3.contentBinding.tvDuration.setText(DateUtils.formatRuntime(fragment3.currentVideo.getRuntime()));
                    fragment3.contentBinding.tvRating.setText(fragment3.currentVideo.getVoteAverage());
                    if (fragment3.currentVideo.getTags() == null || fragment3.currentVideo.getTags().isEmpty()) {
                        fragment3.contentBinding.rvTags.setVisibility(View.GONE);
                    } else {
                        fragment3.contentBinding.rvTags.setVisibility(View.VISIBLE);
                        // Null tags are skipped and at most the first five titles are shown. For
                        // example, seven tags with one null give six titles, and five of them are
                        // displayed.
                        List titles = new ArrayList();
                        Iterator<TagsEntity> iterator = fragment3.currentVideo.getTags().iterator();
                        while (iterator.hasNext()) {
                            TagsEntity tag = iterator.next();
                            if (tag != null) {
                                titles.add(tag.getTitle());
                            }
                        }
                        fragment3.contentBinding.rvTags.setAdapter(new StringListAdapter(titles.subList(0, Math.min(titles.size(), 5)), fragment3.requireActivity()));
                    }
                    // With no logo, the text title is shown and the method returns before any
                    // image load.
                    if (fragment3.currentVideo.getLogo() == null || fragment3.currentVideo.getLogo().isEmpty()) {
                        fragment3.contentBinding.ivLogo.setVisibility(View.GONE);
                        fragment3.contentBinding.tvTitle.setText(fragment3.currentVideo.getTitle());
                        fragment3.contentBinding.tvTitle.setVisibility(View.VISIBLE);
                        return;
                    }
                    fragment3.contentBinding.ivLogo.setVisibility(View.VISIBLE);
                    String logo = fragment3.currentVideo.getLogo();
                    // A logo path beginning with "/" is relative, so the fixed image base URL is
                    // put in front of it before resolving.
                    if (logo.startsWith("/")) {
                        logo = "https://image.tmdb.org/t/p/w500" + logo;
                    }
                    // RecommendListener is attached as the load listener, so a failed logo load
                    // swaps in the text title.
                    fragment3.contentBinding.ivLogo.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(logo)).showDefaultImage(false).scaleType(ImageView.ScaleType.FIT_START).onImageLoadListener(new RecommendListener(fragment3)));
                    fragment3.contentBinding.tvTitle.setVisibility(View.GONE);
                }
        }
    }
}
