package xyz.zenvevik.mobile.home;

/**
 * Pager adapter whose pages follow owner.pageIds, which HomeTabsFragment reorders during distant
 * tab jumps.
 */
public final class HomeTabsAdapter extends androidx.viewpager2.adapter.f_2 {
    public final HomeTabsFragment owner;

    public HomeTabsAdapter(HomeTabsFragment fragment, HomeTabsFragment root) {
        super(root);
        owner = fragment;
    }

    // Stable item ids are the tab type shifted by 2^32.
    @Override
    public final boolean b(long itemId) {
        for (Integer pageId : this.owner.pageIds) {
            // The id is the tab type plus 4294967296, so tab type 3 gives 4294967299. This check
            // must use the same offset as getItemId.
            if (((long) pageId.intValue()) + 4294967296L == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        return owner.pageIds.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids depend on the tab type and not the position, so a swapped page keeps its fragment.
        return ((long) owner.pageIds.get(position).intValue()) + 4294967296L;
    }
}
