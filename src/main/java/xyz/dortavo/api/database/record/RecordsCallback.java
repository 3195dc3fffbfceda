/*
 * Receives a list of play records once a load or sync finishes.
 */
package xyz.dortavo.api.database.record;

import java.util.List;

public interface RecordsCallback {
    void onRecordsLoaded(List records);
}
