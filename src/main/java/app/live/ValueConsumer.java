/*
 * Applies a value to a target chosen by kind. Kind 0 treats the target as a playback session, the
 * index as a generation and the value as a string. It runs a ChannelDeleteTask for them at once
 * when already on the session's worker thread, and otherwise through the session's executor. Any
 * other kind reads the target as a float array and sets a role's subtitle size from the entry at
 * index.
 */
package app.live;

import java.util.concurrent.RejectedExecutionException;
import java.util.function.Consumer;

import xyz.dortavo.api.entity.RoleEntity;

public final class ValueConsumer implements Consumer {
        public final Object target;
        public final int index;
        public final int kind;

        public ValueConsumer(int index, int kind, Object obj) {
            this.kind = kind;
            this.target = obj;
            this.index = index;
        }

        @Override
        public void accept(Object obj) {
            switch (this.kind) {
                case 0:

                    LivePlaybackSession playbackSession = (LivePlaybackSession) this.target;
                    int generation = this.index;
                    String str = (String) obj;
                    playbackSession.getClass();
                    ChannelDeleteTask task = new ChannelDeleteTask(playbackSession, generation, str, 0);
                    if (Thread.currentThread() == playbackSession.worker) {
                        task.run();
                    } else {
                        try {
                            // A rejected task, for example after the executor has shut down, is
                            // dropped without notice.
                            playbackSession.executor.execute(task);
                        } catch (RejectedExecutionException e) {
                            // ignored when the executor rejects the task
                        }
                    }
                    break;
                default:
                    RoleEntity roleEntity = (RoleEntity) obj;
                    float[] sizes = (float[]) this.target;
                    // index must lie inside the array; the float is widened to double.
                    roleEntity.setSubtitleSize((double) sizes[this.index]);
                    break;
            }
        }
    }
