/*
 * Stand-in for the ijkplayer-java interface tv.danmaku.ijk.media.player.IjkLibLoader (the library
 * is not served by Maven Central). Only the member that this project's code implements.
 */
package tv.danmaku.ijk.media.player;

/** Loads a native library by name. */
public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
