/*
 * Inflates the activity_home layout and keeps direct references to its menu icons, menu layouts,
 * labels, header image and content container, so callers read fields instead of searching the view
 * tree. The static inflate method is the entry point. It inflates the layout, optionally adds it
 * to a parent, and looks up each required child by id in a fixed order. Only when all of them are
 * found does it pass them, with the root, to the constructor. The first missing child ends the
 * search with a NullPointerException naming that child's resource, so a binding returned by
 * inflate has every field set, and getRoot hands back the top ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.widget.RoundImageView;

/**
 * Holds one final reference per required view of the home layout; the constructor sets each field
 * once and nothing reassigns it, so the binding is a fixed snapshot of the views found at inflate
 * time.
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * Top-level view of the layout; inflate casts the inflated view to ConstraintLayout only after
     * every child lookup has succeeded, and getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * FrameLayout found by the container id, which is read from the xyz.dortavo.view R class,
     * while every other id and the layout itself come from org.drive_hunter.R.
     */
    @NonNull
    public final FrameLayout container;
    /**
     * Menu icons found by the iv_ ids; inflate casts each to AppCompatImageView, so the view under
     * that id must be that class or a subclass, or the cast throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView downloadIcon;
    /**
     * Found by iv_header and cast to RoundImageView from xyz.dortavo.view.widget, so the layout
     * must declare that widget type, or a subclass of it, under this id.
     */
    @NonNull
    public final RoundImageView headerImage;
    @NonNull
    public final AppCompatImageView historyIcon;
    @NonNull
    public final AppCompatImageView homeIcon;
    @NonNull
    public final AppCompatImageView iptvIcon;
    @NonNull
    public final AppCompatImageView mainLogo;
    @NonNull
    public final AppCompatImageView myListIcon;
    /**
     * Typed as ImageView rather than AppCompatImageView, so any ImageView subclass under
     * iv_notification passes the cast.
     */
    @NonNull
    public final ImageView notificationIcon;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final AppCompatImageView settingIcon;
    @NonNull
    public final AppCompatImageView subscriptionIcon;
    /**
     * Plain View fields need no cast in inflate, so any view type under line_1 and line_2 is
     * accepted.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    /**
     * Containers found by the ll_ ids, each cast to ConstraintLayout; changing any of them in the
     * layout to another ViewGroup type makes inflate throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout downloadLayout;
    @NonNull
    public final ConstraintLayout historyLayout;
    @NonNull
    public final ConstraintLayout homeLayout;
    @NonNull
    public final ConstraintLayout iptvLayout;
    @NonNull
    public final ConstraintLayout mainMenuLayout;
    @NonNull
    public final ConstraintLayout myListLayout;
    @NonNull
    public final ConstraintLayout notificationLayout;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final ConstraintLayout settingLayout;
    @NonNull
    public final ConstraintLayout subscriptionLayout;
    @NonNull
    public final ConstraintLayout userLayout;
    /**
     * Found by notification_badge as a plain View with no cast, like line1 and line2.
     */
    @NonNull
    public final View notificationBadge;
    /**
     * Labels found by the tv_ ids; the cast to TextView also accepts its subclasses, such as
     * Button or EditText.
     */
    @NonNull
    public final TextView downloadText;
    @NonNull
    public final TextView historyText;
    @NonNull
    public final TextView homeText;
    @NonNull
    public final TextView iptvText;
    @NonNull
    public final TextView myListText;
    @NonNull
    public final TextView notificationText;
    @NonNull
    public final TextView searchText;
    @NonNull
    public final TextView settingText;
    @NonNull
    public final TextView subscriptionText;
    /**
     * Last view looked up in inflate; its check is the final one before the binding is built.
     */
    @NonNull
    public final TextView userNameText;

    public ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
            @NonNull AppCompatImageView downloadIcon, @NonNull RoundImageView headerImage,
            @NonNull AppCompatImageView historyIcon, @NonNull AppCompatImageView homeIcon,
            @NonNull AppCompatImageView iptvIcon, @NonNull AppCompatImageView mainLogo,
            @NonNull AppCompatImageView myListIcon, @NonNull ImageView notificationIcon,
            @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView settingIcon,
            @NonNull AppCompatImageView subscriptionIcon, @NonNull View line1, @NonNull View line2,
            @NonNull ConstraintLayout downloadLayout, @NonNull ConstraintLayout historyLayout,
            @NonNull ConstraintLayout homeLayout, @NonNull ConstraintLayout iptvLayout,
            @NonNull ConstraintLayout mainMenuLayout, @NonNull ConstraintLayout myListLayout,
            @NonNull ConstraintLayout notificationLayout, @NonNull ConstraintLayout searchLayout,
            @NonNull ConstraintLayout settingLayout, @NonNull ConstraintLayout subscriptionLayout,
            @NonNull ConstraintLayout userLayout, @NonNull View notificationBadge,
            @NonNull TextView downloadText, @NonNull TextView historyText, @NonNull TextView homeText,
            @NonNull TextView iptvText, @NonNull TextView myListText,
            @NonNull TextView notificationText, @NonNull TextView searchText,
            @NonNull TextView settingText, @NonNull TextView subscriptionText,
            @NonNull TextView userNameText) {
        // Each parameter goes to the field of the same name as a plain reference, so the fields
        // point at the live view objects in the inflated tree.
        this.rootView = rootView;
        this.container = container;
        this.downloadIcon = downloadIcon;
        this.headerImage = headerImage;
        this.historyIcon = historyIcon;
        this.homeIcon = homeIcon;
        this.iptvIcon = iptvIcon;
        this.mainLogo = mainLogo;
        this.myListIcon = myListIcon;
        this.notificationIcon = notificationIcon;
        this.searchIcon = searchIcon;
        this.settingIcon = settingIcon;
        this.subscriptionIcon = subscriptionIcon;
        this.line1 = line1;
        this.line2 = line2;
        this.downloadLayout = downloadLayout;
        this.historyLayout = historyLayout;
        this.homeLayout = homeLayout;
        this.iptvLayout = iptvLayout;
        this.mainMenuLayout = mainMenuLayout;
        this.myListLayout = myListLayout;
        this.notificationLayout = notificationLayout;
        this.searchLayout = searchLayout;
        this.settingLayout = settingLayout;
        this.subscriptionLayout = subscriptionLayout;
        this.userLayout = userLayout;
        this.notificationBadge = notificationBadge;
        this.downloadText = downloadText;
        this.historyText = historyText;
        this.homeText = homeText;
        this.iptvText = iptvText;
        this.myListText = myListText;
        this.notificationText = notificationText;
        this.searchText = searchText;
        this.settingText = settingText;
        this.subscriptionText = subscriptionText;
        this.userNameText = userNameText;
    }

    /**
     * Satisfies ViewBinding by returning the ConstraintLayout root; this is the view a caller
     * shows or attaches, and every other field is one of its descendants.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Builds a binding from a fresh inflation of activity_home. parent supplies layout parameters
     * for the root, and when attachToParent is true it also becomes the root's parent; in that
     * case parent must not be null, since addView is called on it. Returns a binding with every
     * field set, or throws NullPointerException naming the first required id not found.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the inflater only uses parent
        // to build the root's layout params and returns the layout's own root view rather than
        // parent; the view is added to parent by hand just below.
        View root = inflater.inflate(org.drive_hunter.R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // Holds the id of the lookup in progress; after a break out of the labelled block it still
        // names the view that was not found, which the error message after the block relies on.
        int id;

        // Labelled block used as a single exit for all lookups: any null result breaks to the code
        // after the block, while full success returns from inside it, so the throw below runs only
        // on failure.
        missingId:
        {
            // Identifier: container
            id = xyz.dortavo.view.R.id.container;
            FrameLayout container;
            // findChildViewById searches the descendants of root for the id and returns null when
            // none matches; the cast is checked only at run time.
            container = (FrameLayout) ViewBindings.findChildViewById(root, id);

            // Example: if the layout lacks the container id, this breaks with id still equal to
            // xyz.dortavo.view.R.id.container, and the thrown message carries that id's full
            // resource name.
            if(container == null) {
                break missingId;
            }

            // Identifier: iv_download
            id = org.drive_hunter.R.id.iv_download;
            AppCompatImageView downloadIcon;
            downloadIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);

            if(downloadIcon == null) {
                break missingId;
            }

            // Identifier: iv_header
            id = org.drive_hunter.R.id.iv_header;
            RoundImageView headerImage;
            // RoundImageView is the one required class in these lookups that comes from neither
            // the platform nor AndroidX.
            headerImage = (RoundImageView) ViewBindings.findChildViewById(root, id);

            if(headerImage == null) {
                break missingId;
            }

            // Identifier: iv_history
            id = org.drive_hunter.R.id.iv_history;
            AppCompatImageView historyIcon;
            historyIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);

            if(historyIcon == null) {
                break missingId;
            }

            // Identifier: iv_home
            id = org.drive_hunter.R.id.iv_home;
            AppCompatImageView homeIcon;
            homeIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);

            if(homeIcon == null) {
                break missingId;
            }

            // Identifier: iv_iptv
            id = org.drive_hunter.R.id.iv_iptv;
            AppCompatImageView iptvIcon;
            iptvIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);

            if(iptvIcon == null) {
                break missingId;
            }

            // Identifier: iv_main_logo
            id = org.drive_hunter.R.id.iv_main_logo;
            AppCompatImageView mainLogo;
            mainLogo = (AppCompatImageView) ViewBindings.findChildViewById(root, id);

            if(mainLogo == null) {
                break missingId;
            }

            // Identifier: iv_my_list
            id = org.drive_hunter.R.id.iv_my_list;
            AppCompatImageView myListIcon;
            myListIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);

            if(myListIcon == null) {
                break missingId;
            }

            // Identifier: iv_notification
            id = org.drive_hunter.R.id.iv_notification;
            ImageView notificationIcon;
            // Cast to ImageView, matching the wider type of the field.
            notificationIcon = (ImageView) ViewBindings.findChildViewById(root, id);

            if(notificationIcon == null) {
                break missingId;
            }

            // Identifier: iv_search
            id = org.drive_hunter.R.id.iv_search;
            AppCompatImageView searchIcon;
            searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);

            if(searchIcon == null) {
                break missingId;
            }

            // Identifier: iv_setting
            id = org.drive_hunter.R.id.iv_setting;
            AppCompatImageView settingIcon;
            settingIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);

            if(settingIcon == null) {
                break missingId;
            }

            // Identifier: iv_subscription
            id = org.drive_hunter.R.id.iv_subscription;
            AppCompatImageView subscriptionIcon;
            subscriptionIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);

            if(subscriptionIcon == null) {
                break missingId;
            }

            // Identifier: line_1
            id = org.drive_hunter.R.id.line_1;
            View line1;
            // No cast, because findChildViewById already returns View.
            line1 = ViewBindings.findChildViewById(root, id);

            if(line1 == null) {
                break missingId;
            }

            // Identifier: line_2
            id = org.drive_hunter.R.id.line_2;
            View line2;
            line2 = ViewBindings.findChildViewById(root, id);

            if(line2 == null) {
                break missingId;
            }

            // Identifier: ll_download
            id = org.drive_hunter.R.id.ll_download;
            ConstraintLayout downloadLayout;
            downloadLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(downloadLayout == null) {
                break missingId;
            }

            // Identifier: ll_history
            id = org.drive_hunter.R.id.ll_history;
            ConstraintLayout historyLayout;
            historyLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(historyLayout == null) {
                break missingId;
            }

            // Identifier: ll_home
            id = org.drive_hunter.R.id.ll_home;
            ConstraintLayout homeLayout;
            homeLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(homeLayout == null) {
                break missingId;
            }

            // Identifier: ll_iptv
            id = org.drive_hunter.R.id.ll_iptv;
            ConstraintLayout iptvLayout;
            iptvLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(iptvLayout == null) {
                break missingId;
            }

            // Identifier: ll_main_menu
            id = org.drive_hunter.R.id.ll_main_menu;
            ConstraintLayout mainMenuLayout;
            mainMenuLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(mainMenuLayout == null) {
                break missingId;
            }

            // Identifier: ll_my_list
            id = org.drive_hunter.R.id.ll_my_list;
            ConstraintLayout myListLayout;
            myListLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(myListLayout == null) {
                break missingId;
            }

            // Identifier: ll_notification
            id = org.drive_hunter.R.id.ll_notification;
            ConstraintLayout notificationLayout;
            notificationLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(notificationLayout == null) {
                break missingId;
            }

            // Identifier: ll_search
            id = org.drive_hunter.R.id.ll_search;
            ConstraintLayout searchLayout;
            searchLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(searchLayout == null) {
                break missingId;
            }

            // Identifier: ll_setting
            id = org.drive_hunter.R.id.ll_setting;
            ConstraintLayout settingLayout;
            settingLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(settingLayout == null) {
                break missingId;
            }

            // Identifier: ll_subscription
            id = org.drive_hunter.R.id.ll_subscription;
            ConstraintLayout subscriptionLayout;
            subscriptionLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(subscriptionLayout == null) {
                break missingId;
            }

            // Identifier: ll_user
            id = org.drive_hunter.R.id.ll_user;
            ConstraintLayout userLayout;
            userLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(userLayout == null) {
                break missingId;
            }

            // Identifier: notification_badge
            id = org.drive_hunter.R.id.notification_badge;
            View notificationBadge;
            // Same uncast lookup as for line_1 and line_2.
            notificationBadge = ViewBindings.findChildViewById(root, id);

            if(notificationBadge == null) {
                break missingId;
            }

            // Identifier: tv_download
            id = org.drive_hunter.R.id.tv_download;
            TextView downloadText;
            downloadText = (TextView) ViewBindings.findChildViewById(root, id);

            if(downloadText == null) {
                break missingId;
            }

            // Identifier: tv_history
            id = org.drive_hunter.R.id.tv_history;
            TextView historyText;
            historyText = (TextView) ViewBindings.findChildViewById(root, id);

            if(historyText == null) {
                break missingId;
            }

            // Identifier: tv_home
            id = org.drive_hunter.R.id.tv_home;
            TextView homeText;
            homeText = (TextView) ViewBindings.findChildViewById(root, id);

            if(homeText == null) {
                break missingId;
            }

            // Identifier: tv_iptv
            id = org.drive_hunter.R.id.tv_iptv;
            TextView iptvText;
            iptvText = (TextView) ViewBindings.findChildViewById(root, id);

            if(iptvText == null) {
                break missingId;
            }

            // Identifier: tv_my_list
            id = org.drive_hunter.R.id.tv_my_list;
            TextView myListText;
            myListText = (TextView) ViewBindings.findChildViewById(root, id);

            if(myListText == null) {
                break missingId;
            }

            // Identifier: tv_notification
            id = org.drive_hunter.R.id.tv_notification;
            TextView notificationText;
            notificationText = (TextView) ViewBindings.findChildViewById(root, id);

            if(notificationText == null) {
                break missingId;
            }

            // Identifier: tv_search
            id = org.drive_hunter.R.id.tv_search;
            TextView searchText;
            searchText = (TextView) ViewBindings.findChildViewById(root, id);

            if(searchText == null) {
                break missingId;
            }

            // Identifier: tv_setting
            id = org.drive_hunter.R.id.tv_setting;
            TextView settingText;
            settingText = (TextView) ViewBindings.findChildViewById(root, id);

            if(settingText == null) {
                break missingId;
            }

            // Identifier: tv_subscription
            id = org.drive_hunter.R.id.tv_subscription;
            TextView subscriptionText;
            subscriptionText = (TextView) ViewBindings.findChildViewById(root, id);

            if(subscriptionText == null) {
                break missingId;
            }

            // Identifier: tv_user_name
            id = org.drive_hunter.R.id.tv_user_name;
            TextView userNameText;
            // Lookups run in this fixed order, so when several views are missing, only the first
            // in this sequence is named in the exception.
            userNameText = (TextView) ViewBindings.findChildViewById(root, id);

            if(userNameText == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. root is cast to ConstraintLayout
            // here, so a layout whose top element is another type fails with ClassCastException
            // after all children were found, not with the missing-view message.
            return new ActivityHomeBinding(
                (ConstraintLayout) root
                ,
                container
                ,
                downloadIcon
                ,
                headerImage
                ,
                historyIcon
                ,
                homeIcon
                ,
                iptvIcon
                ,
                mainLogo
                ,
                myListIcon
                ,
                notificationIcon
                ,
                searchIcon
                ,
                settingIcon
                ,
                subscriptionIcon
                ,
                line1
                ,
                line2
                ,
                downloadLayout
                ,
                historyLayout
                ,
                homeLayout
                ,
                iptvLayout
                ,
                mainMenuLayout
                ,
                myListLayout
                ,
                notificationLayout
                ,
                searchLayout
                ,
                settingLayout
                ,
                subscriptionLayout
                ,
                userLayout
                ,
                notificationBadge
                ,
                downloadText
                ,
                historyText
                ,
                homeText
                ,
                iptvText
                ,
                myListText
                ,
                notificationText
                ,
                searchText
                ,
                settingText
                ,
                subscriptionText
                ,
                userNameText
            );
        }
        // getResourceName turns the stored id into its full package:type/entry name for the
        // message; an id unknown to these resources would make it throw
        // Resources.NotFoundException instead.
        String resourceName = root.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException rather than an inflation error, and no
        // binding is returned.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
