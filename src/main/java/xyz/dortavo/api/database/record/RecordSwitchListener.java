/*
 * Serves several callback roles in one class. The mode field picks the behaviour and target holds
 * the object each role casts to and acts on, so the caller must supply a target of the type that
 * the called method expects, or the cast throws ClassCastException. In mode 0, onLoaded filters
 * RecordEntity rows and hands the result to a RecordListCallback; in any other mode it posts the
 * unchanged list to a MutableLiveData. The dialog, cache and token callbacks delegate to the
 * target in the same way.
 */
package xyz.dortavo.api.database.record;

import android.view.View;

import androidx.compose.runtime.MultiComparator;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.MiscHelpers;

import androidx.appcompat.app.AlertDialog;

import app.dispatch.LoginInputListener;

import guard.AdultContentGuard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.HistoryViewModel;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

import app.ui.binding.LayoutDialogSettingBinding;

public final class RecordSwitchListener implements RecordListCallback, OnCompleteListener, BindingDialogBuilder.DialogClick, AdultContentGuard, callback.ActionCallback {
    /**
     * Only onLoaded and onClick read mode; the other callbacks ignore it.
     */
    public final int mode;
    public final Object target;

    public RecordSwitchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onConfirmClick() {
        // Caches are cleared before the label is refreshed, so the label shows the size after
        // clearing.
        MiscHelpers.clearCachesAndConfig(true);
        ((LayoutDialogSettingBinding) (this.target)).tvCacheSize.setText(AppUtils.getCacheSize());
    }

    @Override
    public void onCancelClick() {
        AdultContentGuard.super.onCancelClick();
    }
    @Override
    public void onLoaded(List entities) {
        switch (mode) {
            case 0: {
                // Keeps records with at least 90 s left, the newest one per series or per video
                HashMap seriesMap = new HashMap();
                // Both maps are keyed by long ids boxed as Long, so each get() matches the put()
                // for the same id.
                HashMap vodMap = new HashMap();

                // A record needs at least 90000 ms left: with total 1200000 and play 1150000,
                // 50000 remain and it is skipped.
                for (RecordEntity entity : (List<RecordEntity>) entities) {
                    if (entity.getVideoId() != null && entity.getVideoId().intValue() > 0
                            && entity.getTotalTime().intValue() - entity.getPlayTime().intValue() >= 90000) {
                        if (!PreferenceStore.isHidden(entity.getVideoId())) {
                            // A hidden series removes the record even when its own video is not
                            // hidden.
                            if (PreferenceStore.isHidden(entity.getSeriesId())) {
                                continue;
                            }

                            // A record with a positive series id competes only within its series;
                            // any other record competes within its video id.
                            if (entity.getSeriesId() != null && entity.getSeriesId().intValue() > 0) {
                                long seriesId = entity.getSeriesId().intValue();
                                RecordEntity seriesEntity = (RecordEntity) seriesMap.get(seriesId);
                                // Only a strictly newer updateDate replaces the stored record, so
                                // on equal dates the first one seen is kept.
                                if (seriesEntity != null && entity.getUpdateDate().compareTo(seriesEntity.getUpdateDate()) <= 0) {
                                    continue;
                                }

                                seriesMap.put(seriesId, entity);
                                continue;
                            }

                            long videoId = entity.getVideoId().intValue();
                            RecordEntity vodEntity = (RecordEntity) vodMap.get(videoId);
                            if (vodEntity != null && entity.getUpdateDate().compareTo(vodEntity.getUpdateDate()) <= 0) {
                                continue;
                            }

                            vodMap.put(videoId, entity);
                        }
                    }
                }

                ArrayList result = new ArrayList();
                result.addAll(seriesMap.values());
                result.addAll(vodMap.values());
                // Series winners and video winners are merged, then ordered by the comparator.
                Collections.sort(result, new MultiComparator(17));
                RecordListCallback callback = (RecordListCallback) this.target;
                // With a null target the filtered list is dropped.
                if (callback != null) {
                    callback.onLoaded(result);
                }

                return;
            }
            default:
                // Modes other than 0 skip filtering and post all loaded records.
                HistoryViewModel.postVideoRecords((MutableLiveData) this.target, entities);
                return;
        }
    }

    @Override
    public void onClick(ViewBinding binding, AlertDialog dialog, View view) {
        // Each branch notifies the listener before dismissing the dialog.
        switch (mode) {
            case 3:
                LoginInputListener forgetPwdBinding = (LoginInputListener) this.target;
                forgetPwdBinding.onDialogConfirmed();
                dialog.dismiss();
                return;
            default:
                LoginInputListener dialogBinding = (LoginInputListener) this.target;
                dialogBinding.onDialogConfirmed();
                dialog.dismiss();
                return;
        }
    }

    @Override
    public void onComplete(Task task) {
        // The cast runs before the success check, so a target of the wrong type throws even when
        // the task failed.
        RemoteApiHelper helper = (RemoteApiHelper) target;
        if (task.isSuccessful()) {
            // The task result is cast to String and sent as the body {"token": result}; a failed
            // task sends nothing.
            HashMap params = com.google.android.gms.internal.pal.CommonHelpers.singleEntryMap("token", (String) task.getResult());
            RemoteApiHelper.post("app/device/token", helper.buildHeaders(), JsonUtils.toJson(params), new noop.NoopCallback(27));
        }
    }
}
