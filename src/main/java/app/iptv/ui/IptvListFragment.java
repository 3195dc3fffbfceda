/*
 * Shows the saved IPTV servers in a list and switches among overlay panels for adding a server,
 * parse progress and completion. initView wires the bindings and adapter, initData hides the
 * panels and asks the view model for the server list, and initListener attaches click and key
 * dispatchers chosen by integer modes. As an IptvParseListener it pushes all UI work through
 * mainHandler. The completion, failure and auth callbacks clear queued handler work before
 * posting, so stale progress updates cannot run after them. focusSequence rises on each focus
 * decision and on destroy, and scrollToSelected hands its new value to the runnable it posts.
 */
package app.iptv.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

import app.channel.ServerAdapter;
import app.dispatch.ItemClickListener;
import app.dispatch.MultiKeyListener;
import app.dispatch.ObserverDispatcher;
import app.iptv2.IptvParseListener;
import app.presenter.ActionDispatcher;
import app.sports.ActionRunnable;
import focus.FocusRequester;
import app.camera.DeferredWorkRunnable;

import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.viewmodel.IptvViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;

import app.ui.binding.AddIptvBinding;
import app.ui.binding.FooterServerAddBinding;
import app.ui.binding.FragmentIptvBinding;
import app.ui.binding.IptvListBinding;
import app.ui.binding.IptvProgressBinding;
import app.ui.binding.LayoutIptvCompleteBinding;

public class IptvListFragment extends BaseFragment<IptvViewModel, FragmentIptvBinding> implements IptvParseListener {
    /**
     * This is the same list the adapter wraps, so any edit must be paired with an adapter
     * notification; ResultObserver removes entries from it by index.
     */
    public final ArrayList<ServerEntity> servers = new ArrayList<>();
    /**
     * Inflated with no parent and given to ServerAdapter in initView; its root carries the click
     * and key listeners.
     */
    public FooterServerAddBinding searchBarBinding;
    public ServerAdapter serverAdapter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public android.view.View contentRoot;
    public int focusSequence;
    public IptvListBinding listBinding;
    public AddIptvBinding searchPanelBinding;
    public LayoutIptvCompleteBinding emptyPanelBinding;
    public IptvProgressBinding loadingPanelBinding;

    public androidx.activity.result.ActivityResultLauncher permissionLauncher;
    public int pendingIndex = 0;
    public View progressView;
    /**
     * When null, the add form focuses the name field; otherwise it focuses the server URL field.
     */
    public Integer editSlot = null;

    /**
     * Posted when parsing reports progress 0.
     */
    public final FocusRequester scrollRunnable = new FocusRequester(this, 2);

    @Override
    public final void focus() {
        super.focus();
        // Panels are checked in order: completion, add form, loading. The first visible one takes
        // over, and the list is scrolled only when none of them is visible.
        if (emptyPanelBinding != null && emptyPanelBinding.root.getVisibility() == android.view.View.VISIBLE) {
            focusSequence++;
            // Focus is posted to the view's queue instead of being requested inside this call.
            emptyPanelBinding.tvDone.post(new DeferredWorkRunnable(emptyPanelBinding.tvDone, 15));
            return;
        }
        if (searchPanelBinding != null && searchPanelBinding.root.getVisibility() == android.view.View.VISIBLE) {
            focusSequence++;
            EditText target = editSlot == null
                    ? searchPanelBinding.nameInput
                    : searchPanelBinding.serverUrlInput;
            target.post(new FocusRunnable(target, 0));
            return;
        }
        if (loadingPanelBinding != null && loadingPanelBinding.root.getVisibility() == android.view.View.VISIBLE) {
            // For the loading panel only the counter moves; no view is focused and the list is not
            // scrolled.
            focusSequence++;
            return;
        }
        scrollToSelected();
    }

