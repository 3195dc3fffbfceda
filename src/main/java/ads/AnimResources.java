/*
 * Holds animation resource ids as compile-time int constants; the abstract class cannot be
 * instantiated directly.
 */
package ads;

/** Animation resource ids. */
public abstract class AnimResources {

    public static final int animator_drawer_in = 2130837504;

    public static final int animator_drawer_out = 2130837505;

    /**
     * The value jumps from 2130837505 to 2130837511 here, so ids cannot be derived from a
     * neighbour by offset.
     */
    public static final int fragment_close_enter = 2130837511;

    public static final int fragment_close_exit = 2130837512;

    public static final int fragment_fade_enter = 2130837513;

    public static final int fragment_fade_exit = 2130837514;

    public static final int fragment_open_enter = 2130837515;

    public static final int fragment_open_exit = 2130837516;
}
