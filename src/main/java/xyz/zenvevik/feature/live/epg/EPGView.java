/*
 * Lays out a programme guide made of a channel list, a horizontal time line and a grid whose rows
 * are horizontally scrolling lists, and keeps them moving together. Two shared scroll listeners
 * feed scroll events back into scrollSiblings, scrollTimeLine and scrollToChannel, which detach
 * listeners while they scroll so programmatic moves do not echo. scrollOffset is the grid's
 * horizontal position and is copied into programAdapter on every change; updateDateIndicator reads
 * it to place the now marker. showPopup builds a detail card plus a dimming view inside an
 * overlay, and dismissPopup, Back/Escape and resetForNewDate tear it down through popupLayout and
 * overlayView.
 */
package xyz.zenvevik.feature.live.epg;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.PopupHeight;

import app.runnable.DetailRequest;

import app.presenter.ActionDispatcher;

import app.sports.ActionClickListener;

import app.channel.ChannelAdapter;
import adapter.ProgramListAdapter;

import app.epg.listener.DateNavigateListener;
import app.epg.listener.EpgController;
import app.epg.listener.EpgFocusTask;
import app.epg.listener.EpgScrollListener;
import app.epg.listener.FocusedChannelListener;
import app.epg.listener.PopupPlacement;
import app.epg.listener.VisibleRangeListener;

import app.ui.binding.EpgRecyclerBinding;

import java.util.ArrayList;
import java.util.Calendar;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.RecyclerWithPositionView;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.TriangleView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.tvrecyclerview.V7LinearLayoutManager;

public class EPGView extends ConstraintLayout
{
    public final EpgRecyclerBinding binding;

    /**
     * Channel list for the grid; its size bounds the visible-range and focused-channel indices.
     */
    public final ArrayList channels = new ArrayList<>();

    /**
     * Start times of the time-line slots; element 0 is the origin for the now offset and the count
     * sets the slot width in getMaxItemWidth.
     */
    public final ArrayList<String> epgStartTimes = new ArrayList<>();

    public final ArrayList pendingItems = new ArrayList<>();

    public VisibleRangeListener visibleRangeListener;

    public FocusedChannelListener focusedChannelListener;

    public Runnable topFocusRequest;

    public ViewGroup detailPopupOverlay;

    public View detailPopupAnchor;

    /**
     * Timeline listener built with mode 0; it is detached while the time line is scrolled from
     * code so that scroll does not feed back.
     */
    public final EpgScrollListener timeLineScrollListener;

    /**
     * A single instance serves both the channel list and the grid, built with mode 1;
     * scrollToChannel re-attaches it after moving a row.
     */
    public final EpgScrollListener gridScrollListener;

    /**
     * Horizontal grid offset in pixels, never below zero; programAdapter.scrollOffset mirrors it.
     */
    public int scrollOffset;

    public ProgramListAdapter programAdapter;

    public ChannelAdapter channelAdapter;

    public LiveChannelEntity selectedChannel;

    public View overlayView;

    public LinearLayout popupLayout;

    /**
     * Anchor coordinates of the open popup; -1 on both means no popup is shown.
     */
    public int popupAnchorX;

    public int popupAnchorY;

    /**
     * Day shown, as yyyy-MM-dd; the indicator and postFocusToday act only when it is today.
     */
    public String selectedDate;

    public DateNavigateListener dateNavigateListener;

    public int lastRequestedIndex;

    /**
     * Last reported visible channel range; -1 forces the next real range to count as a change.
     */
    public int firstVisible;

    public int lastVisible;

    public ActionDispatcher actionDispatcher;

    /**
     * Bound to the main looper; dismissPopup clears everything queued on it.
     */
    public final Handler handler = new Handler( Looper.getMainLooper() );

    public EPGView( Context context )
    {
        this( context, null );
    }

    public EPGView( Context paramContext, AttributeSet attrs )
    {
        this( paramContext, attrs, 0 );
    }

