/*
 * Receives results of two kinds of requests, picking its handling by a mode the constructor sets.
 * Mode 0 parses a page of referral history into the referral view model, appending to or replacing
 * the list and posting stats, hasMore, the next page number and loading state. Mode 1 forwards a
 * boolean outcome for a playback request, with its page and reset values, to a ChannelTask posted
 * on the playback view model's handler. All of mode 0's updates use postValue, so this callback
 * may be invoked off the main thread.
 */
package app.mobile.list;

import android.os.Handler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.live.ChannelTask;

import callback.ResultCallback;

import xyz.zenvevik.mobile.player.MobilePlaybackViewModel;
import xyz.zenvevik.mobile.user.MobileReferralViewModel;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.PreferenceStore;

public final class ReferralHistoryCallback implements ResultCallback {

	public final int mode;
	public final ViewModel target;
	public final int page;
	public final boolean reset;

	public ReferralHistoryCallback(MobileReferralViewModel target, boolean reset, int page) {
		this.mode = 0;
		this.target = target;
		this.reset = reset;
		this.page = page;
	}

	public ReferralHistoryCallback(MobilePlaybackViewModel target, int page, boolean reset) {
		this.mode = 1;
		this.target = target;
		this.page = page;
		this.reset = reset;
	}

	@Override
	public final void onFailure(String msg) {
		switch (mode) {
			case 0 -> {
				MobileReferralViewModel viewModel = (MobileReferralViewModel) target;
				// A cleared view model is left alone, so nothing is posted after it is gone.
				if (!viewModel.cleared) {
					viewModel.loading.postValue(false);
				}
			}
			default -> {
				MobilePlaybackViewModel playbackViewModel = (MobilePlaybackViewModel) target;
				Handler handler = playbackViewModel.handler;
				// Failure is reported to the ChannelTask as a false outcome, on the same path as a
				// success result.
				handler.post(new ChannelTask(this, page, reset, false));
			}
		}
	}

	@Override
	public final void onSuccess(Object raw) {
		switch (mode) {
			case 0 -> {
				BaseEntity entity = (BaseEntity) raw;
				MobileReferralViewModel viewModel = (MobileReferralViewModel) target;
				if (!viewModel.cleared) {
					// Only a code 200 response with a JSON object payload changes the list; any
					// other response still clears the loading flag below.
					if (entity != null && entity.getCode() == 200 && entity.getData() != null && entity.getData().isJsonObject()) {
						JsonObject root = entity.getData().getAsJsonObject();
						JsonElement listValue = root.get("list");
						// Reset starts empty; otherwise the current history is copied and
						// extended, so history must already hold a list when a non-reset page
						// arrives.
						List<ReferralHistoryItem> list = reset ? new ArrayList<>() : new ArrayList<>((Collection) viewModel.history.getValue());
						int added = 0;
						if (listValue != null && listValue.isJsonArray()) {
							for (JsonElement element : listValue.getAsJsonArray()) {
								if (element.isJsonObject()) {
									list.add(new ReferralHistoryItem(element.getAsJsonObject()));
									added++;
								}
							}
						}
						int total = MobileReferralViewModel.readInt(root, "total_registered");
						int totalRewarded = MobileReferralViewModel.readInt(root, "total_rewarded");
						MutableLiveData statsData = viewModel.stats;
						int shares = PreferenceStore.getInstance().getInt("flutter.share_count", 0);
						// Stats are posted in the order local share count, total rewarded, total
						// registered; the share count comes from local preferences, not from the
						// server.
						statsData.postValue(new int[] { shares, totalRewarded, total });
						viewModel.history.postValue(list);
						boolean has = false;
						// With total_registered present, more remain while the list is short of it
						// (30 of 45 gives true); without it, a full page of 30 or more counts as
						// more. A page that adds nothing always gives false.
						if (added > 0) {
							if (root.has("total_registered"))
								has = list.size() < total;
							else
								has = added >= 30;
						}
						viewModel.hasMore.postValue(has);
						if (added > 0) {
							// The page advances only when rows were added, so an empty page is
							// requested again on the next load.
							viewModel.page = page + 1;
						}
					}
					viewModel.loading.postValue(false);
				}
			}
			default -> {
				Boolean processed = (Boolean) raw;
				MobilePlaybackViewModel playbackViewModel = (MobilePlaybackViewModel) target;
				Handler handler = playbackViewModel.handler;
				handler.post(new ChannelTask(this, page, reset, processed));
			}
		}
	}
}
