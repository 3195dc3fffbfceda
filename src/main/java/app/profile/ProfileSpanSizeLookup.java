/*
 * Tells the grid how many columns each role item spans. It reads the activity's profiles list on
 * every call, so it follows changes to that list.
 */
package app.profile;

import androidx.recyclerview.widget.GridLayoutManager;

import xyz.zenvevik.mobile.auth.MobileProfilesActivity;

public final class ProfileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MobileProfilesActivity activity;

    public ProfileSpanSizeLookup(MobileProfilesActivity a) {
        activity = a;
    }

    @Override
    public final int getSpanSize(int position) {
        MobileProfilesActivity a = activity;
        // Last item takes a whole row when the count is odd
        return (a.profiles.size() % 2 == 1 && position == a.profiles.size() - 1) ? 2 : 1;
    }
}