    public EPGView( Context context, AttributeSet paramAttributeSet, int paramInt )
    {
        super(context, paramAttributeSet, paramInt);
        // Listeners are created before inflation because the list setup below attaches them.
        this.timeLineScrollListener = new EpgScrollListener( this, 0);
        this.gridScrollListener = new EpgScrollListener( this, 1);
        this.scrollOffset = 0;
        this.selectedChannel = null;
        this.popupAnchorX = -1;
        this.popupAnchorY = -1;
        this.selectedDate = DateUtils.formatNow( "yyyy-MM-dd" );
        this.lastRequestedIndex = ZERO;
        this.firstVisible = -1;
        this.lastVisible = -1;
        // Inflates the guide layout and attaches it to this view, so binding children are live
        // from here on.
        this.binding = EpgRecyclerBinding.inflate( LayoutInflater.from( context ), this, true );
        RecyclerView.ItemDecoration spacing = new SpacesItemVerDecoration( UiUtils.dp2px( 5.0F ), 0, 0 );
        this.binding.channels.setAnimation( null );
        RecyclerView channel = this.binding.channels;
        // Removes any spacing decoration already present before adding one, so spacing is never
        // doubled; walking backwards keeps unvisited indices valid while removing.
        for ( int i = channel.getItemDecorationCount() - 1; i >= 0;--i )
        {
            RecyclerView.ItemDecoration res = channel.getItemDecorationAt( i );
            if ( res instanceof SpacesItemVerDecoration )
            {
                channel.removeItemDecorationAt( i );
            }
        }
        channel.addItemDecoration( spacing );
        channel.setHasFixedSize( true );
        // The layout manager may not be attached yet; setVerticalExtraLayoutSpace handles that
        // case by posting.
        applyExtraLayoutSpace( this, channel );
        EpgScrollListener scrollRight3 = this.gridScrollListener;
        // The channel list and the grid share gridScrollListener, so a scroll in either reaches
        // the same handler.
        channel.addOnScrollListener( scrollRight3 );
        RecyclerView timeLine = this.binding.timeLine;
        timeLine.setHasFixedSize( true );
        RecyclerView.OnScrollListener scrollRight4 = this.timeLineScrollListener;
        timeLine.addOnScrollListener( scrollRight4 );
        SpacesItemVerDecoration decoration = new SpacesItemVerDecoration( UiUtils.dp2px( 5.0F ), 0, 0
                                                );
        SpacesItemVerDecoration finalItemDecoration = decoration;
        RecyclerWithPositionView epg = this.binding.epg;
        epg.setHasFixedSize( true );
        EpgScrollListener epgScrollRight3 = this.gridScrollListener;
        epg.addOnScrollListener( epgScrollRight3 );
        epg.setAnimation( null );

        for ( int i = epg.getItemDecorationCount() - 1; i >= 0;--i )
        {
            RecyclerView.ItemDecoration decorationAt = epg.getItemDecorationAt( i );
            if ( decorationAt instanceof SpacesItemVerDecoration )
            {
                epg.removeItemDecorationAt( i );
            }
        }

        // Same replace-then-add pattern as for the channel list, giving each grid row 5 dp of
        // vertical spacing.
        epg.addItemDecoration( finalItemDecoration );
        applyExtraLayoutSpace( this, epg );
    }

    public static void applyExtraLayoutSpace( EPGView tvGridView, RecyclerView recyclerView )
    {
        tvGridView.setVerticalExtraLayoutSpace( recyclerView);
    }

    /**
     * Pixel width of one time-line slot: 1670 split across the slots, but at least 250; with 4
     * slots that is 417, with 10 it is 250. With no slots it falls back to 250 dp converted to
     * pixels.
     */
    private int getMaxItemWidth()
    {
        if ( !this.epgStartTimes.isEmpty() )
        {
            return Math.max( 1670 / this.epgStartTimes.size(), 250 );
        }

        return UiUtils.dp2px( 250.0F );
    }

    /**
     * Gives the vertical lists 120 dp of extra layout space, only when their layout manager is a
     * V7LinearLayoutManager; other managers are left alone.
     */
    private void setVerticalExtraLayoutSpace( RecyclerView recyclerView )
    {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if ( layoutManager == null )
        {
            // not attached yet, retry once the layout manager is set
            recyclerView.post( new DetailRequest( 20, this, recyclerView ) );
        }
        else if ( layoutManager instanceof V7LinearLayoutManager )
        {
            ( (V7LinearLayoutManager) layoutManager ).setExtraLayoutSpace( UiUtils.dp2px( 120.0F ) );
        }
    }

