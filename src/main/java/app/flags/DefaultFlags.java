/*
 * A Flags subtype that passes every argument straight to the base constructor.
 */
package app.flags;

public final class DefaultFlags extends Flags {
    public DefaultFlags(int miniFlags, boolean enableZenvevikPlayer, boolean enableIjkPlayer) {
        super(miniFlags, enableZenvevikPlayer, enableIjkPlayer);
    }
}
