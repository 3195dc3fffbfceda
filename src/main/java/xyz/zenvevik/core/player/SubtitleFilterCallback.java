/*
 * Fills two callback roles through untyped fields. As an IntPredicate it checks whether the
 * SubtitleManager entity at index i matches the title held in subject, passing true to
 * matchesTitle in mode 0 and false otherwise. As a TaskContinuation it returns the task unchanged,
 * unless isModernApi holds and the integer result equals 402. In that case it returns a new
 * chained task built from owner as the Context, subject as the Intent, and value.
 */
package xyz.zenvevik.core.player;

import android.content.Context;
import android.content.Intent;

import handlers.ResultHandler;
import platform.PlatformChecks;
import tasks.TaskContinuation;
import tasks.TaskHandle;

public final class SubtitleFilterCallback implements com.annimon.stream.function.IntPredicate, TaskContinuation {
    public final int mode;
    public final Object owner;
    public final Object subject;
    public final boolean value;

    public SubtitleFilterCallback(int i, Object owner, Object subject, boolean value) {
        this.mode = i;
        this.owner = owner;
        this.subject = subject;
        this.value = value;
    }

    @Override
    public boolean test(int i) {
        switch (this.mode) {
            case 0:
                return SubtitleManager.matchesTitle(((SubtitleManager) this.owner).entities.get(i), (String) this.subject, this.value, true);
            default:
                return SubtitleManager.matchesTitle(((SubtitleManager) this.owner).entities.get(i), (String) this.subject, this.value, false);
        }
    }

    @Override
    public Object then(TaskHandle task) {
        if (PlatformChecks.isModernApi() && ((Integer) task.getResult()).intValue() == 402) {
            Intent intent = (Intent) this.subject;
            boolean flag = this.value;
            task = com.google.firebase.messaging.g_2.a((Context) this.owner, intent, flag)
                    .continueWith(new androidx.media3.exoplayer.dash.offline.a_2(0), new ResultHandler(23));
        }
        return task;
    }
}