    public void setDetailPopupOverlay( ViewGroup viewGroup, View view )
    {
        this.detailPopupOverlay = viewGroup;
        this.detailPopupAnchor = view;
    }

    public void setOnDateNavigateRequestListener( DateNavigateListener dateNavigateListener )
    {
        this.dateNavigateListener = dateNavigateListener;
    }

    public void setOnFocusedChannelChangeListener( FocusedChannelListener focusedChannelListener )
    {
        this.focusedChannelListener = focusedChannelListener;
    }

    public void setOnTopFocusRequestListener( Runnable runnable )
    {
        this.topFocusRequest = runnable;
    }

    public void setOnVisibleChannelRangeChangeListener( VisibleRangeListener visibleRangeListener )
    {
        this.visibleRangeListener = visibleRangeListener;
    }

    /**
     * Posts EpgFocusTask to the grid so it runs after pending layout; does nothing for any day but
     * today.
     */
    public final void postFocusToday()
    {
        if ( !DateUtils.isToday( this.selectedDate ) )
        {
            return;
        }

        this.binding.epg.post( new EpgFocusTask( this, 1));
    }

    @Override
    public final boolean dispatchKeyEvent( KeyEvent keyEvent )
    {
        int keyCode = keyEvent.getKeyCode();
        // Back and Escape are consumed on both press and release while a popup is open;
        // only the press dismisses it.
        if ( ( keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE ) && this.popupLayout != null )
        {
            if ( keyEvent.getAction() == KeyEvent.ACTION_DOWN )
            {
                dismissPopup();
            }

            return true;
        }

        // Every other key, and Back/Escape with no popup open, goes through normal dispatch.
        return super.dispatchKeyEvent( keyEvent );
    }

    /**
     * Safe to call with no popup: each view is detached only if it still has a ViewGroup parent,
     * then the handler queue is cleared and the fields go back to their no-popup values.
     */
    public final void dismissPopup()
    {
        View view = this.popupLayout;
        if ( view != null )
        {
            ViewGroup viewGroup = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
            if ( viewGroup != null )
            {
                viewGroup.removeView( view );
            }
        }

        View view2 = this.overlayView;
        if ( view2 != null )
        {
            ViewGroup viewGroup2 = view2.getParent() instanceof ViewGroup ? (ViewGroup) view2.getParent() : null;
            if ( viewGroup2 != null )
            {
                viewGroup2.removeView( view2 );
            }
        }

        // Null token removes every pending callback and message posted through this handler.
        this.handler.removeCallbacksAndMessages(null);
        this.overlayView = null;
        this.popupLayout = null;
        this.popupAnchorX = -1;
        this.popupAnchorY = -1;
    }

    /**
     * Before another date's programmes load: the popup closes and the rows and the time line go
     * back to the start of the day.
     */
    public final void resetForNewDate()
    {
        dismissPopup();
        this.scrollOffset = 0;
        // Requires programAdapter to be set; the adapter's offset is kept equal to scrollOffset.
        this.programAdapter.scrollOffset = 0;
        this.binding.timeLine.scrollToPosition( 0 );
        // Clearing the stored range makes the next updateVisibleRange report whatever range is
        // visible.
        this.firstVisible = -1;
        this.lastVisible = -1;
    }

    /**
     * Ignores indices outside the channel list; otherwise hands the index and the listener's
     * requestId to its controller's onGroupScrolled.
     */
    public final void notifyFocusedChannel( int groupIndex )
    {
        if ( this.focusedChannelListener == null )
        {
            return;
        }
        if ( groupIndex >= 0 && groupIndex < this.channels.size() )
        {
             FocusedChannelListener focusedChannelListener=this.focusedChannelListener;
             // The listener is expected to be an epg.EpgChannelListener; any other implementation
             // fails this cast.
             epg.EpgChannelListener channelListener=(epg.EpgChannelListener)focusedChannelListener;
             EpgController epgController = channelListener.controller;
             epgController.onGroupScrolled( groupIndex, channelListener.requestId );
        }
    }