    @Override
    public final void onDestroy() {
        focusSequence++;
        // Passing null clears every queued runnable and message, so parse results posted earlier
        // never run against a destroyed view.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onInit() {
        super.onInit();
        // The result launcher is registered during init, because AndroidX requires registration
        // before the fragment is started; results go to ActionDispatcher mode 11.
        permissionLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new ActionDispatcher(this, 11)
        );
    }



    @Override
    public final FragmentIptvBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentIptvBinding.inflate(inflater, container, false);
    }

    @Override
    public final void initView() {
        // Inflated with attachToParent false, so it gets its layout params from the adapter that
        // later holds it.
        searchBarBinding = FooterServerAddBinding.inflate(getLayoutInflater(), null, false);
        searchPanelBinding = binding.addIptv;
        listBinding = binding.iptvList;
        loadingPanelBinding = binding.iptvProgress;
        emptyPanelBinding = binding.iptvComplete;

        contentRoot = listBinding.root;
        AppState.getInstance();
        listBinding.rvIptvList.addItemDecoration(new SpacesItemHorDecoration(25, 0, 0));
        listBinding.rvIptvList.setSelectedItemAtCentered(true);
        // The adapter gets the fragment's own servers list, so notifyDataSetChanged after an edit
        // is enough to refresh it.
        serverAdapter = new ServerAdapter(servers, requireActivity(), searchBarBinding.root);
        listBinding.rvIptvList.setAdapter(serverAdapter);
    }

    @Override
    public final void initData() {
        super.initData();
        AppUtils.postRunnable(listBinding.root, null);
        searchPanelBinding.root.setVisibility(View.GONE);
        loadingPanelBinding.root.setVisibility(View.GONE);
        emptyPanelBinding.root.setVisibility(View.GONE);
        // The dialog is shown before the request is made; the parse callbacks and ResultObserver
        // are the places that call dismissProgressDialog.
        UiUtils.showProgressDialog(requireActivity());
        viewModel.getIptvList(requireActivity());
        // Tying the observer to the view lifecycle owner ends the subscription when the view is
        // destroyed; results go to ObserverDispatcher mode 9.
        viewModel.liveIptvList.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9));
    }

    @Override
    public final void initListener() {
        super.initListener();
        searchBarBinding.root.setOnClickListener(new ActionClickListener(this, 0));
        searchBarBinding.root.setOnKeyListener(new MultiKeyListener(this, 8));
        serverAdapter.listener = new ItemClickListener(this, 3);
        searchPanelBinding.importLocalButton.setOnClickListener(new ActionClickListener(this, 1));
        searchPanelBinding.addButton.setOnClickListener(new ActionClickListener(this, 2));
        emptyPanelBinding.tvDone.setOnClickListener(new ActionClickListener(this, 3));
    }

    public final void showResults() {
        // The list must be VISIBLE first, because scrollToSelected returns early otherwise.
        listBinding.root.setVisibility(View.VISIBLE);
        serverAdapter.notifyDataSetChanged();
        scrollToSelected();
    }

    @Override
    public final void onParseProgress(String message, int progress) {
        if (progress == 0) {
            // Progress 0 marks the start of parsing (the playlist is fetched): the add form leaves.
            mainHandler.post(scrollRunnable);
        }
        // Every update, progress 0 included, reaches the main thread as a MultiPayloadTask of mode
        // 7, whatever thread delivers the callback.
        mainHandler.post(new androidx.activity.MultiPayloadTask(this, message, progress, 7));
    }

    @Override
    public final void onParseCompleted(ServerEntity entity, int channelCount) {
        UiUtils.dismissProgressDialog();
        // Clearing the queue drops pending progress posts and scrollRunnable, so none of them can
        // run after the channel-count update posted next.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(new ActionRunnable(channelCount, 6, this));

        // A null entity still posts the count update but skips saving through optionIptv.
        if (entity != null) {
            viewModel.optionIptv(requireActivity(), entity.getServerName(), entity.getRootPath(), false);
        }
    }

    @Override
    public final void onParseFailed(String error) {
        UiUtils.dismissProgressDialog();
        // Same order as on completion: dismiss the dialog, clear the queue, then post the failure
        // text.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(new PayFailedUpdater(this, error, 0));
    }

    @Override
    public final void onAuthRequired(Integer id, String username, String password) {
        UiUtils.dismissProgressDialog();
        mainHandler.removeCallbacksAndMessages(null);
        // The server id and credentials reach the main thread together in FourArgTask mode 4.
        mainHandler.post(new androidx.media3.exoplayer.audio.FourArgTask(this, password, id, username, 4));
    }

    public final void scrollToSelected() {
        if (listBinding == null || serverAdapter == null || listBinding.root.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        // With saved servers the target is item 0; with none it is the adapter's last item.
        // Example: empty servers and getItemCount 1 give target 0, while getItemCount 0 gives -1
        // and the method returns.
        int target = servers.isEmpty() ? serverAdapter.getItemCount() - 1 : 0;
        if (target < 0) return;
        // The counter is raised before posting, so the DispatchRunnable carries this call's
        // sequence number with the target. A delay of 0 still defers it to a later turn of the
        // message queue.
        int seq = ++focusSequence;
        listBinding.rvIptvList.setSelection(target);
        listBinding.rvIptvList.postDelayed(new DispatchRunnable(this, seq, target, 0, 0), 0);
    }

    @Override
    public final boolean handleBackPressed() {
        // Back is left to the host until every panel binding exists.
        if (searchPanelBinding == null || loadingPanelBinding == null || emptyPanelBinding == null || listBinding == null) return false;
        boolean hidePanel = searchPanelBinding.root.getVisibility() == android.view.View.VISIBLE;
        // hideEmpty reflects loadingPanelBinding and hideLoading reflects emptyPanelBinding, so
        // the branches below close the panels in this order: add form, loading panel, completion
        // panel.
        boolean hideEmpty = loadingPanelBinding.root.getVisibility() == android.view.View.VISIBLE;
        boolean hideLoading = emptyPanelBinding.root.getVisibility() == android.view.View.VISIBLE;
        if (!hidePanel && !hideEmpty && !hideLoading) return false;
        if (hidePanel) {
            AppUtils.postClearAnimation(searchPanelBinding.root);
        } else if (hideEmpty) {
            AppUtils.postClearAnimation(loadingPanelBinding.root);
        } else if (hideLoading) {
            AppUtils.postClearAnimation(emptyPanelBinding.root);
        }
        // After clearing the animation on the first visible panel, FragmentActionRunnable mode 5
        // is posted on the list root, and true marks back as consumed.
        AppUtils.postRunnable(listBinding.root, new FragmentActionRunnable(this, 5));
        return true;
    }
}
