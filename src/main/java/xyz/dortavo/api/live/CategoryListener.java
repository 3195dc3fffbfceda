/*
 * Receives ready lists of channels and categories; both methods default to doing nothing, so an
 * implementer overrides only the one it needs.
 */
package xyz.dortavo.api.live;

import java.util.ArrayList;

public interface CategoryListener {
    default void onChannelsReady(ArrayList channels) {}
    default void onCategoriesReady(ArrayList categories) {}
}