    /**
     * Applies one row's horizontal scroll to every other visible grid row so all rows stay
     * aligned; the source row is skipped because it has already moved.
     */
    public final void scrollSiblings( RecyclerView recyclerView, int dx )
    {
        int countChild = this.binding.epg.getChildCount();

        for ( int i = 0; i < countChild;++i )
        {
            View child = this.binding.epg.getChildAt( i );
            if ( child != recyclerView && child instanceof RecyclerWithPositionView )
            {
                 RecyclerWithPositionView epgItem=( RecyclerWithPositionView )child;
                 epgItem.scrollHorizontallyBy( dx );
            }
        }
    }

    /**
     * Scrolls a row to a clamped position with its scroll listeners detached; empty or adapterless
     * rows are left untouched. Position 7 with 5 items becomes 4, and -3 becomes 0.
     */
    public final void scrollToChannel( RecyclerWithPositionView recyclerWithPositionView, int position )
    {
        if ( recyclerWithPositionView.getAdapter() != null && recyclerWithPositionView.getAdapter().getItemCount() != 0 )
        {
            int target = Math.max( 0, Math.min( position, recyclerWithPositionView.getAdapter().getItemCount() - 1 ) );
            RecyclerView.LayoutManager layoutManager = recyclerWithPositionView.getLayoutManager();
            // Removes all scroll listeners, not only the grid one, and only gridScrollListener is
            // added back afterwards.
            recyclerWithPositionView.clearOnScrollListeners();
            recyclerWithPositionView.stopScroll();
            recyclerWithPositionView.setSelectedPosition( target );
            if ( layoutManager instanceof LinearLayoutManager )
            {
                int itemHeight = UiUtils.dp2px( 100.0F );
                int innerHeight = recyclerWithPositionView.getHeight() - recyclerWithPositionView.getPaddingTop() - recyclerWithPositionView.getPaddingBottom();
                // Centres a 100 dp item inside the padded height: with height 600, paddings 20 and
                // 20 and an item of 200 px, inner is 560 and offset is (560 - 200) / 2 + 20 = 200.
                // When the item is taller than the inner height, it aligns to the top padding.
                int offset = innerHeight <= itemHeight ? recyclerWithPositionView.getPaddingTop() : ( innerHeight - itemHeight ) / 2 + recyclerWithPositionView.getPaddingTop();
                ( (LinearLayoutManager) layoutManager ).scrollToPositionWithOffset( target, offset );
            }
            else
            {
                recyclerWithPositionView.scrollToPosition( target );
            }

            RecyclerView.OnScrollListener scrollRight5 = this.gridScrollListener;
            recyclerWithPositionView.addOnScrollListener( scrollRight5 );
        }
    }

    /**
     * Advances the shared offset by scrollX, clamped at zero: offset 30 with scrollX -50 gives 0.
     * The time line is then moved by the full scrollX unless it was the source of the scroll.
     */
    public final void scrollTimeLine( RecyclerView recyclerView, int scrollX )
    {
        int requestedOffset = this.scrollOffset + scrollX;
        int newOffset = Math.max( requestedOffset, 0 );
        this.scrollOffset = newOffset;
        this.programAdapter.scrollOffset = newOffset;

        this.updateDateIndicator();

        RecyclerView scrollRight6 = this.binding.timeLine;
        if ( scrollRight6 != recyclerView )
        {
            // Detaching first keeps the timeline listener from seeing this programmatic scroll and
            // calling back into the grid.
            scrollRight6.clearOnScrollListeners();
            RecyclerView timelineRight = this.binding.timeLine;
            timelineRight.scrollBy( scrollX, 0 );
            RecyclerView.OnScrollListener scrollRight7 = this.timeLineScrollListener;
            timelineRight.addOnScrollListener( scrollRight7 );
        }
    }

