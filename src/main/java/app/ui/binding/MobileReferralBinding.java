/*
 * Wraps the view tree inflated from R.layout.activity_mobile_referral in an object of final view
 * references. inflate creates the tree, adds it to a parent only when asked, and passes its root
 * to bind. bind looks up each required child by ID in a fixed order and either throws for the
 * first one missing or builds the binding in a single constructor call. The outermost LinearLayout
 * is exposed twice, as rootView and root, and both always hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

/**
 * Holds the views of R.layout.activity_mobile_referral. history is an AutoRefreshLayout from
 * xyz.dortavo.view.refresh.layout and historyScroll is an androidx NestedScrollView, while invite
 * is a platform ScrollView.
 */
public final class MobileReferralBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Alias of rootView: the constructor fills both from the same argument, so there is no
     * separate parameter for it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout copy;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final ImageView hero;

    @NonNull
    public final AutoRefreshLayout history;

    @NonNull
    public final ImageView historyButton;

    @NonNull
    public final NestedScrollView historyScroll;

    @NonNull
    public final ScrollView invite;

    @NonNull
    public final TextView joined;

    @NonNull
    public final TextView link;

    @NonNull
    public final TextView noMore;

    @NonNull
    public final TextView rewards;

    @NonNull
    public final TextView sent;

    @NonNull
    public final LinearLayout share;

    @NonNull
    public final LinearLayout table;

    @NonNull
    public final TextView title;

    /**
     * Takes one argument fewer than there are fields because root comes from rootView. The rest
     * follow field order, and swapping two arguments of the same type, such as joined and link,
     * still compiles.
     */
    public MobileReferralBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull LinearLayout copy, @NonNull FrameLayout header, @NonNull ImageView hero,
            @NonNull AutoRefreshLayout history, @NonNull ImageView historyButton,
            @NonNull NestedScrollView historyScroll, @NonNull ScrollView invite,
            @NonNull TextView joined, @NonNull TextView link, @NonNull TextView noMore,
            @NonNull TextView rewards, @NonNull TextView sent, @NonNull LinearLayout share,
            @NonNull LinearLayout table, @NonNull TextView title) {
        this.rootView = rootView;
        this.root = rootView;
        this.btnBack = btnBack;
        this.copy = copy;
        this.header = header;
        this.hero = hero;
        this.history = history;
        this.historyButton = historyButton;
        this.historyScroll = historyScroll;
        this.invite = invite;
        this.joined = joined;
        this.link = link;
        this.noMore = noMore;
        this.rewards = rewards;
        this.sent = sent;
        this.share = share;
        this.table = table;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileReferralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root. When
        // attachToParent is true, parent must not be null, as addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_mobile_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static MobileReferralBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and falls through to the throw with id still set. For example,
        // if history_button is absent, history is found, id becomes R.id.history_button, that
        // lookup returns null, and its name appears in the message.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.copy;
            LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            // copy_icon must be present for binding to succeed, even though the constructor has no
            // parameter for it.
            id = R.id.copy_icon;
            ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyIcon == null) {
                break missingId;
            }

            id = R.id.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.hero;
            ImageView hero = ViewBindings.findChildViewById(rootView, id);
            if (hero == null) {
                break missingId;
            }

            id = R.id.history;
            // The lookup's result is cast to AutoRefreshLayout on assignment, so the element under
            // this ID must be that class or a subclass, or this line throws ClassCastException.
            AutoRefreshLayout history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) {
                break missingId;
            }

            id = R.id.history_button;
            ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
            if (historyButton == null) {
                break missingId;
            }

            id = R.id.history_scroll;
            // history_scroll must be an androidx NestedScrollView and invite a platform
            // ScrollView. NestedScrollView extends FrameLayout rather than ScrollView, so swapping
            // the two elements in the layout fails on one of these casts.
            NestedScrollView historyScroll = ViewBindings.findChildViewById(rootView, id);
            if (historyScroll == null) {
                break missingId;
            }

            id = R.id.invite;
            ScrollView invite = ViewBindings.findChildViewById(rootView, id);
            if (invite == null) {
                break missingId;
            }

            id = R.id.joined;
            TextView joined = ViewBindings.findChildViewById(rootView, id);
            if (joined == null) {
                break missingId;
            }

            id = R.id.link;
            TextView link = ViewBindings.findChildViewById(rootView, id);
            if (link == null) {
                break missingId;
            }

            id = R.id.no_more;
            TextView noMore = ViewBindings.findChildViewById(rootView, id);
            if (noMore == null) {
                break missingId;
            }

            id = R.id.rewards;
            TextView rewards = ViewBindings.findChildViewById(rootView, id);
            if (rewards == null) {
                break missingId;
            }

            id = R.id.sent;
            TextView sent = ViewBindings.findChildViewById(rootView, id);
            if (sent == null) {
                break missingId;
            }

            id = R.id.share;
            LinearLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            // share_icon is required in the same way as copy_icon.
            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.table;
            LinearLayout table = ViewBindings.findChildViewById(rootView, id);
            if (table == null) {
                break missingId;
            }

            // This ID comes from xyz.dortavo.view.R, so the child must use that library's title ID,
            // not an app-local one.
            id = xyz.dortavo.view.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast needs the layout's outermost element to be a LinearLayout, and it runs only
            // after every child lookup has passed.
            return new MobileReferralBinding((LinearLayout) rootView, btnBack, copy, header, hero,
                    history, historyButton, historyScroll, invite, joined, link, noMore, rewards,
                    sent, share, table, title);
        }
        // The numeric ID left in id is turned into its qualified name, so the NullPointerException
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
