/*
 * Inflates the item_mobile_referral_record layout and binds four TextViews (date, invitee, reward
 * and status), with the LinearLayout root also exposed as root. inflate just inflates and
 * optionally attaches the view, then passes it to bind, which does the lookups in order and builds
 * the binding. bind can also be applied to an existing view tree built from this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ReferralRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView invitee;

    @NonNull
    public final TextView reward;

    @NonNull
    public final TextView status;

    public ReferralRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
                                  @NonNull TextView invitee, @NonNull TextView reward, @NonNull TextView status) {
        this.rootView = rootView;
        // root and rootView are two names for the same LinearLayout.
        this.root = rootView;
        this.date = date;
        this.invitee = invitee;
        this.reward = reward;
        this.status = status;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReferralRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mobile_referral_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind, so inflating and binding an existing view follow the same
        // checks.
        return bind(root);
    }

    @NonNull
    public static ReferralRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date != null) {
                id = R.id.invitee;
                TextView invitee = ViewBindings.findChildViewById(rootView, id);
                if (invitee != null) {
                    id = R.id.reward;
                    TextView reward = ViewBindings.findChildViewById(rootView, id);
                    if (reward != null) {
                        id = R.id.status;
                        TextView status = ViewBindings.findChildViewById(rootView, id);
                        if (status != null) {

                            return new ReferralRecordBinding((LinearLayout) rootView, date, invitee, reward, status);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only when a lookup returned null; the resource name of the id held at that point
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