    /**
     * Builds and shows a detail card for one programme next to the anchor view. Entries with id
     * -2, a null anchor or a null entry are ignored, and nothing is shown until the overlay has a
     * non-zero size.
     */
    public final void showPopup( View anchorView, LiveEpgEntity liveEpgEntity, int anchorX, int anchorY )
    {
        if ( anchorView == null || liveEpgEntity == null || liveEpgEntity.getId().intValue() == -2 )
        {
            return;
        }
        dismissPopup();
        LiveEpgEntity entity = liveEpgEntity;
        View anchor = anchorView;
        ViewGroup overlayParent = this.detailPopupOverlay;
        // Draws into the configured overlay if there is one, otherwise into this view; all
        // coordinates below are relative to that container.
        ViewGroup overlay = overlayParent != null ? overlayParent : this;
        int viewWidth = overlay.getWidth();
        int viewHeight = overlay.getHeight();
        if ( viewWidth > 0 && viewHeight > 0 )
        {
            this.popupAnchorX = anchorX;
            this.popupAnchorY = anchorY;
            LinearLayout layout = new LinearLayout( anchor.getContext() );
            layout.setOrientation( LinearLayout.VERTICAL );
            layout.setPadding( UiUtils.dp2px( 24.0F ), UiUtils.dp2px( 20.0F ), UiUtils.dp2px( 24.0F ), UiUtils.dp2px( 20.0F ) );
            layout.setBackgroundResource( R.drawable.shape_radius_black3_24 );
            LinearLayout content = new LinearLayout( anchor.getContext() );
            content.setOrientation( LinearLayout.VERTICAL );
            TextView dateView = newTextView( anchor.getContext(), 22, R.color.black_9, false );
            // Start and end are converted from UTC to local time, giving a range in the form MMM
            // dd, HH:mm - MMM dd, HH:mm.
            dateView.setText( DateUtils.convertUtcToLocal( entity.getStartTime(), "MMM dd, HH:mm" ) + " - " + DateUtils.convertUtcToLocal( entity.getEndTime(), "MMM dd, HH:mm" ) );
            LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams( -1, -2 );
            content.addView( dateView, dateParams );
            // Empty or null title and description fall back to string resources so the card never
            // shows blank text.
            String title = entity.getTitle() != null && !entity.getTitle().isEmpty()
                    ? entity.getTitle() : getContext().getString( R.string.no_epg );
            String desc = entity.getDescription() != null && !entity.getDescription().isEmpty()
                    ? entity.getDescription() : anchor.getContext().getString( R.string.default_description );

            TextView titleView = newTextView( anchor.getContext(), 26, R.color.white, true );
            titleView.setText( title );
            LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams( -1, -2 );
            lpTitle.setMargins( 0, UiUtils.dp2px( 10.0F ), 0, 0 );
            content.addView( titleView, lpTitle );

            TextView descView = newTextView( anchor.getContext(), 22, R.color.white, false );
            descView.setText( desc );
            descView.setLineSpacing( UiUtils.dp2px( 4.0F ), 1.0F );
            LinearLayout.LayoutParams lpDesc = new LinearLayout.LayoutParams( -1, -2 );
            lpDesc.setMargins( 0, UiUtils.dp2px( 18.0F ), 0, 0 );
            content.addView( descView, lpDesc );

            layout.addView( content, new LinearLayout.LayoutParams( -1, -2 ) );
            // Outer wrapper that stacks the card and its arrow; it is clickable but never
            // focusable, so D-pad focus stays in the grid.
            LinearLayout popup = new LinearLayout( anchor.getContext() );
            popup.setOrientation( LinearLayout.VERTICAL );
            popup.setFocusable( false );
            popup.setFocusableInTouchMode( false );
            popup.setClickable( true );
            popup.setClipChildren( false );
            popup.setClipToPadding( false );
            popup.setElevation( UiUtils.dp2px( 8.0F ) );
            AppState.getInstance();
            int maxPopupWidth = UiUtils.dp2px( 720.0F );
            int threshold = UiUtils.dp2px( 28.0F );
            int lineHeight = UiUtils.dp2px( 16.0F );
            int space = UiUtils.dp2px( 16.0F );
            int gap = UiUtils.dp2px( 10.0F );
            int doubleSpace = space * 2;
            // Height left after a margin on each side and the arrow height, at least 1 so later
            // sizing never works with zero or less.
            int available = Math.max( 1, viewHeight - doubleSpace - lineHeight );

            int minPopupHeight = Math.min( UiUtils.dp2px( 140.0F ), available );

            // Widest allowed card is the overlay width minus both margins but never under 320 dp;
            // the starting width is that capped at 720 dp.
            int maxWidth = Math.max( UiUtils.dp2px( 320.0F ), viewWidth - doubleSpace );
            int popupWidth = Math.min( maxPopupWidth, maxWidth );
            int[] anchorLocation = new int[2];
            int[] overlayLocation = new int[2];
            anchor.getLocationOnScreen( anchorLocation );
            overlay.getLocationOnScreen( overlayLocation );
            // Screen positions of the anchor and the overlay are subtracted to get the anchor's
            // position inside the overlay.
            int anchorLeft = anchorLocation[0] - overlayLocation[0];
            int anchorTop = anchorLocation[1] - overlayLocation[1];
            int anchorBottomRelative = anchor.getHeight() + anchorTop;
            int anchorCenterX = anchor.getWidth() / 2 + anchorLeft;
            // When detailPopupAnchor is set, its top edge limits how far down the card may go; a
            // top outside the overlay falls back to the overlay height.
            View boundaryView = this.detailPopupAnchor;
            int boundaryBottom;
            if ( boundaryView == null )
            {
                boundaryBottom = overlay.getHeight();
            }
            else
            {
                int[] boundaryLocation = new int[2];
                int[] overlayOrigin = new int[2];
                boundaryView.getLocationOnScreen( boundaryLocation );
                overlay.getLocationOnScreen( overlayOrigin );
                boundaryBottom = boundaryLocation[1] - overlayOrigin[1];
                if ( boundaryBottom <= 0 || boundaryBottom > overlay.getHeight() )
                {
                    boundaryBottom = overlay.getHeight();
                }
            }
            // Room on each side after subtracting the gap to the anchor, the outer margin and the
            // arrow height.
            int spaceAbove = anchorTop - gap - space - lineHeight;
            int spaceBelow = Math.min( viewHeight, boundaryBottom ) - anchorBottomRelative - gap - space -
                              lineHeight;
            int popupHeight = available;
            // Both sides are sized with the same starting width and limits, so their results can
            // be compared directly.
            PopupPlacement placement = placePopup( layout, true, popupWidth, maxWidth, minPopupHeight, popupHeight, spaceAbove );
            PopupPlacement belowPlacement = placePopup( layout, false, popupWidth, maxWidth, minPopupHeight, popupHeight,
                                                        spaceBelow );
            // Picks the side by precedence: first the side with room for its measured height, then
            // the side whose content fits, then the side with more space; every tie keeps the card
            // above.
            if( belowPlacement.roomEnough && !placement.roomEnough )
            {
                placement = belowPlacement;
            }
            else if( placement.roomEnough && !belowPlacement.roomEnough )
            {
                // keep the placement above
            }
            else if( belowPlacement.fits && !placement.fits )
            {
                placement = belowPlacement;
            }
            else if( !belowPlacement.fits && placement.fits )
            {
                // keep the placement above
            }
            else if( belowPlacement.space != placement.space )
            {
                if( placement.space <= belowPlacement.space )
                {
                    placement = belowPlacement;
                }
            }

            popupWidth = placement.width;
            popupHeight = placement.height;
            // Measures again at the chosen width so the card is exactly as tall as its content,
            // clamped between the minimum and the chosen height.
            PopupHeight measured = measureHeight( layout, popupWidth, popupHeight, minPopupHeight );
            int contentHeight = measured.height;
            int popupHeightTotal = contentHeight + lineHeight;
            // Centres the card on the anchor but keeps it inside the margins. With view width
            // 1920, card 1440, margin 32 and anchor centre 300: 300 - 720 = -420, so x becomes 32.
            int popupX = Math.max( space, Math.min( anchorCenterX - popupWidth / 2, Math.max( space, viewWidth - popupWidth - space ) ) );
            // Places the arrow under the anchor centre relative to the card, clamped inside the
            // card: continuing the example, 300 - 32 - 28 = 240.
            int arrowOffsetX = Math.max( 0, Math.min( popupWidth - threshold, anchorCenterX - popupX - threshold / 2 ) );
            TriangleView arrowView = new TriangleView( anchor.getContext() );
            arrowView.setColor( -13421773 );

            int popupY;
            // Above the anchor the arrow goes after the card and the card ends a gap above the
            // anchor; below it, the arrow comes first and the card starts a gap under the anchor.
            if ( placement.above )
            {
                popup.addView( layout, new LinearLayout.LayoutParams( -1, contentHeight ) );
                arrowView.setDirection( 1 );
                LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams( threshold, lineHeight );
                arrowParams.leftMargin = arrowOffsetX;
                popup.addView( arrowView, arrowParams );
                popupY = anchorTop - popupHeightTotal - gap;
            }
            else
            {
                popupY = anchorBottomRelative + gap;
                arrowView.setDirection( 0 );
                LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams( threshold, lineHeight );
                arrowParams.leftMargin = arrowOffsetX;
                popup.addView( arrowView, arrowParams );
                popup.addView( layout, new LinearLayout.LayoutParams( -1, contentHeight ) );
            }

            // Pulls the card back on screen: a top above the margin moves down to the margin, and
            // a bottom past the lower margin moves the card up, but never above the margin.
            popupY = popupY < space ? space :
                     popupY + popupHeightTotal > viewHeight - space ? Math.max( space,
                                                          viewHeight - popupHeightTotal - space ) : popupY;

            ConstraintLayout.LayoutParams popupParams = new ConstraintLayout.LayoutParams( popupWidth, popupHeightTotal );
            popupParams.leftToLeft = 0;
            popupParams.topToTop = 0;
            popupParams.leftMargin = popupX;
            popupParams.topMargin = popupY;
            // A full-size view behind the card that takes clicks so taps do not reach the grid
            // beneath.
            View dimmer = new View( anchor.getContext() );
            dimmer.setBackgroundColor( -1728053248 );

            dimmer.setClickable( true );
            dimmer.setFocusable( false );
            dimmer.setFocusableInTouchMode( false );

            dimmer.setOnClickListener( new ActionClickListener( this, 14 ) );
            ConstraintLayout.LayoutParams dimmerParams = new ConstraintLayout.LayoutParams( -1, -1 );
            dimmerParams.leftToLeft = 0;
            dimmerParams.topToTop = 0;
            // The dimmer is added before the card so the card draws on top; bringToFront then
            // lifts both above the overlay's other children.
            overlay.addView( dimmer, dimmerParams );
            this.overlayView = dimmer;
            overlay.addView( popup, popupParams );
            // popupLayout becoming non-null is what dispatchKeyEvent and dismissPopup treat as an
            // open popup.
            this.popupLayout = popup;
            this.overlayView.bringToFront();
            this.popupLayout.bringToFront();
        }
    }

