package callbacks;

import android.content.Intent;
import android.view.View;

import account.UserFragment;

import xyz.zenvevik.feature.auth.login.RoleActivity;

/**
 * Click actions of the pad account page; kind 4 is the avatar header, which opens the profile
 * chooser.
 */
public final class FragmentActionListener implements View.OnClickListener {
    public final UserFragment fragment;
    public final int kind;

    public FragmentActionListener(UserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), RoleActivity.class));
    }
}
