/*
 * Shows one cast or crew member from the Parcelable "cast_crew" extra, with a grid of their videos
 * fetched by page. initView fills the header images and texts, then builds a three-column grid
 * whose adapter reads the shared videos list. It attaches a scroll listener and an item listener,
 * then requests the first page through RemoteApiHelper, with CastAndCrewCallback as the receiver.
 * currentPage records which page was asked for.
 */
package xyz.zenvevik.mobile.player.view;

import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;

import app.appbar.AppBarOffsetListener;
import app.detail.adapter.VideoCardAdapter;
import app.player.PlayerUrlHelper;
import app.sports.MultiScrollListener;
import app.ui.binding.CastCrewBinding;

import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.zenvevik.mobile.home.ClickHandler;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager;

public class CastAndCrewDetailActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    public CreditsEntity credits;
    /**
     * Page number sent to getLatestVideos. initView sets it back to 1 before the first request.
     */
    public int currentPage = 1;
    /**
     * The list castAdapter displays, so the adapter's content comes from whatever is held here.
     */
    public final ArrayList<VideoEntity> videos = new ArrayList<>();
    public VideoCardAdapter castAdapter;

    @Override
    public final ViewBinding getViewBinding() {
        return CastCrewBinding.inflate(LayoutInflater.from(this), null, false);
    }

    @Override
    public final void initView() {
        credits = getIntent().getParcelableExtra("cast_crew");
        ((CastCrewBinding) binding).appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 2));
        // Any language tag containing "ar" mirrors the back button horizontally.
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            ((CastCrewBinding) binding).backButton.setScaleX(-1);
        }
        
        ((CastCrewBinding) binding).backButton.setOnClickListener(new ClickHandler(this, 5));

        // Load Images
        if (credits.getProfilePath() != null) {
            ((CastCrewBinding) binding).backgroundImage.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(credits.getProfilePath()))
                    .radius(0).size(1080, 1920).scaleType(ImageView.ScaleType.CENTER_CROP));
        }
        ((CastCrewBinding) binding).roundImage.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(credits.getProfilePath()))
                .radius(12).size(340, 425).scaleType(ImageView.ScaleType.CENTER_CROP)
                .placeholder(R.drawable.tv_default_head));
        
        ((CastCrewBinding) binding).titleText.setText(credits.getName());
        ((CastCrewBinding) binding).jobText.setText(credits.getJob() != null && !credits.getJob().isEmpty() ? credits.getJob() : getString(R.string.acting));
        ((CastCrewBinding) binding).knownForText.setText(getString(R.string.known_for));

        // Setup RecyclerView
        V7GridLayoutManager layoutManager = new V7GridLayoutManager(this, 3);
        // Spacing of 30 is spread over three columns, matching the layout manager's span count of
        // 3.
        GridSpacingItemDecoration gridDecoration = new GridSpacingItemDecoration(3, 30, false);
        ((CastCrewBinding) binding).recyclerView.setLayoutManager(layoutManager);
        ((CastCrewBinding) binding).recyclerView.addItemDecoration(gridDecoration);
        currentPage = 1;
        ((CastCrewBinding) binding).recyclerView.addOnScrollListener(new MultiScrollListener(this, 6));
        
        castAdapter = new VideoCardAdapter(videos, this);
        ((CastCrewBinding) binding).recyclerView.setAdapter(castAdapter);
        // The item listener is attached after the adapter. The request that follows asks for page
        // currentPage, 12 items, filtered by the person's id.
        castAdapter.setOnItemListener(new CastAndCrewItemListener(this));

        // Load Data
        RemoteApiHelper.getInstance().getLatestVideos(currentPage, 12, credits.getPersonId(), new CastAndCrewCallback(this));
    }

    @Override
    public final void onInit() {
        super.onInit();
        // This window feature must be requested before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppUtils.logScreenView("MobileCastAndCrewDetailActivity");
        UiUtils.setStatusBar(this);
    }
}
