/*
 * Runs one read of the EPG table as a function over a database connection: each invoke prepares a
 * SELECT filtered by the channel id, date and language held from construction, binds them, turns
 * every row into an EpgEntity and returns the rows as a list in ascending start_time order. The
 * filter values never change, so repeated calls run the same query, and each call prepares and
 * closes its own statement.
 */
package epgquery;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;

import xyz.dortavo.api.database.entity.EpgEntity;

/**
 * Reads the epg_entity rows of one channel, date and language, earliest start_time first.
 */
public final class SelectChannelEpg implements kotlin.jvm.functions.Function1 {
  public final int channelId;
  public final String date;
  public final String language;

  public SelectChannelEpg(final int channelId, final String date, final String language) {
    this.channelId = channelId;
    this.date = date;
    this.language = language;
  }

  /**
   * The argument must be a SQLiteConnection. The statement is closed on every path.
   */
  @Override
  public final Object invoke(final Object object) {
    SQLiteConnection db = (SQLiteConnection) object;
    final SQLiteStatement prepare = db.prepare("SELECT * FROM epg_entity WHERE channel_id = ? AND date = ? AND language = ? ORDER BY start_time ASC");
    try {
      prepare.bindLong(1, channelId);
      // A null date or language is bound as SQL NULL, and in SQL "column = NULL" is never true, so
      // that call returns no rows.
      if (date == null) {
        prepare.bindNull(2);
      } else {
        prepare.bindText(2, date);
      }
      if (language == null) {
        prepare.bindNull(3);
      } else {
        prepare.bindText(3, language);
      }
      // Indexes are looked up by name once, before stepping through rows; a missing column throws
      // here, inside the try, so the finally still closes the statement.
      final int epgIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "epg_id");
      final int uniKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "uni_key");
      final int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
      final int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "description");
      final int startTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "start_time");
      final int endTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "end_time");
      final int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "channel_id");
      final int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "date");
      final int languageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "language");
      final ArrayList<EpgEntity> list = new ArrayList<EpgEntity>();
      while (prepare.step()) {
        // uni_key is read directly, while every other column turns SQL NULL into a Java null;
        // integer columns are read as long and narrowed to int.
        list.add(new EpgEntity(
            prepare.getText(uniKeyIndex),
            prepare.isNull(epgIdIndex) ? null : (int) prepare.getLong(epgIdIndex),
            prepare.isNull(titleIndex) ? null : prepare.getText(titleIndex),
            prepare.isNull(descriptionIndex) ? null : prepare.getText(descriptionIndex),
            prepare.isNull(startTimeIndex) ? null : prepare.getText(startTimeIndex),
            prepare.isNull(endTimeIndex) ? null : prepare.getText(endTimeIndex),
            prepare.isNull(channelIdIndex) ? null : (int) prepare.getLong(channelIdIndex),
            prepare.isNull(dateIndex) ? null : prepare.getText(dateIndex),
            prepare.isNull(languageIndex) ? null : prepare.getText(languageIndex)));
      }
      // When no row matches, the result is an empty list rather than null.
      return list;
    } finally {
      prepare.close();
    }
  }
}
