package xyz.zenvevik.feature.vod.player;

import java.util.function.BooleanSupplier;

import xyz.zenvevik.core.player.SubtitleManager;

/**
 * Reports whether a manager and load id are still the active ones of the PlayerActivity (kind 0).
 */
public final class PlayerStateCheck implements BooleanSupplier {
    public final int kind;
    public final SubtitleManager player;
    public final Object target;
    public final int value;

    public PlayerStateCheck(Object obj, SubtitleManager subtitleManager, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.player = subtitleManager;
        this.value = i;
    }

    @Override // java.util.function.BooleanSupplier
    public final boolean getAsBoolean() {
        int i = this.kind;
        int i2 = this.value;
        SubtitleManager subtitleManager = this.player;
        Object obj = this.target;
        switch (i) {
            default:
                // Comparison is by reference; a replaced manager always yields false.
                if (((PlayerActivity) obj).playerManager == subtitleManager) {
                    return subtitleManager.isCurrentLoad(i2);
                }
                return false;
        }
    }
}
