/*
 * Receives channel or category lists; both methods default to doing nothing, so implementers
 * override only the one they need.
 */
package xyz.dortavo.api.live;

import java.util.List;

public interface ListResultListener {
    default void onChannelsReady(List list) {
    }

    default void onCategoriesReady(List list) {
    }
}