    /**
     * Text size is given in sp through setTextSize; font padding is off so the margins set by the
     * caller control the spacing.
     */
    public static TextView newTextView( Context context, int textSize, int colorRes, boolean isBold )
    {
        TextView textView = new TextView( context );
        textView.setTextColor( context.getColor( colorRes ) );
        textView.setTextSize( ( float )textSize );
        textView.setIncludeFontPadding( false );
        if ( isBold )
        {
            textView.setTypeface( textView.getTypeface(), Typeface.BOLD );
        }

        return textView;
    }

    // widens the popup step by step until the content fits and there is room for it
    public static PopupPlacement placePopup( LinearLayout linearLayout, boolean isAbove, int width, int maxWidth, int minHeight, int maxHeight, int availableSpace )
    {
        int step = UiUtils.dp2px( 40.0F );
        int height = Math.max( minHeight, maxHeight );
        while ( true )
        {
            PopupHeight res = measureHeight( linearLayout, width, height, minHeight );
            boolean roomEnough = availableSpace >= res.height;
            PopupPlacement placement = new PopupPlacement( isAbove, width, height, res.fits, roomEnough, availableSpace );
            if ( res.fits && roomEnough || width == maxWidth )
            {
                return placement;
            }

            width = Math.min( maxWidth, width + step );
        }
    }

