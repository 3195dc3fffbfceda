package app.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.kids.KidsFragment;
import app.sports.MultiItemListener;

/**
 * Deferred retry posted to a view's queue; kind picks the owner. Kind 2: the kids grid's up-key
 * handler scrolled the topic strip because the selected tab was not laid out, so focus is tried on
 * that tab again.
 */
public final class PostedTask implements Runnable {
    public final Object owner;
    public final int kind;

    public PostedTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        KidsFragment fragment = (KidsFragment) ((MultiItemListener) owner).target;
        RecyclerView.LayoutManager layoutManager = fragment.contentBinding.rvKidTopic.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        // A tab still not laid out is left without focus.
        View child = layoutManager.findViewByPosition(fragment.focusIndex);
        if (child != null) {
            child.requestFocus();
        }
    }
}
