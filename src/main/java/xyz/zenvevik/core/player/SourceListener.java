package xyz.zenvevik.core.player;

/** Told which source VideoSourceSelector picked. */
public interface SourceListener {

    /** The picked source's address (ContentVideoSource.getVideoSource). */
    void onSourceSelected(String videoSource);
}
