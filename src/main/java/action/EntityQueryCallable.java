/*
 * Maps the rows of one of two parameterized SELECTs into entity objects. invoke casts its argument
 * to a SQLiteConnection, prepares the SQL that kind selects, binds the three stored arguments,
 * resolves column positions by name, steps through the result and closes the statement whatever
 * happens. Kind 0 collects every matching epg_entity row into an ArrayList of EpgEntity. Kind 1
 * turns at most one server_entity row into a ServerEntity, or returns null. All inputs are final
 * fields, so an instance repeats the same query with the same values each time it is invoked.
 */
package action;

import java.util.ArrayList;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import xyz.dortavo.api.database.entity.EpgEntity;
import xyz.dortavo.api.database.entity.ServerEntity;

/**
 * Runs one of two read queries against the SQLiteConnection passed to invoke. kind is set by the
 * constructor used, not by an argument.
 */
public final class EntityQueryCallable implements kotlin.jvm.functions.Function1 {
    // 0 = EPG entries of a channel for a date and language, 1 = server lookup
    public final int kind;
    /**
     * Bound to the integer placeholder: the channel_id for kind 0 and the server_type for kind 1,
     * where the second constructor always sets it to 10.
     */
    public final int intArg;
    /**
     * The date for kind 0, bound at position 2; the server_name for kind 1, bound at position 1.
     */
    public final String firstTextArg;
    /**
     * The language for kind 0 and the root_path for kind 1, bound at position 3 in both queries.
     */
    public final String secondTextArg;

    /**
     * Builds the kind 0 query: EPG rows that match channel intArg, date firstTextArg and language
     * secondTextArg.
     */
    public EntityQueryCallable(int intArg, String firstTextArg, String secondTextArg) {
        this.kind = 0;
        this.intArg = intArg;
        this.firstTextArg = firstTextArg;
        this.secondTextArg = secondTextArg;
    }

