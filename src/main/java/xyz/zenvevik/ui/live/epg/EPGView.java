/*
 * Shows a program guide built from three RecyclerViews: a channel column, a time header and a
 * program list whose child rows are their own horizontal lists. Shared scroll listeners keep these
 * lists aligned. Horizontal scrolling adds up into timelineOffset, which the header and the
 * current-time line both read. Vertical scrolling moves the channel and program lists together and
 * reports the visible range, so a controller can load channel pages. showDetailPopup adds a
 * program detail card with a dimming backdrop into an overlay container, above or below its
 * anchor; back, escape or a backdrop click removes both again.
 */
package xyz.zenvevik.ui.live.epg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.hsdp.service.b0_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import data.EpgChannelSource;
import data.EpgDataSource;
import databinding.EpgLayoutBinding;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.view.RecyclerWithPositionView;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.TriangleView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.V7LinearLayoutManager;

public class EPGView extends ConstraintLayout {
    public final EpgLayoutBinding binding;
    public static final int INITIAL_OFFSET = 0;
    public final ArrayList<LiveChannelEntity> epgItems = new ArrayList<>();
    /**
     * Time slot strings for the header; only the first one is parsed, as the start time of the
     * current-time indicator, and their count sets the slot width.
     */
    public final ArrayList<String> timeSlots = new ArrayList<>();
    public final ArrayList<LiveEpgEntity> pendingEntries = new ArrayList<>();
    public final ScrollSyncListener timelineScrollListener = new ScrollSyncListener(this, 0);
    public final ScrollSyncListener channelScrollListener = new ScrollSyncListener(this, 1);
    /**
     * Accumulated horizontal scroll of the program rows in pixels, never below 0; it is copied
     * into timeCursor.scrollOffset on every change.
     */
    public int timelineOffset = 0;
    public EpgChannelSource epgChannelSource;
    public EpgDataSource timeCursor;
    public LiveChannelEntity focusedChannel = null;
    /**
     * Row and column of the open detail popup, or -1 when no popup is shown; dismissDetailPopup
     * resets both.
     */
    public int detailRowIndex = -1;
    public int detailColumnIndex = -1;
    public String currentDate = b0_2.Q("yyyy-MM-dd");
    public View popupBackdrop;
    public LinearLayout detailPopup;
    /**
     * Parent for the popup and backdrop when set; otherwise the popup is added to this view
     * itself.
     */
    public ViewGroup popupOverlayContainer;
    /**
     * Its top edge limits the space below the anchor when choosing where the popup goes.
     */
    public View popupAnchorView;
    public DateNavigateListener dateNavigateListener;
    public VisibleRangeListener visibleRangeListener;
    public FocusedChannelListener focusedChannelListener;
    public Runnable topFocusRequest;
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Last range passed to the controller, -1 until the first report, so an unchanged range is not
     * sent twice.
     */
    public int firstVisiblePosition = -1;
    public int lastVisiblePosition = -1;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public com.google.gson.internal.CapturedCallback gsonCache;

    public static void applyLayoutSpace(EPGView epgView, RecyclerView recyclerView) {
        epgView.setVerticalExtraLayoutSpace(recyclerView);
    }

