/*
 * Shows one cast or crew member's profile above a paged three-column grid of their videos.
 * initView reads the CreditsEntity from the "cast_crew" extra, fills the header, attaches the
 * grid, its adapter and a scroll listener, then requests page 1 of the person's videos, 12 per
 * page, sorted by "release_date". Each response goes to a new CastListCallback. Further pages are
 * requested from the scroll listener, and the shared page counter tracks the last page asked for.
 */
package xyz.zenvevik.feature.vod.mobile.view

import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.detail.adapter.VideoCardAdapter
import app.player.PlayerUrlHelper
import app.search.ui.AppBarOffsetListener
import layouts.CastAndCrewDetailBinding
import org.drive_hunter.R
import xyz.dortavo.api.entity.CreditsEntity
import xyz.dortavo.api.entity.VideoEntity
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.utils.AppState
import xyz.dortavo.view.CustomImageView
import xyz.dortavo.view.GridSpacingItemDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.base.BaseViewModel
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager

class CastAndCrewDetailActivity : BaseActivity<BaseViewModel, CastAndCrewDetailBinding>() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * The number of the last page requested. It is reset to 1 in initView and raised by one just
     * before each further request.
     */
    var page: Int = 1

    /**
     * Set only in initView; every later request reads its person id.
     */
    lateinit var castMember: CreditsEntity
    @JvmField
    val castVideos = ArrayList<VideoEntity>()
    lateinit var castAdapter: VideoCardAdapter

    override fun getViewBinding(): CastAndCrewDetailBinding {
        return CastAndCrewDetailBinding.inflate(LayoutInflater.from(this), null, false)
    }

    override fun initView() {
        // The !! throws NullPointerException when the extra is absent, so whoever starts this
        // screen must put a CreditsEntity under "cast_crew".
        castMember = intent.getParcelableExtra<CreditsEntity>("cast_crew")!!
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, 1))
        // Mirror the back arrow for right-to-left Arabic layouts
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            binding.backButton.scaleX = -1.0f
        }
        binding.backButton.setOnClickListener { finish() }
        // Both image loads happen only when a profile path exists. Without one, the placeholder
        // set here is never applied and the views keep whatever the layout shows.
        if (castMember.getProfilePath() != null) {
            binding.backdropImage.load(
                CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(castMember.getProfilePath()))
                    .radius(0)
                    .size(1080, 1920)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
            )
            // This is the same URL as the backdrop, requested at 340x425 with 12 rounded corners
            // instead of full-screen 1080x1920 with square corners.
            binding.profileImage.load(
                CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(castMember.getProfilePath()))
                    .radius(12)
                    .size(340, 425)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .placeholder(R.drawable.tv_default_head)
            )
        }
        binding.nameText.setText(castMember.getName())
        // A null or empty job falls back to the "acting" label.
        binding.jobText.setText(
            if (!castMember.getJob().isNullOrEmpty()) {
                castMember.getJob()
            } else {
                getString(R.string.acting)
            }
        )
        binding.knownForText.setText(getString(R.string.known_for))
        val gridLayoutManager = V7GridLayoutManager(this, 3)
        // The decoration's column count of 3 must match the layout manager's span count above, or
        // the spacing will be computed for the wrong columns.
        val gridSpacingItemDecoration = GridSpacingItemDecoration(3, 30, false)
        binding.videoList.setLayoutManager(gridLayoutManager)
        binding.videoList.addItemDecoration(gridSpacingItemDecoration)
        page = 1
        binding.videoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next page loads once the last item is visible while scrolling down.
                val layoutManager = recyclerView.getLayoutManager() as V7GridLayoutManager?
                if (layoutManager != null
                    && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && dy > 0) {
                    page++
                    RemoteApiHelper.getInstance().getVideoList(
                        page, 12, 0, 0,
                        null, null, null, "release_date",
                        null, null, null,
                        castMember.getPersonId(), CastListCallback(this@CastAndCrewDetailActivity)
                    )
                }
            }
        })
        // castAdapter is initialized here, before the first request below is sent.
        castAdapter = VideoCardAdapter(castVideos, this)
        binding.videoList.setAdapter(castAdapter)
        castAdapter.setOnItemListener(CastItemClickListener(this))
        // This first request uses the page 1 set above, so the scroll listener continues from page
        // 2.
        RemoteApiHelper.getInstance().getVideoList(
            page, 12, 0, 0,
            null, null, null, "release_date",
            null, null, null,
            castMember.getPersonId(), CastListCallback(this)
        )
    }

    override fun onInit() {
        super.onInit()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        xyz.dortavo.utils.AppUtils.logScreenView("MobileCastAndCrewDetailActivity")
        UiUtils.setStatusBar(this)
    }
}
