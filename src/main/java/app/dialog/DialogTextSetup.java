/*
 * Fills a dialog from two stored objects, first and second, read according to kind. Kind 0 shows a
 * success result with an optional enlarged message. Kind 1 shows or hides the director and actor
 * rows. Kind 2 attaches a click listener to a view chosen by a ViewProvider. Any other kind sets
 * the text of that provided view. The generic constructor stores its arguments in order; the
 * String constructor fixes kind 1.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.binding.CustomDialogInfoBinding;
import app.binding.ResultDialogBinding;

import org.drive_hunter.R;

import xyz.zenvevik.feature.ads.ActionClickListener;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class DialogTextSetup implements BindingDialogBuilder.DialogSetup {
    public final Object first;
    public final Object second;
    public final int kind;

    public DialogTextSetup(Object o,Object p,int k) {
        this.kind = k;
        this.first = o;
        this.second = p;
    }

    /**
     * Parameters arrive as director then actors but are stored crosswise. Actors go to first and
     * director to second, matching what kind 1 reads.
     */
    public DialogTextSetup(String director, String actors) {
        this.kind = 1;
        this.second = director;
        this.first = actors;
    }

    @Override
    public final void setup(androidx.viewbinding.ViewBinding viewBinding, AlertDialog dialog) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (kind){
            case 0:
                // Kind 0 requires an Activity in first and a String or null in second. Density is
                // adapted before the binding is filled.
                UiUtils.adaptActivityDensity((Activity) this.first);
                ResultDialogBinding tB = (ResultDialogBinding) viewBinding;
                tB.ivIcon.setImageResource(R.mipmap.success);
                if (this.second != null){
                    TextView tV = tB.tvMessage;
                    // TextView.setTextSize(float) reads 40 as scaled pixels. It applies only when
                    // a message exists; otherwise the layout's size is kept.
                    tV.setTextSize(40f);
                    tV.setText((String) this.second);
                }
                return;
            case 1:
                String actors = (String) obj2;
                CustomDialogInfoBinding infoBinding = (CustomDialogInfoBinding) viewBinding;

                String director  = (String) obj;
                // Each row is hidden (GONE) when its text is null or empty, so the actors and
                // director rows show or hide independently.
                if (actors != null && !actors.isEmpty()) {
                    infoBinding.llActors.setVisibility(View.VISIBLE);
                    infoBinding.infoStars.setText(actors);
                } else {
                    infoBinding.llActors.setVisibility(View.GONE);
                }

                if (director != null && !director.isEmpty()) {
                    infoBinding.llDirector.setVisibility(View.VISIBLE);
                    infoBinding.infoDirector.setText(director);
                } else {
                    infoBinding.llDirector.setVisibility(View.GONE);
                }
                return;
            case 2:
                // Kind 2 requires a ViewProvider in first and a DialogClick in second. The
                // ActionClickListener receives the click handler, binding and dialog, with kind 2.
                BindingDialogBuilder.ViewProvider viewP = (BindingDialogBuilder.ViewProvider)this.first;
                BindingDialogBuilder.DialogClick dC = (BindingDialogBuilder.DialogClick)obj;
                viewP.get(viewBinding).setOnClickListener((new ActionClickListener(dC,viewBinding,dialog,2)));
                return;
            default:
                // The default branch requires the provider to return a TextView and second to be a
                // CharSequence. For example, DialogHelper kind 2 returns the info description view
                // here.
                TextView v = (TextView) ((BindingDialogBuilder.ViewProvider) this.first)
                        .get(viewBinding);
                v.setText((CharSequence) this.second);
                return;
        }
    }
}
