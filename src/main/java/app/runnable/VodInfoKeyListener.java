/*
 * Handles D-pad key events on the video detail screen, with `mode` choosing one of four views.
 * Every mode except 1 sends D-pad Up to the description block when that block is focusable. In
 * those modes, D-pad Down on a series (source type 3 with a loaded series list) moves focus into
 * the episode or season row. Mode 0 also swallows Left and the default mode swallows Right, so
 * focus cannot leave sideways. Mode 1 swallows Left, Right and Up, and sends Down to the content
 * layout. A true return marks the key as handled; false lets the framework move focus normally.
 */
package app.runnable;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import common.ErrorLogger;
import mapper.FieldMapper;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.VodInfoBinding;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.view.UiUtils;

public final class VodInfoKeyListener implements View.OnKeyListener {
    // Selects which view's key handling this instance performs
    public final int mode;
    public final VodInfoActivity activity;

    public VodInfoKeyListener(VodInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int defaultFlag;
        VodInfoActivity activity = this.activity;
        // Key-up events fall through to return false in every mode, so each branch acts on
        // key-down only.
        switch (mode) {
            case 0:
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                activity.getClass();
                // A key-down of D-pad Left skips the whole block and reaches return true, so the
                // key is swallowed.
                if (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Up is reported as handled even when the description is not focusable, so
                        // focus does not move at all in that case.
                        if (((VodInfoBinding) activity.binding).descriptionLayout.isFocusable()) {
                            ((VodInfoBinding) activity.binding).descriptionLayout.requestFocus();
                        }
                    } else {
                        // Down is only redirected for source type 3 with a series list present; in
                        // every other case the framework moves focus itself.
                        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN || activity.sourceType != 3 || activity.seriesList == null) {
                            return false;
                        }
                        List episodeList = ((VideoInfoViewModel) activity.viewModel).episodes.episodeList;
                        // With no episodes there is nothing to focus, so the key goes back to the
                        // framework.
                        if (episodeList == null || episodeList.isEmpty()) {
                            return false;
                        }
                        // The filtered list decides the layout. With one entry, focus goes to the
                        // current episode; with several, it goes to the current season's chip in
                        // the season list.
                        ArrayList list = (ArrayList) com.annimon.stream.Stream.of(((VideoInfoViewModel) activity.viewModel).episodes.episodeList).filter(new FieldMapper(20)).toList();
                        int currentEpisode = ((VideoInfoViewModel) activity.viewModel).episodes.currentEpisode;
                        if (list.size() == 1) {
                            // When the episode group row is visible, the current episode is used
                            // as a child index into that row. Otherwise the recycler is used,
                            // located by the current index.
                            if (((VodInfoBinding) activity.binding).episodeGroupList.getVisibility() == View.VISIBLE) {
                                View target = ErrorLogger.findChildAt(((VodInfoBinding) activity.binding).episodeGroupList, currentEpisode);
                                if (target == null) return false;
                                target.requestFocus();
                            } else {
                                RecyclerView.LayoutManager layoutManager = ((VodInfoBinding) activity.binding).episodeRecycler.getLayoutManager();
                                // Throws if the recycler has no layout manager, instead of failing
                                // later on a null.
                                java.util.Objects.requireNonNull(layoutManager);
                                View targetCopy = layoutManager.findViewByPosition(((VideoInfoViewModel) activity.viewModel).episodes.currentIndex);
                                // The row at the current index may be off screen and not laid out;
                                // then the key is left to the framework.
                                if (targetCopy == null) return false;
                                targetCopy.requestFocus();
                            }
                        } else {
                            // The season chip's position is the index of the current season in the
                            // filtered list. If no child view exists there, the key is not
                            // handled.
                            int indexOf = list.indexOf(((VideoInfoViewModel) activity.viewModel).episodes.currentSeason);
                            View target = ErrorLogger.findChildAt(((VodInfoBinding) activity.binding).seasonList, indexOf);
                            if (target == null) return false;
                            target.requestFocus();
                        }
                    }
                }
                // Reached by Left key-down, by Up key-down, or after a focus move succeeded.
                return true;
            case 1:
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                activity.getClass();
                // `&&` binds tighter than `||`, so this reads as "not (Left, Right or Up) or not
                // key-down". Any key-up enters this branch and then returns false. For example, a
                // key-down of Left skips it and is swallowed.
                if (!UiUtils.isDpadLeft(keyCode) && !UiUtils.isDpadRight(keyCode) && keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }

