/*
 * Takes the category list from the view model and uses it only if it belongs to the latest load
 * request. It then waits for both the recent and favorite channel fetches before handing
 * everything to ChannelLoadTask. The generation stored at construction is compared with the
 * controller's requestSeq, which loadCategories raises on every call, so a newer load turns this
 * observer's result into a no-op.
 */
package app.live2;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class CategoryObserver implements Observer {
    public final LiveChannelController controller;
    public final int generation;
    public final CompletableFuture recentFuture;
    public final CompletableFuture favoriteFuture;
    public final boolean keepFocus;

    public CategoryObserver(LiveChannelController controller, int generation, CompletableFuture recentFuture, CompletableFuture favoriteFuture, boolean keepFocus) {
        this.controller = controller;
        this.generation = generation;
        this.recentFuture = recentFuture;
        this.favoriteFuture = favoriteFuture;
        this.keepFocus = keepFocus;
    }

    @Override
    public final void onChanged(Object res) {
        List categories = (List) res;
        LiveChannelController parent = this.controller;
        // Ignore results from an outdated request
        if (this.generation == parent.requestSeq) {
            CompletableFuture recentF = this.recentFuture;
            CompletableFuture favoriteF = this.favoriteFuture;
            CompletableFuture[] f = {recentF, favoriteF};
            // allOf finishes only after both futures finish. ChannelLoadTask runs after that, and
            // ErrorLogConsumer receives the outcome of the whole chain, tagged with this
            // generation.
            CompletableFuture combined = CompletableFuture.allOf(f);
            combined.thenRun(new ChannelLoadTask(parent, recentF, favoriteF, this.generation, categories, this.keepFocus))
                    .whenComplete(new ErrorLogConsumer(parent, this.generation));
        }
    }
}
