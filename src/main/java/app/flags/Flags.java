/*
 * Holds two player-enable switches; NONE enables neither, and the constructor rejects enabling
 * both.
 */
package app.flags;

public class Flags {
    public static final DefaultFlags NONE = new DefaultFlags(-1, false, false);
    public final boolean enableZenvevikPlayer;
    public final boolean enableIjkPlayer;

    static {
        new Flags(-1, true, false);
        new Flags(76, false, true);
        new Flags(64, false, true);
    }

    public Flags(int miniFlags, boolean enableZenvevikPlayer, boolean enableIjkPlayer) {
        this.enableZenvevikPlayer = enableZenvevikPlayer;
        this.enableIjkPlayer = enableIjkPlayer;
        // Both players may not be on at once: true plus true throws IllegalArgumentException, so
        // construction fails.
        if (enableZenvevikPlayer && enableIjkPlayer) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }
}