                    ((VodInfoBinding) activity.binding).contentLayout.requestFocus();
                    return true;
                } else {
                    return true;
                }
            case 2:
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                activity.getClass();
                // Unlike modes 0 and the default, this mode swallows no horizontal keys, so Left
                // and Right move focus normally.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((VodInfoBinding) activity.binding).descriptionLayout.isFocusable()) {
                        ((VodInfoBinding) activity.binding).descriptionLayout.requestFocus();
                    }
                } else {
                    // The same series-only rule as mode 0 applies: source type 3 and a loaded
                    // series list.
                    if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN || activity.sourceType != 3 || activity.seriesList == null) {
                        return false;
                    }
                    List episodeList = ((VideoInfoViewModel) activity.viewModel).episodes.episodeList;
                    if (episodeList == null || episodeList.isEmpty()) {
                        return false;
                    }
                    ArrayList list = (ArrayList) com.annimon.stream.Stream.of(((VideoInfoViewModel) activity.viewModel).episodes.episodeList).filter(new FieldMapper(20)).toList();
                    int currentEpisode = ((VideoInfoViewModel) activity.viewModel).episodes.currentEpisode;
                    // One filtered entry means a single group, so focus goes to an episode and not
                    // to a season chip.
                    if (list.size() == 1) {
                        if (((VodInfoBinding) activity.binding).episodeGroupList.getVisibility() == View.VISIBLE) {
                            View target = ErrorLogger.findChildAt(((VodInfoBinding) activity.binding).episodeGroupList, currentEpisode);
                            if (target == null) return false;
                            target.requestFocus();
                        } else {
                            RecyclerView.LayoutManager layoutManager = ((VodInfoBinding) activity.binding).episodeRecycler.getLayoutManager();
                            // A missing layout manager is an error here, not a silent no-op.
                            java.util.Objects.requireNonNull(layoutManager);
                            View targetCopy = layoutManager.findViewByPosition(((VideoInfoViewModel) activity.viewModel).episodes.currentIndex);
                            if (targetCopy == null) return false;
                            targetCopy.requestFocus();
                        }
                    } else {
                        int indexOf = list.indexOf(((VideoInfoViewModel) activity.viewModel).episodes.currentSeason);
                        // The child is looked up in the season list by the current season's
                        // position.
                        View target = ErrorLogger.findChildAt(((VodInfoBinding) activity.binding).seasonList, indexOf);
                        if (target == null) return false;
                        target.requestFocus();
                    }
                }
                return true;
            default:
                defaultFlag = VodInfoActivity.DEFAULT_VALUE;
                activity.getClass();
                // A key-down of D-pad Right jumps straight to the else branch and returns true, so
                // focus cannot leave to the right.
                if (!UiUtils.isDpadRight(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Up moves to the description only when it was made focusable, which
                        // happens once its text has been clamped.
                        if (((VodInfoBinding) activity.binding).descriptionLayout.isFocusable()) {
                            ((VodInfoBinding) activity.binding).descriptionLayout.requestFocus();
                        }
                    } else {
                        // Any other key, or Down on a screen that is not a series, is left to the
                        // framework.
                        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN || activity.sourceType != 3 || activity.seriesList == null) {
                            return false;
                        }
                        List episodeList = ((VideoInfoViewModel) activity.viewModel).episodes.episodeList;
                        // An empty or null episode list leaves Down unhandled.
                        if (episodeList == null || episodeList.isEmpty()) {
                            return false;
                        }
                        ArrayList list = (ArrayList) com.annimon.stream.Stream.of(((VideoInfoViewModel) activity.viewModel).episodes.episodeList).filter(new FieldMapper(20)).toList();
                        int currentEpisode = ((VideoInfoViewModel) activity.viewModel).episodes.currentEpisode;
                        // The single-entry check picks between the episode focus path and the
                        // season focus path, as in the other modes.
                        if (list.size() == 1) {
                            if (((VodInfoBinding) activity.binding).episodeGroupList.getVisibility() == View.VISIBLE) {
                                View target = ErrorLogger.findChildAt(((VodInfoBinding) activity.binding).episodeGroupList, currentEpisode);
                                if (target == null) return false;
                                target.requestFocus();
                            } else {
                                RecyclerView.LayoutManager layoutManager = ((VodInfoBinding) activity.binding).episodeRecycler.getLayoutManager();
                                java.util.Objects.requireNonNull(layoutManager);
                                View targetCopy = layoutManager.findViewByPosition(((VideoInfoViewModel) activity.viewModel).episodes.currentIndex);
                                if (targetCopy == null) return false;
                                targetCopy.requestFocus();
                            }
                        } else {
                            int indexOf = list.indexOf(((VideoInfoViewModel) activity.viewModel).episodes.currentSeason);
                            // Season chips are found by position in the season list.
                            View target = ErrorLogger.findChildAt(((VodInfoBinding) activity.binding).seasonList, indexOf);
                            if (target == null) return false;
                            target.requestFocus();
                        }
                    }
                } else {
                    return true;
                }
            // Reached after Up or a successful focus move; the Right case has already returned.
            return true;
        }
    }
}