    /**
     * Reports the program list's visible rows to the controller only when something changed. Both
     * positions are clamped to the item list and then to the controller's channels. The cached
     * range is updated before the compact-mode and request-id checks, so a rejected report is not
     * retried for the same range.
     */
    public static void reportVisibleRange(EPGView epgView) {
        if (epgView.visibleRangeListener == null || epgView.epgItems.isEmpty()) return;

        var lm = epgView.binding.programRecycler.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        LinearLayoutManager llm = (LinearLayoutManager) lm;

        int first = llm.findFirstVisibleItemPosition();
        int last = llm.findLastVisibleItemPosition();
        if (first < 0 || last < 0) return;

        first = Math.max(0, Math.min(first, epgView.epgItems.size() - 1));
        last = Math.max(0, Math.min(last, epgView.epgItems.size() - 1));
        if (first > last) return;

        if (first == epgView.firstVisiblePosition && last == epgView.lastVisiblePosition) return;

        epgView.firstVisiblePosition = first;
        epgView.lastVisiblePosition = last;
        
        // The listener is assumed to be an EpgChannelListener; its controller and requestId tie
        // this report to one load request.
        EpgChannelListener l = (EpgChannelListener) epgView.visibleRangeListener;
        EpgController controller = l.controller;
        if (!AppConfig.getInstance().compactMode) return;

        int requestId = l.requestId;
        if (!controller.isRequestCurrent(requestId)) return;

        ArrayList<?> channels = controller.channels;
        if (channels.isEmpty()) return;

        int from = Math.max(0, Math.min(first, channels.size() - 1));
        int to = Math.max(0, Math.min(last, channels.size() - 1));
        if (from > to) return;

        // Channels are loaded in pages of five; the page around the centre (or the current channel)
        // is requested, plus a neighbouring page when the visible range comes close to its edge.
        int center = (to - from) / 2 + from;
        int page = center / 5;
        LiveChannelEntity current = controller.currentChannel;
        int currentIndex = controller.indexOfChannel(current != null ? current.getId() : null);
        // Only the center handed to loadPages moves to the current channel; page was already
        // derived from the midpoint of the visible range.
        if (currentIndex >= from && currentIndex <= to) {
            center = currentIndex;
        }

        HashSet<Integer> pages = new HashSet<>();
        pages.add(page);
        int nextPage = page + 1;
        int pageEnd = Math.min(nextPage * 5 - 1, channels.size() - 1);
        int lastPage = channels.isEmpty() ? -1 : (channels.size() - 1) / 5;
        if (page < lastPage && pageEnd - to <= 3) {
            pages.add(nextPage);
        }
        if (page > 0 && from - page * 5 <= 3) {
            pages.add(page - 1);
        }
        controller.loadPages(pages, requestId, center);
    }

    /**
     * setTextSize with a plain float is read as sp; font padding is turned off so the card's
     * margins alone set the spacing.
     */
    public static TextView createTextView(Context context, int text_size_sp, int color_res, boolean bold) {
        TextView tv = new TextView(context);
        tv.setTextColor(context.getColor(color_res));
        tv.setTextSize(text_size_sp);
        tv.setIncludeFontPadding(false);
        if (bold) {
            tv.setTypeface(tv.getTypeface(), android.graphics.Typeface.BOLD);
        }
        return tv;
    }

    /**
     * Slot width shared across 1670 units, with at least 250. For example, 5 slots give 334 and 10
     * slots give 250, since 167 is raised to the floor. With no slots the width is 250 dp
     * converted to pixels.
     */
    private int getMaxItemWidth() {
        if (!this.timeSlots.isEmpty()) {
            return Math.max(1670 / this.timeSlots.size(), 250);
        }
        return UiUtils.dp2px(250);
    }

