/*
 * Seek callbacks from a TimeBar, each with a position; stop also reports cancellation.
 */
package xyz.dortavo.view.listener;

public interface SeekListener {
  void onSeekStart(TimeBar timeBar, long position);
  void onSeekMove(TimeBar timeBar, long position);
  void onSeekStop(TimeBar timeBar, long position, boolean canceled);
}
