/*
 * Gson type token that captures List<RecordEntity>, so a JSON array can be deserialized despite
 * erasure.
 */
package xyz.zenvevik.mobile.catalog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.database.entity.RecordEntity;

class HistoryRecordListTypeToken extends TypeToken<List<RecordEntity>> {
    public HistoryRecordListTypeToken() {}
}
