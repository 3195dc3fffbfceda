/*
 * Wraps the view tree inflated from R.layout.popup_video_setting in an object of final view
 * references. inflate creates the tree, adds it to a parent only when asked, and passes the root
 * to bind. bind checks each required child by ID in the order written and either throws naming the
 * first one missing or builds the binding in one constructor call. rootView and root hold the same
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class PopupVideoSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ibMinus;

    @NonNull
    public final ImageView ibPlus;

    @NonNull
    public final ImageView ivHardwareAcceleration;

    @NonNull
    public final ImageView ivSubtitleBg;

    @NonNull
    public final LinearLayout llSubtitleDelay;

    @NonNull
    public final TextView tvDelay;

    @NonNull
    public final TextView tvLarge;

    @NonNull
    public final TextView tvMedium;

    @NonNull
    public final TextView tvSmall;

    @NonNull
    public final TextView tvSubtitleDelayTip;

    /**
     * Declared as plain View, so the lookup only needs a view with ID view_large, of any class;
     * the same holds for viewMedium and viewSmall.
     */
    @NonNull
    public final View viewLarge;

    @NonNull
    public final View viewMedium;

    @NonNull
    public final View viewSmall;

    /**
     * Arguments follow field order after root, which has no parameter. tvLarge, tvMedium and
     * tvSmall share a type, so passing them in the wrong order compiles but binds the wrong views.
     */
    public PopupVideoSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibMinus,
            @NonNull ImageView ibPlus, @NonNull ImageView ivHardwareAcceleration,
            @NonNull ImageView ivSubtitleBg, @NonNull LinearLayout llSubtitleDelay,
            @NonNull TextView tvDelay, @NonNull TextView tvLarge, @NonNull TextView tvMedium,
            @NonNull TextView tvSmall, @NonNull TextView tvSubtitleDelayTip,
            @NonNull View viewLarge, @NonNull View viewMedium, @NonNull View viewSmall) {
        this.rootView = rootView;
        // root gets the same LinearLayout as rootView, so both fields always refer to one object.
        this.root = rootView;
        this.ibMinus = ibMinus;
        this.ibPlus = ibPlus;
        this.ivHardwareAcceleration = ivHardwareAcceleration;
        this.ivSubtitleBg = ivSubtitleBg;
        this.llSubtitleDelay = llSubtitleDelay;
        this.tvDelay = tvDelay;
        this.tvLarge = tvLarge;
        this.tvMedium = tvMedium;
        this.tvSmall = tvSmall;
        this.tvSubtitleDelayTip = tvSubtitleDelayTip;
        this.viewLarge = viewLarge;
        this.viewMedium = viewMedium;
        this.viewSmall = viewSmall;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the layout root. parent must not be null
        // when attachToParent is true, because addView is called on it directly.
        View root = inflater.inflate(R.layout.popup_video_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static PopupVideoSettingBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and reaches the throw with id unchanged. If tv_small is
        // missing, for example, id holds R.id.tv_small and that name is reported, even when later
        // views such as view_large are missing too.
        missingId: {
            id = R.id.ib_minus;
            ImageView ibMinus = ViewBindings.findChildViewById(rootView, id);
            if (ibMinus == null) {
                break missingId;
            }

            id = R.id.ib_plus;
            ImageView ibPlus = ViewBindings.findChildViewById(rootView, id);
            if (ibPlus == null) {
                break missingId;
            }

            id = R.id.iv_hardware_acceleration;
            ImageView ivHardwareAcceleration = ViewBindings.findChildViewById(rootView, id);
            if (ivHardwareAcceleration == null) {
                break missingId;
            }

            id = R.id.iv_subtitle_bg;
            ImageView ivSubtitleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSubtitleBg == null) {
                break missingId;
            }

            id = R.id.ll_subtitle_delay;
            LinearLayout llSubtitleDelay = ViewBindings.findChildViewById(rootView, id);
            if (llSubtitleDelay == null) {
                break missingId;
            }

            id = R.id.tv_delay;
            TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvDelay == null) {
                break missingId;
            }

            id = R.id.tv_large;
            TextView tvLarge = ViewBindings.findChildViewById(rootView, id);
            if (tvLarge == null) {
                break missingId;
            }

            id = R.id.tv_medium;
            TextView tvMedium = ViewBindings.findChildViewById(rootView, id);
            if (tvMedium == null) {
                break missingId;
            }

            // tv_popup_title has to exist for binding to succeed, though the constructor takes no
            // parameter for it.
            id = R.id.tv_popup_title;
            TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPopupTitle == null) {
                break missingId;
            }

            id = R.id.tv_small;
            TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
            if (tvSmall == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_delay_tip;
            TextView tvSubtitleDelayTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleDelayTip == null) {
                break missingId;
            }

            id = R.id.view_large;
            View viewLarge = ViewBindings.findChildViewById(rootView, id);
            if (viewLarge == null) {
                break missingId;
            }

            id = R.id.view_medium;
            View viewMedium = ViewBindings.findChildViewById(rootView, id);
            if (viewMedium == null) {
                break missingId;
            }

            id = R.id.view_small;
            View viewSmall = ViewBindings.findChildViewById(rootView, id);
            if (viewSmall == null) {
                break missingId;
            }

            // The outermost element of the layout must be a LinearLayout for this cast, and a
            // mismatch shows up only after every child lookup has passed.
            return new PopupVideoSettingBinding((LinearLayout) rootView, ibMinus, ibPlus,
                    ivHardwareAcceleration, ivSubtitleBg, llSubtitleDelay, tvDelay, tvLarge,
                    tvMedium, tvSmall, tvSubtitleDelayTip, viewLarge, viewMedium, viewSmall);
        }
        // getResourceName converts the failed numeric ID into its qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only this throw and the return above leave bind, so no partly filled binding is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
