/*
 * Opens MobileLibraryActivity from the owning adapter's activity, with its type and two zero
 * arguments.
 */
package xyz.zenvevik.mobile.home;

import xyz.zenvevik.mobile.catalog.MobileLibraryActivity;

public final class LibraryLaunchTask implements Runnable {
    public final int kind;
    public final HomeCategoriesAdapter owner;

    public LibraryLaunchTask(HomeCategoriesAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Both kinds launch the same screen with the same arguments.
        switch (kind) {
            case 0:
                MobileLibraryActivity.start(owner.activity, owner.type, 0, 0);
                return;
            default:
                MobileLibraryActivity.start(owner.activity, owner.type, 0, 0);
                return;
        }
    }
}
