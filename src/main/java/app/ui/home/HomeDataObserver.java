/*
 * Applies LiveData results to the home fragment, with mode choosing the data set: 0 fills the
 * recent-records row, 1 fills the banner with a random video, and any other mode adds a page of
 * recommended videos. Each branch removes the observers of its LiveData on the first delivery, so
 * each registration handles a single result. All branches write straight into the fragment's
 * fields and bindings.
 */
package app.ui.home;

import app.dispatch.MultiTypeAdapter;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import app.player.PlayerUrlHelper;
import app.ui.binding.FragmentRecommendBinding;

import xyz.dortavo.api.entity.MainRecordEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;

public final class HomeDataObserver implements Observer {
    
    /**
     * Selects the branch of onChanged and so the type o is cast to; a mode that does not match the
     * observed LiveData throws ClassCastException.
     */
    public final int mode;
    public final HomeFragment fragment;
    
    public HomeDataObserver(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object o) {
        HomeFragment homeFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                List<MainRecordEntity> mainRecordEntities = (List<MainRecordEntity>) o;
                // Once observers are removed, later values on liveRecentList are ignored until it
                // is observed again; a null result leaves the row as it was.
                homeFragment.viewModel.liveRecentList.removeObservers(homeFragment);
                if (mainRecordEntities == null) return;
                if (mainRecordEntities.isEmpty()) {
                    homeFragment.homeBinding.tvRecently.setVisibility(View.GONE);
                    homeFragment.homeBinding.rvRecent.setVisibility(View.GONE);
                    return;
                }
                // Skips all UI work when the new list has the same ids in the same order; for
                // example ids [3, 7] against [3, 7] returns here, while [7, 3] or [3, 7, 9] goes
                // on to a rebuild.
                if (homeFragment.itemList.size() == mainRecordEntities.size()) {
                    boolean noChange = true;
                    for (int i = 0; i < homeFragment.itemList.size(); i++) {
                        if (((MainRecordEntity) homeFragment.itemList.get(i)).getId() != mainRecordEntities.get(i).getId()) {
                            noChange = false;
                            break;
                        }
                    }
                    if (noChange) return;
                }
                // The list is refilled in place because the adapter is built around this same
                // itemList, so notifyDataSetChanged sees the new contents.
                homeFragment.itemList.clear();
                homeFragment.itemList.addAll(mainRecordEntities);
                if (homeFragment.itemList.isEmpty()) {
                    homeFragment.homeBinding.tvRecently.setVisibility(View.GONE);
                    homeFragment.homeBinding.rvRecent.setVisibility(View.GONE);
                } else {
                    homeFragment.homeBinding.tvRecently.setVisibility(View.VISIBLE);
                    homeFragment.homeBinding.rvRecent.setVisibility(View.VISIBLE);
                    // Centering, the 10 dp spacing and the adapter are set up only on the first
                    // non-empty result; adding the decoration on every reload would stack the
                    // spacing.
                    if (homeFragment.recentAdapter == null) {
                        homeFragment.homeBinding.rvRecent.setSelectedItemAtCentered(true);
                        final SpacesItemHorDecoration sid = new SpacesItemHorDecoration(UiUtils.dp2px(10));
                        homeFragment.homeBinding.rvRecent.addItemDecoration(sid);
                        homeFragment.recentAdapter = new RecordAdapter(homeFragment.itemList, homeFragment.requireActivity());
                        homeFragment.homeBinding.rvRecent.setAdapter(homeFragment.recentAdapter);
                        homeFragment.recentAdapter.setOnItemListener(new ItemAndDialogListener(homeFragment, 15));
                    } else {
                        homeFragment.recentAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 1: {
                VideoInfoEntity video = (VideoInfoEntity) o;
                homeFragment.viewModel.liveRandom.removeObservers(homeFragment);
                if (video == null) return;
                homeFragment.randomVideo = video;
                // The backdrop is requested at 960 by 540 dp with 16 dp rounded corners, each
                // converted to pixels.
                homeFragment.homeBinding.ivBanner.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(video.getBackdropPath()))
                        .radius(UiUtils.dp2px(16.0F)).size(UiUtils.dp2px(960.0F), UiUtils.dp2px(540.0F)));
                // Mirror the backdrop for Arabic
                if (AppState.getInstance().getLanguageTag().contains("ar")) {
                    homeFragment.homeBinding.ivBanner.getImageView().setScaleX(-1.0F);
                    UiUtils.setViewRtl(homeFragment.homeBinding.ivBanner);
                }
                // The skeleton and shimmer placeholders are hidden only once real data is bound.
                homeFragment.homeBinding.llInfoSkeleton.setVisibility(View.GONE);
                homeFragment.homeBinding.shimmerViewContainer.setVisibility(View.GONE);
                homeFragment.homeBinding.llInfo.setVisibility(View.VISIBLE);
                homeFragment.homeBinding.ivSubtitle.setBackgroundResource(R.mipmap.subtitle_grey);
                homeFragment.homeBinding.ivAudio.setBackgroundResource(R.mipmap.audio_grey);
                // Falls back to the default_description string when the description is null or
                // empty.
                homeFragment.homeBinding.tvDescription.setText(homeFragment.randomVideo.getDescription() != null && !homeFragment.randomVideo.getDescription().isEmpty()
                        ? homeFragment.randomVideo.getDescription() : homeFragment.getString(R.string.default_description));
                UiUtils.setReleaseDate(homeFragment.homeBinding.tvReleaseYear, homeFragment.randomVideo.getReleaseDate());
                UiUtils.setCertificate(homeFragment.homeBinding.tvCertification, homeFragment.randomVideo.getCertificate(), homeFragment.randomVideo.getSourceType());
                UiUtils.setSubtitle(homeFragment.requireActivity(), homeFragment.homeBinding.tvSubtitle, homeFragment.homeBinding.ivSubtitle, homeFragment.randomVideo.getSubtitles());
                UiUtils.setAudio(homeFragment.requireActivity(), homeFragment.homeBinding.tvAudio, homeFragment.homeBinding.ivAudio, homeFragment.randomVideo.getAudios());
                homeFragment.homeBinding.tvDuration.setText(DateUtils.formatRuntime(homeFragment.randomVideo.getRuntime()));
                homeFragment.homeBinding.tvRating.setText(homeFragment.randomVideo.getVoteAverage());
                if (homeFragment.randomVideo.getTags() != null && !homeFragment.randomVideo.getTags().isEmpty()) {
                    homeFragment.homeBinding.rvTags.setVisibility(View.VISIBLE);
                    ArrayList titles = new ArrayList<>();
                    for (TagsEntity tag : homeFragment.randomVideo.getTags()) {
                        // Null tags are dropped before the cap, so tags [a, null, b] show a and b,
                        // and eight non-null tags show only the first five.
                        if (tag != null) titles.add(tag.getTitle());
                    }
                    // At most five tags are shown
                    final MultiTypeAdapter tagAdapter = new MultiTypeAdapter(5, homeFragment.requireActivity(), titles.subList(0, Math.min(titles.size(), 5)));
                    homeFragment.homeBinding.rvTags.setAdapter(tagAdapter);
                } else {
                    homeFragment.homeBinding.rvTags.setVisibility(View.GONE);
                }
                // With a logo, the text title is shown as well and the logo starts transparent, so
                // the title stays visible while the image loads; ImageLoadCallback then either
                // makes the logo opaque and hides the title, or hides the logo on failure.
                if (homeFragment.randomVideo.getLogo() != null && !homeFragment.randomVideo.getLogo().isEmpty()) {
                    homeFragment.homeBinding.tvTitle.setText(homeFragment.randomVideo.getTitle());
                    homeFragment.homeBinding.tvTitle.setVisibility(View.VISIBLE);
                    homeFragment.homeBinding.ivLogo.setAlpha(0.0F);
                    homeFragment.homeBinding.ivLogo.setVisibility(View.VISIBLE);
                    // Relative logo paths are served from TMDB
                    homeFragment.homeBinding.ivLogo.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(homeFragment.randomVideo.getLogo().startsWith("/")
                            ? "https://image.tmdb.org/t/p/w500" + homeFragment.randomVideo.getLogo() : homeFragment.randomVideo.getLogo()))
                            .showDefaultImage(false).scaleType(ImageView.ScaleType.FIT_START)
                            .listener(new ImageLoadCallback(homeFragment)));
                } else {
                    homeFragment.homeBinding.ivLogo.setVisibility(View.GONE);
                    homeFragment.homeBinding.tvTitle.setText(homeFragment.randomVideo.getTitle());
                    homeFragment.homeBinding.tvTitle.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                List videos = (List) o;
                // This branch removes observers registered against the view lifecycle owner, while
                // the other two remove those registered against the fragment itself.
                homeFragment.viewModel.liveRecommend.removeObservers(homeFragment.getViewLifecycleOwner());
                // Loading is cleared before the null check, so even a null result lets
                // onItemFocused start another load.
                homeFragment.pageInfo.setLoading(false);
                if (videos == null) return;
                homeFragment.loaded = true;
                // Page 1 is a full reload: the adapter is reset, collapsed and left without a
                // footer, and the list is replaced rather than appended to.
                if (homeFragment.pageInfo.getPage() == 1) {
                    homeFragment.videoAdapter.reset();
                    homeFragment.videoAdapter.setExpanded(false);
                    homeFragment.videoAdapter.showLoadingFooter(false);
                    homeFragment.videoList.clear();
                    homeFragment.videoList.addAll(videos);
                    homeFragment.videoAdapter.notifyDataSetChanged();
                    ((FragmentRecommendBinding) homeFragment.binding).refreshLayout.finishRefresh(500);
                } else if (videos.isEmpty()) {
                    // An empty later page ends paging; the page number, already advanced by
                    // onLoadMore, is stepped back, so page 3 returning nothing leaves the page at
                    // 2.
                    homeFragment.pageInfo.setHasMore(false);
                    homeFragment.pageInfo.setPage(homeFragment.pageInfo.getPage() - 1);
                    ((FragmentRecommendBinding) homeFragment.binding).refreshLayout.setNoMoreData(true);
                    // The loading footer appears at the end only when AppState reports enabled.
                    if (AppState.getInstance().enabled) {
                        homeFragment.videoAdapter.showLoadingFooter(true);
                    }
                } else {
                    // A short page also ends paging, but its items are still appended; with a page
                    // size of 20 and 12 items returned, hasMore becomes false and all 12 are
                    // added.
                    if (videos.size() < homeFragment.pageInfo.getPageSize()) {
                        homeFragment.pageInfo.setHasMore(false);
                        ((FragmentRecommendBinding) homeFragment.binding).refreshLayout.setNoMoreData(true);
                        if (AppState.getInstance().enabled) {
                            homeFragment.videoAdapter.showLoadingFooter(true);
                        }
                    }
                    ((FragmentRecommendBinding) homeFragment.binding).refreshLayout.finishLoadMore(500);
                    // With 20 videos listed and 12 arriving, the size becomes 32 and the inserted
                    // range starts at 32 + 1 - 12 = 21 for 12 items, right after the old items at
                    // positions 1 to 20.
                    homeFragment.videoList.addAll(videos);
                    // Offset by one for the header row
                    homeFragment.videoAdapter.notifyItemRangeInserted(homeFragment.videoList.size() + 1 - videos.size(), videos.size());
                }
            }
        }
    }
}
