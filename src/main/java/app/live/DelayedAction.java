/*
 * Runs one LiveTvFragment action chosen by kind: 0 plays the adjacent channel at offset -1, 1 the
 * one at offset +1, and any other kind toggles the like.
 */
package app.live;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final LiveTvFragment owner;

    public DelayedAction(LiveTvFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.playAdjacentChannel(-1);
                break;
            case 1:
                owner.playAdjacentChannel(1);
                break;
            default:
                owner.toggleLike();
                break;
        }
    }
}
