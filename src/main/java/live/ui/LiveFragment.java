/*
 * Shows live channels as vertical tag rows, each row holding a horizontal list, using a tags list
 * it shares with TagAdapter. initData registers two LiveObserver instances once, shows placeholder
 * rows until real data arrives and requests the channels. The observers then replace tags and
 * chain a favorites request and a recent request through pendingStep and pendingRequestId.
 * dataLoaded, awaitingChannels and the pending fields are the state those observers read and
 * clearData resets. addOrReplaceTag and indexOfTag keep rows unique by tag id, including the rows
 * with ids -1 and -2 that the observer builds.
 */
package live.ui;

import app.sports.ActionClickListener;
import app.sports.MultiScrollListener;
import app.presenter.ActionDispatcher;
import dispatch.FragmentKeyListener;
import app.camera.DeferredWorkRunnable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;

import databinding.LiveFragmentBinding;
import app.ui.binding.FooterLiveBinding;

public class LiveFragment extends BaseFragment<LiveViewModel, ViewBinding> {
    public TagAdapter adapter;
    /**
     * The same instance backs TagAdapter, so every change here has to be followed by a matching
     * notify call on adapter.
     */
    public final ArrayList<TagLiveEntity> tags = new ArrayList<>();
    /**
     * Set by the first all-channels result; once set, onResume restarts the favorites request and
     * initData skips the placeholders.
     */
    public boolean dataLoaded = false;
    /**
     * Guards observer registration, so repeated initData calls through refreshData do not add
     * duplicate observers.
     */
    public boolean initialized = false;
    public FooterLiveBinding footerBinding;
    public boolean footerAdded = false;
    /**
     * The all-channels observer applies a result only while this is set and clears it afterwards,
     * so each initData call applies at most one result.
     */
    public boolean awaitingChannels = false;
    /**
     * 1 while the favorites request is pending, 2 while the recent request is pending, 0
     * otherwise.
     */
    public int pendingStep = 0;
    /**
     * Id returned by getLiveChannel for the pending request; a response whose count differs is
     * dropped. -1 means none is pending.
     */
    public int pendingRequestId = -1;
    /**
     * Last focused row; focus() falls back to the first child when this is null.
     */
    public View focusView;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return LiveFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public final void initView() {
        AppUtils.logScreenView("LivePage");
        UiUtils.setSvgPicture(((LiveFragmentBinding) binding).emptyImage, R.drawable.cloud_no_content,
                Integer.valueOf(R.color.main_color));
        ((LiveFragmentBinding) binding).recyclerView.setSelectedItemAtCentered(true);
        ((LiveFragmentBinding) binding).recyclerView.setAnimation(null);
        // Inflated with no parent; LiveObserver installs its root as TagAdapter's footer after the
        // first non-empty result.
        footerBinding = FooterLiveBinding.inflate(getLayoutInflater(), null, false);
        SpacesItemVerDecoration decor = new SpacesItemVerDecoration(UiUtils.dp2px(15.0F), 0, 0);
        ((LiveFragmentBinding) binding).recyclerView.addItemDecoration(decor);
        // The adapter gets the same tags list that the observers later fill.
        adapter = new TagAdapter(requireActivity(), tags);
        ((LiveFragmentBinding) binding).recyclerView.setAdapter(adapter);
        AppState.getInstance();
    }