    /**
     * Measures at an exact width with unbounded height. A result of at most maxHeight, after being
     * raised to minHeight, fits; anything taller is reported as maxHeight with fits false.
     */
    public static PopupHeight measureHeight( LinearLayout linearLayout, int width, int maxHeight, int minHeight )
    {
        maxHeight = Math.max( minHeight, maxHeight );
        linearLayout.measure( View.MeasureSpec.makeMeasureSpec( width, View.MeasureSpec.EXACTLY ), View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED ) );
        int measuredHeight = Math.max( minHeight, linearLayout.getMeasuredHeight() );
        return measuredHeight <= maxHeight ? new PopupHeight( measuredHeight, true ) : new PopupHeight( maxHeight, false );
    }

    /**
     * Reads the first and last visible grid rows, clamps them to the channel list, and stores them
     * only when they differ from the stored range. It stops early when no listener is set, the
     * list is empty, the manager is not linear or nothing is visible.
     */
    public static void updateVisibleRange( EPGView view )
    {
        if ( view.visibleRangeListener != null && !view.channels.isEmpty() )
        {
            RecyclerView.LayoutManager layoutManager = view.binding.epg.getLayoutManager();
            LinearLayoutManager linearGroup = layoutManager instanceof LinearLayoutManager ? (
                                                  LinearLayoutManager )layoutManager : null;
            if ( linearGroup == null )
            {
                return;
            }

            int firstPosition = linearGroup.findFirstVisibleItemPosition();
            int lastPosition = linearGroup.findLastVisibleItemPosition();
            if ( firstPosition < 0 || lastPosition < 0 )
            {
                return;
            }

            int from = Math.max( 0, Math.min( firstPosition, view.channels.size() - 1 ) );
            int to = Math.max( 0, Math.min( lastPosition, view.channels.size() - 1 ) );
            if ( from <= to && ( from != view.firstVisible || to != view.lastVisible ) )
            {
                view.firstVisible = from;
                view.lastVisible = to;
                AppState.getInstance();
            }
        }
    }

    /**
     * Places the now marker on the time line for today and hides it otherwise; both paths end by
     * posting the today focus task.
     */
    public final void updateDateIndicator()
    {
        if ( !this.epgStartTimes.isEmpty() && DateUtils.isToday( this.selectedDate ) )
        {
            String nowIso = DateUtils.formatNow( "yyyy-MM-dd'T'HH:mm:ss" );
            String epgStartIso = this.epgStartTimes.get( 0 );
            int nowOffset = 0;
            try
            {
                Calendar startCalendar = DateUtils.parseCalendar( epgStartIso );
                Calendar nowCalendar = DateUtils.parseCalendar( nowIso );
                int minutes;
                if ( startCalendar != null && nowCalendar != null )
                {
                    // Fields 11 and 12 are Calendar's hour-of-day and minute, so this is the
                    // whole-minute gap between the first slot and now on the same clock.
                    int hourDiff = ( nowCalendar.get( 11 ) - startCalendar.get( 11 ) ) * 60;
                    minutes = nowCalendar.get( 12 ) - startCalendar.get( 12 ) + hourDiff;
                }
                else
                {
                    minutes = 0;
                }
                // Each 30 minutes spans one slot width: first slot at 10:00, now 11:15 and 4 slots
                // gives 75 * 417 / 30 = 1042 pixels.
                nowOffset = minutes * this.getMaxItemWidth() / 30;
            }
            catch ( Exception e )
            {
                // unparsable time: indicator stays at the start
            }

            // The marker is shown only when its offset, relative to the scrolled start, falls
            // within the time line's width.
            int dx = nowOffset - this.scrollOffset;
            boolean visible = dx >= 0 && dx <= this.binding.timeLine.getWidth();
            this.binding.timeIndicator.setVisibility( visible ? View.VISIBLE : View.GONE );
            View timeLineLabel = this.binding.timeLineLabel;
            timeLineLabel.setVisibility( visible ? View.VISIBLE : View.GONE );
            ViewGroup.MarginLayoutParams marginLayoutParams = ( ViewGroup.MarginLayoutParams )timeLineLabel.getLayoutParams();
            // The label's start margin uses the offset minus 10, passed through dp2px.
            nowOffset -= 10;
            marginLayoutParams.setMarginStart( UiUtils.dp2px( nowOffset ) );
            timeLineLabel.setLayoutParams( marginLayoutParams );
            this.postFocusToday();
            return;
        }

        View timeIndicator = this.binding.timeIndicator;
        timeIndicator.setVisibility( View.GONE );
        View timeLineLabel = this.binding.timeLineLabel;
        timeLineLabel.setVisibility( View.GONE );
        this.postFocusToday();
    }

    public static final int ZERO = 0;
}
