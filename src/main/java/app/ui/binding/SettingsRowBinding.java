/*
 * Binds a settings row holding an icon, a title, a value text and a dropdown image. inflate
 * creates the row and passes it to bind, which can also be called on a row view that already
 * exists. bind looks up the four children in turn and throws at the first missing one, naming its
 * ID. A single root field holds the row's top-level view, and getRoot returns it.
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

/**
 * 设置行的ViewBinding实现类
 */
public final class SettingsRowBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView dropdown;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;
    @NonNull public final TextView value;

    public SettingsRowBinding(@NonNull LinearLayout root, @NonNull ImageView dropdown, 
                              @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView value) {
        this.root = root;
        this.dropdown = dropdown;
        this.icon = icon;
        this.title = title;
        this.value = value;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false, because otherwise addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_nf_settings_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsRowBinding bind(@NonNull View rootView) {
        // Lookups run in the order dropdown, icon, title, value, so if several views are missing,
        // the message names the first of these. Each throw builds its message from the same ID it
        // just searched for.
        ImageView dropdown = ViewBindings.findChildViewById(rootView, R.id.iv_dropdown);
        if (dropdown == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_dropdown));
        }
        
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_icon));
        }
        
        TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        
        TextView value = ViewBindings.findChildViewById(rootView, R.id.tv_value);
        if (value == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_value));
        }
        
        // The cast requires the view given to bind to be a LinearLayout, or a ClassCastException
        // is thrown.
        return new SettingsRowBinding((LinearLayout) rootView, dropdown, icon, title, value);
    }
}