    /**
     * Measures the view at an exact width with unbounded height. It returns the height (raised to
     * at least the minimum) with true when that height fits the maximum, else the maximum with
     * false.
     */
    public static androidx.browser.trusted.g_2 measurePopupSize(LinearLayout view, int width_px, int max_height_px, int min_height_px) {
        int max_height = Math.max(min_height_px, max_height_px);
        view.measure(View.MeasureSpec.makeMeasureSpec(width_px, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measured = Math.max(min_height_px, view.getMeasuredHeight());
        if (measured <= max_height) {
            return new androidx.browser.trusted.g_2(measured, true);
        }
        return new androidx.browser.trusted.g_2(max_height, false);
    }

    /**
     * Tries widths from preferred upward in 40 dp steps until the content fits both the height
     * limit and the available space, or until the width reaches max_width. Because the step is
     * capped with Math.min, the loop always ends at max_width. The result records both fit flags,
     * so the caller can compare the two sides.
     */
    public static PopupLayoutResult choosePopupLayout(LinearLayout v, boolean showAbove, int preferred, int max_width, int min_height, int max_height, int available) {
        int step = UiUtils.dp2px(40);
        int cardMaxHeight = Math.max(min_height, max_height);
        int width = preferred;

        // Widen the popup step by step until its content fits both the height limit and the available space.
        while (true) {
            androidx.browser.trusted.g_2 measured = measurePopupSize(v, width, cardMaxHeight, min_height);
            boolean fitsAvail = available >= measured.a;
            PopupLayoutResult result = new PopupLayoutResult(showAbove, width, cardMaxHeight, measured.b, fitsAvail, available);

            if ((measured.b && fitsAvail) || width == max_width) return result;
            width = Math.min(max_width, width + step);
        }
    }

    private void setVerticalExtraLayoutSpace(RecyclerView recyclerView) {
        var layoutManager = recyclerView.getLayoutManager();
        // With no layout manager yet, the call is posted to run again later instead of being
        // dropped.
        if (layoutManager == null) {
            recyclerView.post(new com.tekartik.galnerio.TwoArgTask(this, recyclerView, 23));
            return;
        }
        // Extra layout space lets the list lay out rows beyond the screen, so focus can move to
        // rows that are not yet visible.
        if (layoutManager instanceof V7LinearLayoutManager) {
            ((V7LinearLayoutManager) layoutManager).setExtraLayoutSpace(UiUtils.dp2px(120));
        }
    }

    public EPGView(Context context) {
        this(context, null);
    }

    public EPGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.binding = EpgLayoutBinding.inflate(LayoutInflater.from(context), this, true);

        // Any SpacesItemVerDecoration already present is removed before this one is added, so the
        // spacing is never applied twice.
        SpacesItemVerDecoration verticalSpaceItemDecoration2 = new SpacesItemVerDecoration(UiUtils.dp2px(5), 0, 0);
        binding.channelRecycler.setAnimation(null);

        RecyclerView topRecyclerView = binding.channelRecycler;
        for (int i = topRecyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (topRecyclerView.getItemDecorationAt(i) instanceof SpacesItemVerDecoration) {
                topRecyclerView.removeItemDecorationAt(i);
            }
        }
        topRecyclerView.addItemDecoration(verticalSpaceItemDecoration2);
        topRecyclerView.setHasFixedSize(true);
        setVerticalExtraLayoutSpace(topRecyclerView);

        // The channel and program lists share this listener, so a vertical scroll in either one
        // can drive the other; the time header has its own listener.
        ScrollSyncListener scrollSyncListener = this.channelScrollListener;

        topRecyclerView.addOnScrollListener(scrollSyncListener);

        RecyclerView timelineRow = binding.timelineRecycler;
        timelineRow.setHasFixedSize(true);
        timelineRow.addOnScrollListener(this.timelineScrollListener);

        SpacesItemVerDecoration bottomSpace = new SpacesItemVerDecoration(UiUtils.dp2px(5), 0, 0);

        RecyclerWithPositionView recyclerView = binding.programRecycler;
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(scrollSyncListener);
        recyclerView.setAnimation(null);

        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof SpacesItemVerDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        recyclerView.addItemDecoration(bottomSpace);
        setVerticalExtraLayoutSpace(recyclerView);
    }

    @Override
    public final boolean dispatchKeyEvent(android.view.KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Both the down and up events of back or escape are consumed while a popup is open. Only
        // the down event dismisses it, and the up event never reaches the parent to close the
        // screen.
        if ((keyCode == android.view.KeyEvent.KEYCODE_BACK || keyCode == android.view.KeyEvent.KEYCODE_ESCAPE)
                && detailPopup != null) {
            if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
                dismissDetailPopup();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Takes the popup and backdrop out of whatever parent holds them, then clears every pending
     * callback and message on mainHandler. It does nothing harmful when no popup is open.
     */
    public final void dismissDetailPopup() {
        if (detailPopup != null) {
            ViewGroup parent = detailPopup.getParent() instanceof ViewGroup ? (ViewGroup) detailPopup.getParent() : null;
            if (parent != null) parent.removeView(detailPopup);
        }
        if (popupBackdrop != null) {
            ViewGroup parent = popupBackdrop.getParent() instanceof ViewGroup ? (ViewGroup) popupBackdrop.getParent() : null;
            if (parent != null) parent.removeView(popupBackdrop);
        }
        mainHandler.removeCallbacksAndMessages(null);
        popupBackdrop = null;
        detailPopup = null;
        detailRowIndex = -1;
        detailColumnIndex = -1;
    }

    public final void focusChannel(int position) {
        // Positions outside epgItems are ignored; the controller gets the listener's requestId so
        // it can tell whether the focus event is current.
        if (focusedChannelListener != null && position >= 0 && position < epgItems.size()) {
            EpgChannelListener listener = (EpgChannelListener) focusedChannelListener;
            listener.controller.onChannelFocused(position, listener.requestId);
        }
    }

    /**
     * Applies the same horizontal delta to every program row currently attached to the list,
     * except the row that scrolled. This keeps all visible rows at one time offset.
     */
    public final void scrollOtherTimelines(RecyclerView ignore, int dx) {
        int count = binding.programRecycler.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = binding.programRecycler.getChildAt(i);
            if (child != ignore && child instanceof RecyclerWithPositionView) {
                ((RecyclerWithPositionView) child).scrollHorizontallyBy(dx);
            }
        }
    }

    public final void scrollChannelsTo(RecyclerWithPositionView recyclerView, int position) {
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) return;
        
        int maxPosition = recyclerView.getAdapter().getItemCount() - 1;
        position = Math.max(0, Math.min(position, maxPosition));
        
        var lm = recyclerView.getLayoutManager();
        
        // Every scroll listener is removed during the programmatic jump, so the jump does not echo
        // back as a user scroll. Afterwards only channelScrollListener is added back.
        recyclerView.clearOnScrollListeners();
        recyclerView.stopScroll();
        
        recyclerView.setSelectedPosition(position);
        
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;

            // Centres a 100 dp row in the padded height. For example, a height of 700 px with no
            // padding and a 100 px row gives an offset of (700 - 100) / 2 = 300. A list no taller
            // than one row gets just the top padding.
            int itemH = UiUtils.dp2px(100);
            int availableH = recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
            int offset;
            if (availableH <= itemH) {
                offset = recyclerView.getPaddingTop();
            } else {
                offset = recyclerView.getPaddingTop() + (availableH - itemH) / 2;
            }
            llm.scrollToPositionWithOffset(position, offset);
        } else {
            recyclerView.scrollToPosition(position);
        }
        
        recyclerView.addOnScrollListener(this.channelScrollListener);
    }