    /**
     * Expects obj to be a SQLiteConnection; any other type fails the cast with ClassCastException
     * before a statement is prepared. Returns an ArrayList for kind 0 and a ServerEntity or null
     * otherwise, so callers cast the result according to the constructor they used.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String date = this.firstTextArg;
                int channelId = this.intArg;
                String language = this.secondTextArg;
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM epg_entity WHERE channel_id = ? AND date = ? AND language= ? ORDER BY start_time ASC");
                try {
                    statement.bindInt(1, channelId);
                    // A null argument binds SQL NULL, and `date = NULL` is never true in SQL, so a
                    // null date or language yields an empty list rather than an error.
                    if (date == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, date);
                    }
                    if (language == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, language);
                    }
                    // Column positions are looked up by name once, before stepping, so the mapping
                    // does not depend on the column order of SELECT *. A missing column throws
                    // here, and the finally block still closes the statement.
                    int epgIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epg_id");
                    int uniKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uni_key");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int descriptionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                    int startTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "start_time");
                    int endTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "end_time");
                    int channelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "channel_id");
                    int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                    int languageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "language");
                    // Stays empty when no row matches; otherwise rows are appended in the
                    // start_time order that ORDER BY produces.
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        // Each column is checked with isNull first, so SQL NULL becomes a Java
                        // null instead of 0. Integers are read as long and cast to int, which
                        // keeps only the low 32 bits of larger values.
                        Integer epgId = statement.isNull(epgIdIndex) ? null : Integer.valueOf((int) statement.getLong(epgIdIndex));
                        String uniKey = statement.isNull(uniKeyIndex) ? null : statement.getText(uniKeyIndex);
                        String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                        String description = statement.isNull(descriptionIndex) ? null : statement.getText(descriptionIndex);
                        String startTime = statement.isNull(startTimeIndex) ? null : statement.getText(startTimeIndex);
                        String endTime = statement.isNull(endTimeIndex) ? null : statement.getText(endTimeIndex);
                        Integer rowChannelId = statement.isNull(channelIdIndex) ? null : Integer.valueOf((int) statement.getLong(channelIdIndex));
                        String rowDate = statement.isNull(dateIndex) ? null : statement.getText(dateIndex);
                        // EpgEntity's constructor takes uni_key before epg_id, unlike the column
                        // order, so the first two arguments are deliberately in this order.
                        arrayList.add(new EpgEntity(uniKey, epgId, title, description, startTime, endTime, rowChannelId, rowDate, statement.isNull(languageIndex) ? null : statement.getText(languageIndex)));
                    }
                    return arrayList;
                } finally {
                    // Runs on success, on an empty result and on any exception, so each prepared
                    // statement is closed.
                    statement.close();
                }
            // Reached for kind 1; looks up one server by name, type and root path.
            default:
                String serverName = this.firstTextArg;
                int serverType = this.intArg;
                String rootPath = this.secondTextArg;
                SQLiteStatement serverStatement = ((SQLiteConnection) obj).prepare("SELECT * FROM server_entity WHERE server_name = ? AND server_type = ? AND root_path = ?");
                try {
                    // Declared before the row is read and left null when the visible column holds
                    // NULL.
                    Integer visible = null;
                    if (serverName == null) {
                        serverStatement.bindNull(1);
                    } else {
                        serverStatement.bindText(1, serverName);
                    }
                    // serverType comes from intArg, which the two-argument constructor fixes at
                    // 10.
                    serverStatement.bindInt(2, serverType);
                    if (rootPath == null) {
                        serverStatement.bindNull(3);
                    } else {
                        serverStatement.bindText(3, rootPath);
                    }
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "id");
                    int serverNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "server_name");
                    int updateAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "update_at");
                    int createAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "create_at");
                    int rootPathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "root_path");
                    int baseUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "base_url");
                    int usernameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "username");
                    int passwordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "password");
                    int serverTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "server_type");
                    int pathIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "path_id");
                    int visibleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(serverStatement, "visible");
                    ServerEntity serverEntity = null;
                    // The code uses if rather than while, so only the first matching row is mapped
                    // and any further matches are ignored. Without a match, serverEntity stays
                    // null.
                    if (serverStatement.step()) {
                        Integer id = serverStatement.isNull(idIndex) ? null : Integer.valueOf((int) serverStatement.getLong(idIndex));
                        String name = serverStatement.isNull(serverNameIndex) ? null : serverStatement.getText(serverNameIndex);
                        Integer updateAt = serverStatement.isNull(updateAtIndex) ? null : Integer.valueOf((int) serverStatement.getLong(updateAtIndex));
                        Integer createAt = serverStatement.isNull(createAtIndex) ? null : Integer.valueOf((int) serverStatement.getLong(createAtIndex));
                        String path = serverStatement.isNull(rootPathIndex) ? null : serverStatement.getText(rootPathIndex);
                        String baseUrl = serverStatement.isNull(baseUrlIndex) ? null : serverStatement.getText(baseUrlIndex);
                        String username = serverStatement.isNull(usernameIndex) ? null : serverStatement.getText(usernameIndex);
                        String password = serverStatement.isNull(passwordIndex) ? null : serverStatement.getText(passwordIndex);
                        Integer type = serverStatement.isNull(serverTypeIndex) ? null : Integer.valueOf((int) serverStatement.getLong(serverTypeIndex));
                        String pathId = serverStatement.isNull(pathIdIndex) ? null : serverStatement.getText(pathIdIndex);
                        if (!serverStatement.isNull(visibleIndex)) {
                            visible = Integer.valueOf((int) serverStatement.getLong(visibleIndex));
                        }
                        serverEntity = new ServerEntity(id, name, updateAt, createAt, path, baseUrl, username, password, type, pathId, visible);
                    }
                    // null means no server row matched the three values; this includes a null name
                    // or path, since a comparison with NULL never matches.
                    return serverEntity;
                } finally {
                    serverStatement.close();
                }
        }
    }

    /**
     * Builds the kind 1 lookup. Only the name and root path vary, while server_type is always 10.
     */
    public EntityQueryCallable(String firstTextArg, String secondTextArg) {
        this.kind = 1;
        this.firstTextArg = firstTextArg;
        this.intArg = 10;
        this.secondTextArg = secondTextArg;
    }
}