    /**
     * Can run many times, through refreshData; each call re-arms awaitingChannels and requests the
     * channels again.
     */
    @Override
    public final void initData() {
        // Observers are tied to the view lifecycle owner and registered only on the first call.
        if (!initialized) {
            initialized = true;
            ((LiveViewModel) viewModel).liveAllChannel.observe(getViewLifecycleOwner(), new LiveObserver(this, 0));
            ((LiveViewModel) viewModel).liveChannel.observe(getViewLifecycleOwner(), new LiveObserver(this, 1));
        }
        ((LiveFragmentBinding) binding).emptyView.setVisibility(View.GONE);
        awaitingChannels = true;
        // Three rows of seven null channels each, so the first paint shows the layout before data
        // arrives.
        if (!dataLoaded) {
            // Placeholder rows shown until the channels arrive.
            tags.clear();
            for (int i = 0; i < 3; i++) {
                TagLiveEntity tag = new TagLiveEntity();
                tag.setVideoList(new ArrayList<>());
                for (int j = 0; j < 7; j++) {
                    tag.getVideoList().add(null);
                }
                tags.add(tag);
            }
            TagAdapter adapterX = adapter;
            if (adapterX != null) {
                // footerShown puts TagAdapter in placeholder mode, where every row binds from the
                // first tag's list of nulls.
                adapterX.footerShown = true;
                adapterX.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        }
        ((LiveViewModel) viewModel).getPropertiesChannels();
    }

    /**
     * Uses footerBinding and adapter, which initView creates; both would still be null before it.
     */
    @Override
    public final void initListener() {
        footerBinding.tvAllChannel.setOnClickListener(new ActionClickListener(this, 11));
        footerBinding.tvAllChannel.setOnKeyListener(new FragmentKeyListener(this, 5));
        ((LiveFragmentBinding) binding).recyclerView.addOnScrollListener(new MultiScrollListener(this, 3));
        adapter.itemListener = new ActionDispatcher(this, 2);
    }

    /**
     * Uses the stored row, or the first child of the list when none is stored, and hands it
     * deferred work; nothing is posted when the list has no children.
     */
    @Override
    public final void focus() {
        super.focus();
        View target = focusView;
        if (target == null) {
            View firstFocusable = ((LiveFragmentBinding) binding).recyclerView.getChildAt(0);
            if (firstFocusable != null) {
                focusView = firstFocusable;
                target = firstFocusable;
            }
        }
        if (target != null) {
            // The work runs later from the view's message queue, not during this call.
            target.post(new DeferredWorkRunnable(this, 6));
        }
    }

    /**
     * After the first load, each resume restarts the favorites-then-recent chain with a fresh
     * request id.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (dataLoaded) {
            pendingStep = 1;
            pendingRequestId = ((LiveViewModel) viewModel).getLiveChannel(-1);
        }
    }

    @Override
    public final void refreshData() {
        super.refreshData();
        initData();
    }

    /**
     * Returns false only when the fragment is added but its binding is gone; a fragment that is
     * not added reports true without scrolling.
     */
    @Override
    public final boolean scrollToTop() {
        if (isAdded()) {
            if (binding == null) {
                return false;
            }
            ((LiveFragmentBinding) binding).recyclerView.scrollToPosition(0);
            // Cleared so that the next focus() picks the first visible child again.
            focusView = null;
        }
        return true;
    }

    /**
     * Resets the data and the request state but does not notify the adapter, so the list keeps
     * showing old rows until the next notify.
     */
    @Override
    public final void clearData() {
        tags.clear();
        dataLoaded = false;
        awaitingChannels = false;
        pendingStep = 0;
        pendingRequestId = -1;
    }

    public final void updateEmptyState() {
        ((LiveFragmentBinding) binding).emptyView.setVisibility(tags.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A tag whose id is already present is replaced in place. Otherwise it is inserted at
     * desiredIndex, clamped to 0 through tags.size(); for example, index 5 with 3 tags inserts at
     * 3.
     */
    public final void addOrReplaceTag(TagLiveEntity tag, int desiredIndex) {
        int existingIndex = indexOfTag(tag.getTagId());
        if (existingIndex >= 0) {
            tags.set(existingIndex, tag);
            adapter.notifyItemChanged(existingIndex);
            return;
        }
        int targetIndex = desiredIndex;
        int maxIndex = tags.size();
        if (targetIndex < 0) targetIndex = 0;
        if (targetIndex > maxIndex) targetIndex = maxIndex;
        tags.add(targetIndex, tag);
        adapter.notifyItemInserted(targetIndex);
        // Rows after the insert shift down by one, so they are rebound; total includes the footer
        // row when one is set.
        int moveStart = targetIndex + 1;
        int total = adapter.getItemCount();
        if (moveStart >= 0 && moveStart < total) {
            adapter.notifyItemRangeChanged(moveStart, total - moveStart);
        }
    }

    /**
     * Linear scan that returns the first row with the id, or -1.
     */
    public final int indexOfTag(int id) {
        for (int i = 0; i < tags.size(); i++) {
            TagLiveEntity item = tags.get(i);
            if (item.getTagId() == id) return i;
        }
        return -1;
    }
}