    /**
     * The offset is clamped at 0: an offset of 50 with dx of -80 becomes 0. The header still
     * scrolls by the full dx, with its listener detached so the scroll does not come back here.
     * The header is skipped when it started the scroll.
     */
    public final void scrollTimelineBy(RecyclerView ignore, int dx) {
        int relative = timelineOffset + dx;
        timelineOffset = Math.max(relative, 0);
        timeCursor.scrollOffset = timelineOffset;
        updateTimelineIndicator();
        if (binding.timelineRecycler != ignore) {
            binding.timelineRecycler.clearOnScrollListeners();
            binding.timelineRecycler.scrollBy(dx, 0);
            binding.timelineRecycler.addOnScrollListener(timelineScrollListener);
        }
    }

    public final void showDetailPopup(View anchorView, LiveEpgEntity entry, int row, int col) {
        // Entries with id -2 never open a popup, and neither does a parent that has not been laid
        // out yet (width or height 0). The previous popup is always removed first.
        if (anchorView == null || entry == null || entry.getId() == -2) return;

        dismissDetailPopup();
        ViewGroup parent = popupOverlayContainer != null ? popupOverlayContainer : this;
        int pw = parent.getWidth();
        int rootH = parent.getHeight();
        if (pw <= 0 || rootH <= 0) return;

        detailRowIndex = row;
        detailColumnIndex = col;

        LinearLayout content = new LinearLayout(anchorView.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = UiUtils.dp2px(24);
        int padV = UiUtils.dp2px(20);
        content.setPadding(pad, padV, pad, padV);
        content.setBackgroundResource(R.drawable.shape_radius_black3_24);

        LinearLayout main_container = new LinearLayout(anchorView.getContext());
        main_container.setOrientation(LinearLayout.VERTICAL);

        TextView time_view = createTextView(anchorView.getContext(), 22, R.color.black_9, false);
        String from = b0_2.A(entry.getStartTime(), "MMM dd, HH:mm");
        String to = b0_2.A(entry.getEndTime(), "MMM dd, HH:mm");
        time_view.setText(from + " - " + to);
        main_container.addView(time_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String title = entry.getTitle() != null && !entry.getTitle().isEmpty() ? entry.getTitle() : getContext().getString(R.string.no_epg);
        String desc = entry.getDescription() != null && !entry.getDescription().isEmpty() ? entry.getDescription() : anchorView.getContext().getString(R.string.default_description);

        TextView title_view = createTextView(anchorView.getContext(), 26, R.color.white, true);
        title_view.setText(title);
        LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title_params.setMargins(0, UiUtils.dp2px(10), 0, 0);
        main_container.addView(title_view, title_params);

        TextView desc_view = createTextView(anchorView.getContext(), 22, R.color.white, false);
        desc_view.setText(desc);
        desc_view.setLineSpacing(UiUtils.dp2px(4), 1f);
        LinearLayout.LayoutParams desc_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        desc_params.setMargins(0, UiUtils.dp2px(18), 0, 0);
        main_container.addView(desc_view, desc_params);

        content.addView(main_container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout popupContainer = new LinearLayout(anchorView.getContext());
        popupContainer.setOrientation(LinearLayout.VERTICAL);
        popupContainer.setFocusable(false);
        popupContainer.setFocusableInTouchMode(false);
        popupContainer.setClickable(true);
        popupContainer.setClipChildren(false);
        popupContainer.setClipToPadding(false);
        popupContainer.setElevation(UiUtils.dp2px(8));

        int widthHint = UiUtils.dp2px(AppConfig.getInstance().compactMode ? 620 : 720);
        int arrowW = UiUtils.dp2px(28);
        int arrowH = UiUtils.dp2px(16);
        int gap = UiUtils.dp2px(10);
        int screenPad = UiUtils.dp2px(16);
        // The minimum height is at most 140 dp, and never more than the room left after screen
        // padding and the arrow. It is kept at least 1 so a very short parent still gets a valid
        // measure.
        int minHeightLocal = Math.min(UiUtils.dp2px(140), (rootH - screenPad * 2) - arrowH);
        minHeightLocal = Math.max(1, minHeightLocal);
        int maxHeightLocal = Math.max(minHeightLocal, rootH - screenPad * 2 - arrowH);
        int widthMax = Math.max(UiUtils.dp2px(320), pw - screenPad * 2);
        int preferredWidth = Math.min(widthHint, widthMax);

        int[] loc = new int[2];
        int[] rootLoc = new int[2];
        anchorView.getLocationOnScreen(loc);
        parent.getLocationOnScreen(rootLoc);
        // Anchor bounds are turned into the parent's coordinates by subtracting the two on-screen
        // positions.
        int anchorLeft = loc[0] - rootLoc[0];
        int anchorTop = loc[1] - rootLoc[1];
        int anchorBottom = anchorTop + anchorView.getHeight();
        int anchorCenterX = anchorLeft + anchorView.getWidth() / 2;

        int contentBottom;
        if (popupAnchorView == null) {
            contentBottom = parent.getHeight();
        } else {
            int[] cLoc = new int[2];
            int[] rLoc = new int[2];
            popupAnchorView.getLocationOnScreen(cLoc);
            parent.getLocationOnScreen(rLoc);
            contentBottom = cLoc[1] - rLoc[1];
            // A popupAnchorView above the parent's top, or below its bottom, falls back to the
            // full parent height.
            if (contentBottom <= 0 || contentBottom > parent.getHeight()) contentBottom = parent.getHeight();
        }

        int topAvailable = anchorTop - gap - screenPad - arrowH;
        int bottomAvailable = Math.min(rootH, contentBottom) - anchorBottom - gap - screenPad - arrowH;

        boolean showAbove = true;
        PopupLayoutResult aboveLayout = choosePopupLayout(content, true, preferredWidth, widthMax, minHeightLocal, maxHeightLocal, topAvailable);
        PopupLayoutResult belowLayout = choosePopupLayout(content, false, preferredWidth, widthMax, minHeightLocal, maxHeightLocal, bottomAvailable);

        // Side choice: a side where the popup fits the space wins. Otherwise a side where it fits
        // the height limit wins. After that the side with more space wins, and ties go above.
        if (aboveLayout.fitsAvailable && !belowLayout.fitsAvailable) {
            showAbove = true;
        } else if (!aboveLayout.fitsAvailable && belowLayout.fitsAvailable) {
            showAbove = false;
        } else if (aboveLayout.fitsMaxHeight != belowLayout.fitsMaxHeight) {
            showAbove = aboveLayout.fitsMaxHeight;
        } else if (aboveLayout.available == belowLayout.available) {
            showAbove = true;
        } else {
            showAbove = aboveLayout.available > belowLayout.available;
        }

        PopupLayoutResult chosenLayout = showAbove ? aboveLayout : belowLayout;
        int width = chosenLayout.width;
        int cardMaxHeight = chosenLayout.maxHeight;
        // The content is measured again at the chosen width, because the last measure came from
        // the below-side search and may have used another width.
        int contentHeight = measurePopupSize(content, width, cardMaxHeight, minHeightLocal).a;
        int totalPopupHeight = contentHeight + arrowH;
        int left = anchorCenterX - width / 2;
        // The popup is centred on the anchor and then clamped inside screenPad. At density 1, an
        // anchor centred at x=100 with a 720 px popup gives -260, which becomes 16.
        left = Math.max(screenPad, Math.min(left, Math.max(screenPad, pw - width - screenPad)));

        // The arrow points at the anchor centre but stays within the card. With the numbers above,
        // 100 - 16 - 14 = 70.
        int arrowLeft = Math.max(0, Math.min(width - arrowW, anchorCenterX - left - arrowW / 2));

        TriangleView triangleView = new TriangleView(anchorView.getContext());
        triangleView.setColor(0xFF333333);
        int topY;

        // Above the anchor the arrow goes under the content; below it the arrow goes first. The
        // child order sets which edge the arrow sits on.
        if (chosenLayout.showAbove) {
            popupContainer.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
            triangleView.setDirection(1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(arrowW, arrowH);
            params.leftMargin = arrowLeft;
            popupContainer.addView(triangleView, params);
            topY = anchorTop - totalPopupHeight - gap;
        } else {
            topY = anchorBottom + gap;
            triangleView.setDirection(0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(arrowW, arrowH);
            params.leftMargin = arrowLeft;
            popupContainer.addView(triangleView, params);
            popupContainer.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
        }

        // Finally the popup is pushed back inside the vertical screen padding, with the top edge
        // winning when the popup is taller than the parent allows.
        if (topY < screenPad) {
            topY = screenPad;
        } else if (topY + totalPopupHeight > rootH - screenPad) {
            topY = Math.max(screenPad, rootH - totalPopupHeight - screenPad);
        }

        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(width, totalPopupHeight);
        layoutParams.e = 0;
        layoutParams.i = 0;
        layoutParams.leftMargin = left;
        layoutParams.topMargin = topY;

        View backdrop = new View(anchorView.getContext());
        backdrop.setBackgroundColor(0x99000000);
        backdrop.setClickable(true);
        backdrop.setFocusable(false);
        backdrop.setFocusableInTouchMode(false);
        backdrop.setOnClickListener(v -> dismissDetailPopup());
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams backdropParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backdropParams.e = 0;
        backdropParams.i = 0;
        // The backdrop is added before the popup and both are raised in the same order, so the
        // popup sits over the backdrop and the backdrop over all other children.
        parent.addView(backdrop, backdropParams);
        popupBackdrop = backdrop;
        parent.addView(popupContainer, layoutParams);
        detailPopup = popupContainer;
        popupBackdrop.bringToFront();
        detailPopup.bringToFront();
    }

    public final void scheduleDateRefresh() {
        // The refresh is posted on the program list only when b0_2.d0 accepts currentDate.
        if (!b0_2.d0(currentDate)) return;
        binding.programRecycler.post(new EpgRefreshTask(this, 1));
    }

    public final void updateTimelineIndicator() {
        // With no slots, or when b0_2.d0 rejects currentDate, the marker and line are hidden, but
        // a refresh is still scheduled.
        if (timeSlots.isEmpty() || !b0_2.d0(currentDate)) {
            binding.currentTimeMarker.setVisibility(View.GONE);
            binding.currentTimeLine.setVisibility(View.GONE);
            scheduleDateRefresh();
            return;
        }

        String currentTimeFormat = b0_2.Q("yyyy-MM-dd'T'HH:mm:ss");
        String startTimeFormat = timeSlots.get(0);
        int xPos = 0;

        try {
            var startTime = b0_2.J(startTimeFormat);
            var currentTime = b0_2.J(currentTimeFormat);
            
            int diffMins = 0;
            if (startTime != null && currentTime != null) {
                // Only hours and minutes are compared, not dates. With a first slot at 18:00 and
                // the time now 19:15, diffMins is 75; with 4 slots the width is 417, so xPos is
                // 417 * 75 / 30 = 1042.
                int hourDiff = currentTime.get(Calendar.HOUR_OF_DAY) - startTime.get(Calendar.HOUR_OF_DAY);
                int minDiff = currentTime.get(Calendar.MINUTE) - startTime.get(Calendar.MINUTE);
                diffMins = hourDiff * 60 + minDiff;
            }
            
            xPos = (getMaxItemWidth() * diffMins) / 30;
        } catch (Exception ignored) {
            // the indicator then stays at the start of the timeline
        }

        // The marker shows only while its position minus the scroll offset falls within the
        // header's width, both ends included.
        int relative = xPos - timelineOffset;
        boolean isVisible = relative >= 0 && relative <= binding.timelineRecycler.getWidth();
        binding.currentTimeMarker.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.currentTimeLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.currentTimeLine.getLayoutParams();
        // xPos is in dp, as the slot widths of getMaxItemWidth are, so it goes through dp2px with the inset.
        params.setMarginStart(UiUtils.dp2px(xPos - 10));
        binding.currentTimeLine.setLayoutParams(params);
        scheduleDateRefresh();
    }

    public void setDetailPopupOverlay(ViewGroup container, View anchor) {
        this.popupOverlayContainer = container;
        this.popupAnchorView = anchor;
    }

    public void setOnDateNavigateRequestListener(DateNavigateListener listener) {
        this.dateNavigateListener = listener;
    }

    public void setOnFocusedChannelChangeListener(FocusedChannelListener listener) {
        this.focusedChannelListener = listener;
    }

    public void setOnTopFocusRequestListener(Runnable listener) {
        this.topFocusRequest = listener;
    }

    public void setOnVisibleChannelRangeChangeListener(VisibleRangeListener listener) {
        this.visibleRangeListener = listener;
    }
}
