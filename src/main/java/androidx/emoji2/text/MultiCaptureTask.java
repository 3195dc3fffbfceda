package androidx.emoji2.text;

import android.text.InputType;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.PlaybackStatusMonitor;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.drive_hunter.R;

import app.home.TrendingController;
import app.live.playback.LiveChannelController;
import app.ui.binding.ItemLiveChannelWithEpgBinding;
import app.ui.binding.LayoutMobileIptvAuthBinding;
import callback.ResultCallback;
import favorites.FavoriteRepository;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.DateUtils;
import xyz.zenvevik.mobile.home.HomeRepository;

/**
 * The app's shared three-capture Runnable; kind picks what it runs with the captures.
 */
public final class MultiCaptureTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiCaptureTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                // Shows the channel's current programme and its time span in the row.
                LiveEpgEntity epg = (LiveEpgEntity) this.second;
                ItemLiveChannelWithEpgBinding binding = (ItemLiveChannelWithEpgBinding) this.third;
                if (epg == null) {
                    binding.tvEpg.setText(R.string.no_epg);
                    binding.tvEpgTime.setText("");
                    return;
                }
                binding.tvEpg.setText(epg.getTitle());
                binding.tvEpgTime.setText(DateUtils.convertDateFormat(epg.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "HH:mm")
                        + " - " + DateUtils.convertDateFormat(epg.getEndTime(), "yyyy-MM-dd'T'HH:mm:ss", "HH:mm"));
                return;
            }
            case 8: {
                // Gives focus back to the saved view, unless focus moved on since the post.
                TrendingController controller = (TrendingController) this.first;
                View saved = (View) this.third;
                if (saved != null && controller.recyclerView.getRootView().findFocus() == this.second) {
                    saved.requestFocus();
                }
                return;
            }
            case 9: {
                // Fits the credential fields to the selected auth type: username and password
                // (0) and a custom header (5) take a second value.
                int type = ((int[]) this.first)[0];
                LayoutMobileIptvAuthBinding binding = (LayoutMobileIptvAuthBinding) this.second;
                binding.primary.setHint(((int[]) this.third)[type]);
                binding.secondaryBlock.setVisibility(type == 0 || type == 5 ? View.VISIBLE : View.GONE);
                if (type == 0) {
                    binding.secondary.setHint(R.string.nf_password);
                    binding.secondary.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    binding.secondary.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                return;
            }
            case 11: {
                // Reads the monitor's playback stats on the main thread for the worker waiting on
                // the latch.
                ((AtomicReference) this.second).set(((PlaybackStatusMonitor) this.first).readStats());
                ((CountDownLatch) this.third).countDown();
                return;
            }
            case 12: {
                // Hands the loaded categories to the channel list while it still serves the same
                // activity.
                LiveChannelController controller = (LiveChannelController) this.first;
                if (controller.isActive((AppCompatActivity) this.second)) {
                    controller.onCategoriesLoaded((ArrayList) this.third);
                }
                return;
            }
            case 13: {
                // Adds a My List entry for the role it was made for, locally and remotely; a role
                // switched meanwhile gets false, as the removal does.
                String roleId = (String) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                MyListEntity entry = (MyListEntity) this.third;
                if (!roleId.equals(FavoriteRepository.getSelectedRoleId())) {
                    callback.onSuccess(false);
                    return;
                }
                FavoriteRepository.saveFavorite(entry, roleId);
                RemoteApiHelper.getInstance().addFavorite(entry, callback);
                return;
            }
            case 16: {
                // The network speed text the playback monitor measured, shown by the player.
                ((controls.PlayerHandle) this.second).setTitle((String) this.third);
                return;
            }
            case 17: {
                // No native ad may be requested for the phone home row (premium user or no live
                // page), so the row is collapsed.
                ((xyz.zenvevik.feature.ads.AdMobController) this.first).hideNativeAd((android.widget.FrameLayout) this.second, this.third);
                return;
            }
            case 21: {
                // A failure reaches the caller only while the same account is still current.
                if (((String) this.first).equals(HomeRepository.currentAccountKey())) {
                    ((ResultCallback) this.second).onFailure((String) this.third);
                }
                return;
            }
            default:
                return;
        }
    }
}
