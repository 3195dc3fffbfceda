/*
 * Dispatches focus changes to one of several screen-specific behaviours chosen by kind, with
 * target holding the object that behaviour acts on: a fragment, activity, view holder, binding or
 * panel. Most kinds turn a highlight on when focus arrives and undo it when focus leaves, pairing
 * AppUtils.postFloatUpdate with postRefresh on the same layout. Other kinds scroll a list, show or
 * hide the soft keyboard, dismiss a drop-down or recolour an icon. Kind and target must be built
 * as a matching pair: each branch casts target to its own type, so a mismatch throws
 * ClassCastException on the first focus change.
 */
package app.sports;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import org.drive_hunter.R;

import account.UserFragment;

import app.presenter.ImageViewHolder;
import app.ui.binding.ChannelBinding;
import app.ui.binding.FragmentRecommendBinding;
import app.ui.binding.ItemImageBinding;
import app.ui.binding.ActivityMobileRoleBinding;
import app.ui.binding.LoginActivityBinding;
import app.ui.binding.UserBinding;
import app.ui.binding.UserDialogBinding;
import app.ui.home.HomeFragment;
import app.live2.LiveChannelPanel;

import xyz.zenvevik.mobile.auth.MobileLoginActivity;
import xyz.zenvevik.mobile.auth.MobileProfilesActivity;
import xyz.zenvevik.feature.home.adapter.CollectionViewHolder;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Selects the branch in onFocusChange; values without their own case, such as 3 and 4, fall to
     * the default branch.
     */
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                SportsFragment fragment = (SportsFragment) target;
        if (hasFocus) {
            // Acts only when focus arrives: the newly focused sports item is centred in rvSports,
            // and losing focus does nothing here.
            UiUtils.recyclerScrollToCenter(fragment.requireActivity(), ((ChannelBinding) fragment.binding).rvSports, view);
        }
return;
            }
            case 1: {
                UserDialogBinding dialogBinding = (UserDialogBinding) target;
        if (hasFocus) {
            dialogBinding.avatarImage.setBackgroundResource(R.drawable.shape_radius_white_4_circle);
            // The white ring and the 1.2F update are applied together when focus arrives and
            // reverted together when it leaves, so neither outlasts the focus.
            AppUtils.postFloatUpdate(1.2F, dialogBinding.userHeadLayout);
        } else {
            dialogBinding.avatarImage.setBackgroundResource(R.color.transparent);
            AppUtils.postRefresh(dialogBinding.userHeadLayout);
        }

        return;
            }
            case 2: {
                // Same pattern as kind 1, but the avatar and head layout are reached through the
                // fragment's UserBinding.
                UserFragment userFragment = (UserFragment) target;
        if (hasFocus) {
            ((UserBinding) userFragment.binding).avatar.setBackgroundResource(R.drawable.shape_radius_white_4_circle);
            AppUtils.postFloatUpdate(1.2F, ((UserBinding) userFragment.binding).headLayout);
        } else {
            ((UserBinding) userFragment.binding).avatar.setBackgroundResource(R.color.transparent);
            AppUtils.postRefresh(((UserBinding) userFragment.binding).headLayout);
        }

        return;
            }
            case 5: {
                ImageViewHolder holder = (ImageViewHolder) target;
        if (hasFocus) {
            ((ItemImageBinding) holder.binding).itemImage.setBackgroundResource(R.drawable.shape_radius_white_4_12);
            ((ItemImageBinding) holder.binding).itemImage.setPadding(5, 5, 5, 5);
            AppUtils.postFloatUpdate(1.07F, ((ItemImageBinding) holder.binding).root);
        } else {
            ((ItemImageBinding) holder.binding).itemImage.setPadding(0, 0, 0, 0);
            ((ItemImageBinding) holder.binding).itemImage.setBackgroundResource(R.color.transparent);
            AppUtils.postRefresh(((ItemImageBinding) holder.binding).root);
        }

        return;
            }
            case 6: {
                HomeFragment homeFragment = (HomeFragment) target;
        if (hasFocus) {
            ((FragmentRecommendBinding) homeFragment.binding).nsvRecommend.scrollTo(0, 0);
            AppUtils.postFloatUpdate(1.02F, homeFragment.homeBinding.rootView);
        } else {
            AppUtils.postRefresh(homeFragment.homeBinding.rootView);
        }

        return;
            }
            case 7:
                // Only loss of focus matters here: it closes the email suggestion drop-down so it
                // does not stay open over other fields.
                if (!hasFocus) {
            ((LoginActivityBinding) ((MobileLoginActivity) target).binding).email.dismissDropDown();
        }
        return;
            case 8:
                ((ActivityMobileRoleBinding) ((MobileProfilesActivity) target).binding).nameInput.setBackgroundResource(
                        hasFocus ? R.drawable.nf_profile_name_focus : R.drawable.nf_profile_name_border);
        return;
            case 9: {
                // The input method service is fetched from the panel's activity on every change; a
                // null manager skips both showing and hiding.
                InputMethodManager inputManager = (InputMethodManager) ((AppCompatActivity) ((LiveChannelPanel) target).activityRef.get()).
        getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            if (inputManager != null) {
// SHOW_IMPLICIT makes a soft request for the keyboard; losing focus hides it through the search
// field's window token with no flags.
inputManager.showSoftInput(((LiveChannelPanel) target).viewBinding.searchInput,InputMethodManager.SHOW_IMPLICIT);
            }
        }
        else if (inputManager != null) {
inputManager.hideSoftInputFromWindow(((LiveChannelPanel) target).viewBinding.searchInput.getWindowToken(), 0);
        }
        return;
            }
            default: {
                CollectionViewHolder holder = (CollectionViewHolder) target;
        if (hasFocus) {
            // Recolours a collection row's more-arrow: main_text while focused, white otherwise.
            UiUtils.setSvgPicture(holder.binding.ivMore, R.drawable.arrow_right, Integer.valueOf(R.color.main_text));
        } else {
            UiUtils.setSvgPicture(holder.binding.ivMore, R.drawable.arrow_right, Integer.valueOf(R.color.white));
        }

        return;
            }
        }
    }
}
