/*
 * BooleanSupplier used as a staleness check. It captures a SubtitleManager and a load generation
 * when created. When asked, it returns true only while the PlayerActivity still holds that exact
 * manager and the manager reports that generation as its current load. Every kind value takes the
 * single default branch, so target must always be a PlayerActivity.
 */
package xyz.zenvevik.feature.vod.player;

import java.util.function.BooleanSupplier;

import xyz.zenvevik.core.player.SubtitleManager;

/**
 * Reports whether a manager and load id are still the active ones of the PlayerActivity (kind 0).
 */
public final class PlayerStateCheck implements BooleanSupplier {
    public final int kind;
    public final SubtitleManager playerManager;
    public final Object target;
    public final int generation;

    public PlayerStateCheck(Object target, SubtitleManager playerManager, int generation, int kind) {
        this.kind = kind;
        this.target = target;
        this.playerManager = playerManager;
        this.generation = generation;
    }

    @Override // java.util.function.BooleanSupplier
    public final boolean getAsBoolean() {
        int generation = this.generation;
        SubtitleManager subtitleManager = this.playerManager;
        Object target = this.target;
        switch (this.kind) {
            default:
                // The reference check comes first, so a replaced manager returns false without
                // being asked about the generation.
                if (((PlayerActivity) target).playerManager == subtitleManager) {
                    return subtitleManager.isCurrentLoad(generation);
                }
                return false;
        }
    }
}
