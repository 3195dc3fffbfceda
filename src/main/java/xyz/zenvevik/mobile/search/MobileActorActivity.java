/*
 * Shows one actor's page from the CreditsEntity passed in the intent. initView fills the name,
 * character and image views, wires the app bar and back button, and attaches a three-column video
 * grid. initData then asks the remote API for that person's videos and hands the result to a
 * SearchCallback built on this activity. Both methods read credits, so a missing extra stops the
 * screen before any request is made.
 */
package xyz.zenvevik.mobile.search;

import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.appbar.AppBarOffsetListener;
import app.ui.binding.ActivityMobileActorBinding;
import app.presenter.ActionDispatcher;
import favorites.LiveSettings;
import androidx.viewbinding.ViewBinding;
import xyz.zenvevik.mobile.catalog.GridSpacingDecoration;
import xyz.zenvevik.mobile.catalog.VideoAdapter;
import xyz.zenvevik.mobile.home.ClickHandler;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class MobileActorActivity extends BaseActivity {
    // Read by the listener and observer groups that serve this screen.
    public static final int ACTOR_DEFAULT_MODE = 0;

    public VideoAdapter adapter;
    public CreditsEntity credits;

    @Override
    public final ViewBinding getViewBinding() {
        return ActivityMobileActorBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        // The "actor" extra must hold a parcelable CreditsEntity. Without it the activity finishes
        // at once and skips all view setup.
        credits = getIntent().getParcelableExtra("actor");
        if (credits == null) {
            finish();
            return;
        }
        LiveSettings.applyAppBarInsets(((ActivityMobileActorBinding) binding).content, false);
        LiveSettings.applyTextSpacingRecursive(((ActivityMobileActorBinding) binding).content);
        ((ActivityMobileActorBinding) binding).back.getLayoutParams().width = LiveSettings.dpToPx(this, 56);
        ((ActivityMobileActorBinding) binding).back.setPaddingRelative(
                LiveSettings.dpToPx(this, 17),
                LiveSettings.dpToPx(this, 13),
                LiveSettings.dpToPx(this, 9),
                LiveSettings.dpToPx(this, 13));
        ((ActivityMobileActorBinding) binding).back.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(this, 6), 3));
        ((ActivityMobileActorBinding) binding).name.setText(credits.getName());
        ((ActivityMobileActorBinding) binding).collapsedName.setText(credits.getName());
        ((ActivityMobileActorBinding) binding).description.setText(credits.getCharacter() == null ? "" : credits.getCharacter());
        // One URL built from the profile path feeds both images. The backdrop is sized 1280x1920
        // dp. The photo is 340x340 dp with a corner radius of 170 dp, half its side, so it draws
        // as a circle.
        String url = coil3.network.ViewHelpers.imageUrl(credits.getProfilePath());
        ((ActivityMobileActorBinding) binding).backdrop.load(CustomImageView.Request.image(url).size(UiUtils.dp2px(1280), UiUtils.dp2px(1920)).scaleType(ImageView.ScaleType.CENTER_CROP));
        ((ActivityMobileActorBinding) binding).photo.load(CustomImageView.Request.image(url).size(UiUtils.dp2px(340), UiUtils.dp2px(340)).radius(UiUtils.dp2px(170)).scaleType(ImageView.ScaleType.CENTER_CROP));
        ViewCompat.setOnApplyWindowInsetsListener(((ActivityMobileActorBinding) binding).appBar, new ActionDispatcher(this, 29));
        // Insets are requested right after the listener is set, so it also receives insets that
        // were dispatched before it was registered.
        ViewCompat.requestApplyInsets(((ActivityMobileActorBinding) binding).appBar);
        ((ActivityMobileActorBinding) binding).appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 3));
        ((ActivityMobileActorBinding) binding).items.setLayoutManager(new GridLayoutManager(this, 3));
        ((ActivityMobileActorBinding) binding).items.addItemDecoration(new GridSpacingDecoration(3, UiUtils.dp2px(20), UiUtils.dp2px(20)));
        // The search-only flags are set before the adapter is attached, so the grid's first bind
        // already uses them.
        adapter = new VideoAdapter(this, 0, false, true, 980f, 3);
        adapter.fromSearch = true;
        adapter.showUpdateBadge = false;
        ((ActivityMobileActorBinding) binding).items.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        // This repeats initView's guard, because finish() alone does not stop this method from
        // being called.
        if (credits == null) return;
        UiUtils.setProgressDialog(this, true);
        // Asks for page 1 with 12 items, filtered only by the actor's person id; every other
        // filter is zero or null.
        RemoteApiHelper.getInstance().getVideoList(1, 12, 0, 0, null, null, null, null, null, null, null, credits.getPersonId(), new SearchCallback(this, 0));
    }

    @Override
    public final void onDestroy() {
        ((ActivityMobileActorBinding) binding).items.setAdapter(null);
        // The adapter is detached from the list before the base teardown runs.
        super.onDestroy();
    }
}
