/*
 * Receives a loaded list; the raw List leaves element types unchecked.
 */
package xyz.dortavo.api.database.record;

import java.util.List;

public interface RecordListCallback {
    void onLoaded(List entities);
}
