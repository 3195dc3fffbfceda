/*
 * Turns a user-entered IPTV address into channel rows stored in the app database. The three entry
 * methods normalize the address and can add credentials to the URL or to a header map. They then
 * hand the work to the shared executor as a DeferredActionTask for local paths or an IptvParseTask
 * otherwise, each given this manager. parsePlaylist takes fetched text, parses it either as
 * comma-separated text or as M3U, saves a ServerEntity, and merges the channels with that server's
 * stored rows in one transaction. The query helpers submit to the same executor and block on the
 * Future, and the database field is copied from IptvManager in getInstance.
 */
package app.iptv2;

import android.net.Uri;

import coil3.decode.BlockingLookup;

import common.ErrorLogger;

import app.runnable.DeferredActionTask;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.dortavo.api.database.AppDatabase;
import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.entity.IptvEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import action.PlayRecordDao;
import iptv.IptvManager;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.CategoryRequestTask;

public final class IptvPlaylistManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    public static volatile IptvPlaylistManager instance;
    /**
     * Five worker threads shared by the parse tasks and by every blocking query below; each query
     * method waits on its Future, so the calling thread is blocked until a worker finishes.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(5);
    // Host names, localhost, host:port, IPv4 or bracketed IPv6, with optional port and path
    public static final Pattern urlPattern = Pattern.compile(
        "^(([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}|localhost|[A-Za-z0-9-]+(?=:\\d)|\\d{1,3}(\\.\\d{1,3}){3})(:\\d+)?([/?#].*)?$|" +
        "^\\[[0-9A-Fa-f:]+\\](:\\d+)?([/?#].*)?$"
    );
    /**
     * Null until getInstance copies it from IptvManager; parsePlaylist and the queries read it
     * without a null check.
     */
    public AppDatabase database;
    /**
     * Incremented once per parsed item in parsePlaylist and never reset in this class, so it keeps
     * counting across playlists.
     */
    public int processedCount = 0;
    public int failureCount = 0;
    public int pendingCount = 0;

    /**
     * The database copy sits outside the lock, so every call retries it while the field is still
     * null.
     */
    public static IptvPlaylistManager getInstance() {
        if (instance == null) {
            synchronized (IptvPlaylistManager.class) {
                if (instance == null) {
                    instance = new IptvPlaylistManager();
                }
            }
        }
        // The database is opened once at start and shared with IptvManager.
        if (instance.database == null) instance.database = IptvManager.getInstance().database;
        return instance;
    }

    /**
     * No credentials here, so the header map stays empty and the task gets a fresh copy of it. An
     * invalid URL is reported through onParseFailed on the caller's thread; otherwise the method
     * returns at once and the task runs on the executor.
     */
    public void parseFromUrl(Integer serverId, String name, String url, IptvParseListener listener) {
        String normalizedUrl = normalizeUrl(url);
        if (normalizedUrl == null) {
            listener.onParseFailed("Invalid IPTV URL.");
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        if (isLocalPath(normalizedUrl)) {
            executor.execute(new DeferredActionTask(serverId, normalizedUrl, name, listener, this));
        } else {
            executor.execute(
                new IptvParseTask(this, listener, name, normalizedUrl, serverId, new HashMap<>(headers))
            );
        }
    }

    /**
     * The switch uses the enum ordinal, so each case depends on the declaration order of the auth
     * type enum, and reordering that enum changes which branch runs. Null credentials or a null
     * authType fall through to a plain fetch with no headers, like parseFromUrl.
     */
    public void parseWithAuth(Integer serverId, String name, String url, IptvCredentials credentials, IptvParseListener listener) {
        String normalizedUrl = normalizeUrl(url);
        if (normalizedUrl == null) {
            listener.onParseFailed("Invalid IPTV URL.");
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        String modifiedUrl = normalizedUrl;
        if (credentials != null && credentials.authType != null) {
            switch (credentials.authType.ordinal()) {
                // Username and password in the URL plus a Basic authorization header
                case 0: {
                    String username = credentials.username;
                    String password = credentials.password;
                    // If any of the three values is blank, the whole branch is skipped and both
                    // the URL and the headers stay unchanged.
                    if (!isNotBlank(normalizedUrl) || !isNotBlank(username) || !isNotBlank(password)) {
                        break;
                    }
                    modifiedUrl = applyXtreamUserPass(normalizedUrl, username, password);
                    String basic = username + ":" + password;
                    // For username "bob" and password "pw" the header becomes "Basic Ym9iOnB3".
                    // NO_WRAP keeps the encoded text on one line, because a line break inside a
                    // header value would split the header.
                    String encoded = android.util.Base64.encodeToString(
                        basic.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                        android.util.Base64.NO_WRAP
                    );
                    // The map is still empty at this point, so Authorization ends up as the only
                    // header sent.
                    headers.clear();
                    headers.put("Authorization", "Basic " + encoded);
                    break;
                }

                // Custom header: name and value
                case 5: {
                    String username = credentials.username;
                    String password = credentials.password;
                    // The username field carries the header name and the password field its value.
                    // Both are trimmed, and nothing is added if either is blank.
                    putTrimmed(headers, username, password);
                    break;
                }
                case 3:
                    // The cookie and referer cases read their single value from the username
                    // field; a blank value adds no header.
                    putTrimmed(headers, "Cookie", credentials.username);
                    break;
                case 4:
                    putTrimmed(headers, "Referer", credentials.username);
                    break;
                case 1:
                    modifiedUrl = setQueryParam(normalizedUrl, "token", credentials.username);
                    break;
                case 2:
                    modifiedUrl = setQueryParam(normalizedUrl, "auth", credentials.username);
                    break;
            }
        }
        // The local-path test runs on the rewritten URL, so credential rewriting happens before
        // the choice of task.
        if (isLocalPath(modifiedUrl)) {
        executor.execute(new DeferredActionTask(serverId, modifiedUrl, name, listener, this));
        } else {
            executor.execute(
                new IptvParseTask(this, listener, name, modifiedUrl, serverId, new HashMap<>(headers))
            );
        }
    }

    /**
     * Re-fetches a stored server from its root path. The caller's listener is wrapped in a
     * CategoryRequestTask together with categoryIds, and even the invalid-URL failure is reported
     * through that wrapper.
     */
    public void refreshServer(ServerEntity server, List categoryIds, IptvParseListener listener) {
        Integer serverId = server.getId();
        String name = server.getServerName();
        String url = server.getRootPath();

        CategoryRequestTask safeListener = new CategoryRequestTask(this, categoryIds, listener, 18, false);

        String normalizedUrl = normalizeUrl(url);
        if (normalizedUrl == null) {
            safeListener.onParseFailed("Invalid IPTV URL.");
            return;
        }

        HashMap<String, String> headers = new HashMap<>();
        if (isLocalPath(normalizedUrl)) {
            executor.execute(new DeferredActionTask(serverId, normalizedUrl, name, safeListener, this));
        } else {
                executor.execute(
                    new IptvParseTask(this, safeListener, name, normalizedUrl, serverId, new HashMap<>(headers))
                );
        }
    }

    /**
     * Blocks until the store task finishes. Any exception, whether interruption or a failure
     * inside the task, is logged and turns into false.
     */
    public boolean removeServer(Integer serverId) {
        Future future = executor.submit(new androidx.media3.datasource.IptvServerStoreTask(IptvManager.getInstance(), serverId, 3));
        try {
            return (Boolean) future.get();
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("removeIptvServer error: "));
            return false;
        }
    }

    /**
     * Returns null rather than an empty list on any failure, so callers must check for null.
     */
    public List<ServerEntity> getServerList() {
        try {
            Future future = executor.submit(new BlockingLookup(database, 7));
            return (List<ServerEntity>) future.get();
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("getServerList error: "));
            return null;
        }
    }

    /**
     * The same query class serves both this method and countChannels. Its third argument selects
     * the result, which is cast to a list here and to an Integer below; on failure this method
     * returns null.
     */
    public List<IptvEntity> getChannelList(int serverId) {
        try {
            Future future = executor.submit(new IptvListQuery(this, serverId, 0));
            return (List<IptvEntity>) future.get();
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("getIptvChannelList error: "));
            return null;
        }
    }

    /**
     * A failure returns 0, which callers cannot tell apart from a server with no channels.
     */
    public int countChannels(int serverId) {
        try {
            Future future = executor.submit(new IptvListQuery(this, serverId, 1));
            return (Integer) future.get();
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("getIptvChannelCount error: "));
            return 0;
        }
    }

    /**
     * Returns the saved server on success. It returns null when parsing yields nothing, when the
     * server store returns a negative id, or when any database write throws.
     */
    public ServerEntity parsePlaylist(Integer serverId, String name, String inputUrl, String content, IptvParseListener listener) {
        listener.onParseProgress(name, 0);

        List<IptvEntity> dataList = new ArrayList<>();

        boolean isDirectStream = isDirectStream(inputUrl);
        // endsWith is case-sensitive and tests the whole URL including its query, so "list.TXT" or
        // "list.txt?x=1" is parsed as M3U instead.
        boolean isSimpleTxt = inputUrl.endsWith(".txt");

        if (isSimpleTxt) {
            dataList = parseSimpleTxt(inputUrl, content, name, listener);
        } else {
            dataList = parseIptv(isDirectStream, inputUrl, content, name, listener);
        }
        int now;
        // This returns before any database write, so a failed or empty parse leaves the server's
        // stored data untouched.
        if (dataList.isEmpty()) {
            return null;
        }
        // A new server gets a random id in the range 0 to 49,999,999.
        int newServerId = serverId != null ? serverId : new Random().nextInt(50000000);
        // Created and updated times are both the current epoch time in seconds, cast to int.
        ServerEntity server = new ServerEntity(
            newServerId,
            name,
            (int)(System.currentTimeMillis() / 1000),
            (int)(System.currentTimeMillis() / 1000),
            inputUrl,
            "",
            "",
            "",
            10,
            "",
            1
        );

        // Channel rows are attached to the id the store returns rather than to newServerId; -1
        // means insertOrUpdateServer failed.
        Integer serverIdResult = insertOrUpdateServer(server);
        if (serverIdResult < 0) {
            return null;
        }

        PlayRecordDao iptvDao = (PlayRecordDao) database.iptvDao();

        app.db.dao.RoomQueryFunction queryCallable = new app.db.dao.RoomQueryFunction(serverIdResult, 1);

        // Runs the lookup synchronously on the calling thread to load the server's existing
        // channel rows.
        List<IptvEntity> existingRecords = (List<IptvEntity>) androidx.room.util.DBUtil.performBlocking(
            (AppDatabase_Impl) iptvDao.database, true, false, queryCallable);


        java.util.Map<String, IptvEntity> existingMap = new java.util.HashMap<>();
        if (existingRecords != null) {
            for (IptvEntity record : existingRecords) {
                String uniqueKey = record.getName() + "-" + record.getLogo() + "-" +
                                 record.getUrl() + "-" + record.getGroupTitle() + "-" +
                                 record.getServerId();
                existingMap.put(uniqueKey, record);
            }
        }

        ArrayList<IptvEntity> toUpdate = new ArrayList<>();
        ArrayList<IptvEntity> toInsert = new ArrayList<>();
        // This timestamp is only set on matched rows; new rows keep whatever timestamps the
        // parsers gave them, which is 0.
        now = (int)(System.currentTimeMillis() / 1000L);

        for (IptvEntity item : dataList) {
            // The server id must be set before the key is built, otherwise no key would match the
            // stored rows.
            item.setServerId(serverIdResult);
            processedCount++;
            String uniqueKey = item.getName() + "-" + item.getLogo() + "-" +
                              item.getUrl() + "-" + item.getGroupTitle() + "-" +
                              item.getServerId();

            // A matched item takes the stored row's id so that the UPDATE below targets that row.
            if (existingMap.containsKey(uniqueKey) && existingMap.get(uniqueKey) != null) {
                IptvEntity existingItem = existingMap.get(uniqueKey);

                item.setId(existingItem.getId());
                item.setUpdatedAt(now);
                toUpdate.add(item);
            } else {
                // A new item is added to the map, so a repeat of it in the same playlist goes to
                // the update list with the first copy's id; the update loop skips that repeat
                // while the id is null.
                existingMap.put(uniqueKey, item);
                toInsert.add(item);
            }
        }

        try {
            // All updates and inserts share one transaction, so either every change commits or
            // none does.
            SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            db.beginTransaction();

            try {
                // Compiled once and reused for every row; clearBindings resets the previous row's
                // values, and the 1-based indexes follow the column order in the SQL.
                SupportSQLiteStatement updateStmt = db.compileStatement(
                    "UPDATE iptv_entity SET name = ?, logo = ?, url = ?, group_title = ?, " +
                    "extra = ?, server_id = ?, updated_at = ?, created_at = ? WHERE id = ?");

                for (IptvEntity item : toUpdate) {
                    // A row with no id has no WHERE target, so it is skipped.
                    if (item.getId() == null) {
                        continue;
                    }

                    updateStmt.clearBindings();

                    // Null fields are bound with bindNull because bindString does not accept null.
                    if (item.getName() != null) {
                        updateStmt.bindString( 1, item.getName());
                    } else {
                        updateStmt.bindNull(1);
                    }

                    if (item.getLogo() != null) {
                        updateStmt.bindString(2, item.getLogo());
                    } else {
                        updateStmt.bindNull(2);
                    }

                    if (item.getUrl() != null) {
                        updateStmt.bindString( 3, item.getUrl());
                    } else {
                        updateStmt.bindNull(3);
                    }

                    if (item.getGroupTitle() != null) {
                        updateStmt.bindString(4, item.getGroupTitle());
                    } else {
                        updateStmt.bindNull(4);
                    }

                    if (item.getExtra() != null) {
                        updateStmt.bindString( 5, item.getExtra());
                    } else {
                        updateStmt.bindNull(5);
                    }

                    updateStmt.bindLong( 6, item.getServerId());
                    updateStmt.bindLong( 7, item.getUpdatedAt());
                    updateStmt.bindLong(8, item.getCreatedAt());
                    // The id in slot 9 is the WHERE key, so only the matched row changes.
                    updateStmt.bindLong( 9, item.getId());

                    updateStmt.executeUpdateDelete();
                }

                // The id column is left out so the database assigns it; the returned row id is not
                // stored back on the item.
                SupportSQLiteStatement  insertStmt = db.compileStatement(
                    "INSERT INTO iptv_entity (name, logo, url, group_title, extra, server_id, " +
                    "updated_at, created_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");

                for (IptvEntity item : toInsert) {
                    insertStmt.clearBindings();

                    if (item.getName() != null) {
                        insertStmt.bindString( 1, item.getName());
                    } else {
                        insertStmt.bindNull(1);
                    }

                    if (item.getLogo() != null) {
                        insertStmt.bindString( 2, item.getLogo());
                    } else {
                        insertStmt.bindNull(2);
                    }

                    if (item.getUrl() != null) {
                        insertStmt.bindString( 3, item.getUrl());
                    } else {
                        insertStmt.bindNull(3);
                    }

                    if (item.getGroupTitle() != null) {
                        insertStmt.bindString( 4, item.getGroupTitle());
                    } else {
                        insertStmt.bindNull(4);
                    }

                    if (item.getExtra() != null) {
                        insertStmt.bindString( 5, item.getExtra());
                    } else {
                        insertStmt.bindNull(5);
                    }

                    insertStmt.bindLong( 6, item.getServerId());
                    insertStmt.bindLong( 7, item.getUpdatedAt());
                    insertStmt.bindLong( 8, item.getCreatedAt());

                    insertStmt.executeInsert();
                }

                // Reached only if every statement ran. endTransaction in finally commits when the
                // transaction is marked successful and rolls it back otherwise.
                db.setTransactionSuccessful();
                return server;
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            // Any exception ends here and the method returns null, but the server row saved
            // earlier by insertOrUpdateServer was written outside this transaction and stays.
            ErrorLogger.log(e, new StringBuilder("DB batch error: "));
        }

        return null;
    }

    /**
     * Treats content as a channel list only when it has more than one #EXTINF entry before any
     * #EXT-X- tag and more than half of them are followed by a stream line. For example, 4 entries
     * with 3 valid gives 3 > 2, a list; with 2 valid, 2 > 2 fails. Otherwise, for a direct stream
     * or for null content, it returns one entity made of name and inputUrl.
     */
    private List<IptvEntity> parseIptv(boolean isDirectStream, String inputUrl, String content, String name, IptvParseListener listener) {
        List<IptvEntity> dataList;
        if (content != null) {
            // Splitting on "\n" alone is enough here, because trim removes any trailing "\r".
            String[] lines = content.split("\n");
            List<String> filteredLines2 = new ArrayList<>();
            boolean isMasterList = false;
            // An #EXT-X- tag means the URL is a single stream, not a channel list
            boolean hasHlsTag = false;
            for (String line : lines) {
                String trimmed = line.trim();
                if (trimmed.startsWith("#EXT-X-")) {
                    hasHlsTag = true;
                    break;
                }
                filteredLines2.add(trimmed);
            }
            List<Integer> extinfIndices2 = new ArrayList<>();
            for (int i = 0; i < filteredLines2.size(); i++) {
                if (filteredLines2.get(i).startsWith("#EXTINF:")) {
                    extinfIndices2.add(i);
                }
            }
            if (!hasHlsTag && extinfIndices2.size() > 1) {
                int validCount = 0;
                for (Integer i : extinfIndices2) {
                    // With a null header map, #EXTVLCOPT lines are skipped without being
                    // collected.
                    int nextUrlIndex = findNextUrlLine(filteredLines2, i + 1, null);
                    if (nextUrlIndex >= 0) {
                        String nextLine = filteredLines2.get(nextUrlIndex).trim();
                        // startsWith("http") also accepts https, and startsWith("rtmp") also
                        // accepts rtmps.
                        if (nextLine.startsWith("http") || nextLine.startsWith("rtmp") || nextLine.endsWith(".m3u8")) {
                            validCount++;
                        }
                    }
                }
                if (validCount > extinfIndices2.size() / 2) {
                    isMasterList = true;
                }
            }
            
            if (isMasterList && !isDirectStream) {
                try {
                    // The second pass re-splits the original text on both line-ending styles.
                    String[] m3uLines = content.split("\\r?\\n");
                    List<String> lines2 = Arrays.asList(m3uLines);
                    if (lines2.isEmpty())
                        return new ArrayList<>();
    
                    List<IptvEntity> tempList = new ArrayList<>();
                    // Matches key="value" pairs; keys are lower-cased when stored, and a value
                    // cannot contain a double quote.
                    Pattern attrPattern = Pattern.compile("([a-zA-Z0-9_\\-]+)\\s*=\\s*\"([^\"]*)\"");
    
                    for (int i = 0; i < lines2.size(); i++) {
                        String line = lines2.get(i).trim();
    
                        if (line.startsWith("#EXTINF:")) {
                            String defaultTitle = "";
                            String rest2 = "";
                            // For #EXTINF:-1 tvg-logo="l.png" group-title="News",BBC the title
                            // becomes "BBC" and the text before the last comma is kept for the
                            // attributes.
                            int lastComma = line.lastIndexOf(',');
                            if (lastComma >= 0) {
                                defaultTitle = line.substring(lastComma + 1).trim();
                                rest2 = line.substring(0, lastComma);
                            } else {
                                rest2 = line;
                            }
    
                            
                            // Drops the "#EXTINF" prefix at the first colon; the next split then
                            // removes the duration "-1", and what remains is the attribute text,
                            // which is empty if only a duration was given.
                            int colonIdx = rest2.indexOf(':');
                            if (colonIdx >= 0) {
                                rest2 = rest2.substring(colonIdx + 1).trim();
                            }
                            
                            String attrs = "";
                            String[] durationParts = rest2.split("\\s+", 2);
                            if (durationParts.length == 2) {
                                attrs = durationParts[1];
                            }
                            
                            HashMap<String, String> pendingHeaders = new HashMap<>();
                            // Collects the #EXTVLCOPT headers found before the stream line. A
                            // result of -1 means the next #EXTINF came first, so this entry is
                            // skipped.
                            int urlIndex = findNextUrlLine(lines2, i + 1, pendingHeaders);
                            if (urlIndex < 0)
                                continue;
                            
                            String urlLine = buildUrlWithParams(pendingHeaders, lines2.get(urlIndex).trim());
    
                            HashMap<String, String> attributes = new HashMap<>();
                            Matcher m = attrPattern.matcher(attrs);
                            while (m.find()) {
                                attributes.put(m.group(1).toLowerCase(), m.group(2));
                            }
    
                            String channelName = defaultTitle;
    
                            String group = "";
                            // A group-title attribute wins; otherwise the first #EXTGRP line
                            // between the entry and its URL supplies the group.
                            if(attributes.get("group-title") == null) {
                                for (int j = i + 1; j < urlIndex && j < lines2.size(); j++) {
                                    String nextLine = lines2.get(j).trim();
                                    if (nextLine.startsWith("#EXTGRP:")) {
                                        group = nextLine.substring("#EXTGRP:".length()).trim();
                                        break;
                                    }
                                }   
                            } else {
                                group = attributes.get("group-title").toString();
                            }
                            String tvgName = "";
                            if(attributes.get("tvg-name") != null) {
                                tvgName = attributes.get("tvg-name").toString();
                            }
                            String logo = "";
                            if(attributes.get("tvg-logo") != null) {
                                logo = attributes.get("tvg-logo").toString();
                            }
    
                            IptvEntity entity = new IptvEntity(
                                    channelName,
                                    logo,
                                    urlLine,
                                    group,
                                    tvgName,
                                    0, 0, 0
                            );
                            tempList.add(entity);
                            listener.onParseProgress(name, tempList.size());
                            // Jumps to the URL line so the loop's increment resumes after it, and
                            // option lines are not scanned again.
                            i = urlIndex;
                        }
                    }
                    dataList = tempList;
                } catch (Exception e) {
                    AppUtils.logMessage("parseIptv error: " + e.getMessage());
                    dataList = new ArrayList<>();
                }
            } else {
                dataList = new ArrayList<>();
                dataList.add(new IptvEntity(name, "", inputUrl, "", "", 0, 0, 0));
            }
        } else {
            dataList = new ArrayList<>();
            dataList.add(new IptvEntity(name, "", inputUrl, "", "", 0, 0, 0));
        }
        return dataList;
    }

    private List<IptvEntity> parseSimpleTxt(String inputUrl, String content,String name, IptvParseListener listener)
    {
        List<IptvEntity> dataList = new ArrayList<>();
        try {
            String[] lines = content.split("\n");
            dataList = new ArrayList<>();
            String groupTitle = "";
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty())
                    continue;

                // split drops trailing empty strings, so a line such as "A," yields one part and
                // is skipped. Text after a second comma is ignored.
                String[] parts = line.split(",");

                // A line of the form "title,#genre#" starts a new group
                if (parts.length == 2 && parts[1].startsWith("#") && parts[1].endsWith("#")) {
                    groupTitle = parts[0].trim();
                    continue;
                }

                if (parts.length < 2)
                    continue;

                String logo = parts[0].trim();
                String url = parts[1].trim();

                dataList.add(new IptvEntity(logo, "", url, groupTitle, "", 0, 0, 0));
                listener.onParseProgress(name, dataList.size());
            }
        } catch (Exception e) {
            AppUtils.logMessage("parseSimpleTxt error: " + e.getMessage());
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Blocks until the store task returns the server id; any failure is logged and returns -1.
     */
    public int insertOrUpdateServer(ServerEntity server) {
        try {
            Future future = executor.submit(new androidx.media3.datasource.IptvServerStoreTask(IptvManager.getInstance(), server, 4));
            return (Integer) future.get();
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("insertOrUpdateServer error: "));
            return -1;
        }
    }

    /**
     * Null, empty and all-whitespace strings all count as blank.
     */
    public static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }
    public static boolean isDirectStream(String url) {
    String lowercaseUrl = url.toLowerCase(java.util.Locale.US);
    if (lowercaseUrl.contains(".mpd")) {
        return true;
    }

    int pipe = url.indexOf('|');
    // Cuts off the appended header part so it is not read as part of the path or query.
    String dataUrl = pipe >= 0 ? url.substring(0, pipe) : url;
    Uri uri = Uri.parse(dataUrl);

    String path = uri.getPath();
    if (path != null && path.toLowerCase(java.util.Locale.US).endsWith(".ts")) {
        return true;
    }

    for (String key : uri.getQueryParameterNames()) {
        for (String value : uri.getQueryParameters(key)) {
            if (value != null && value.trim().toLowerCase(java.util.Locale.US).endsWith(".ts")) {
                return true;
            }
        }
    }

    return lowercaseUrl.startsWith("rtmp://") || 
           lowercaseUrl.startsWith("rtsp://") ||
           lowercaseUrl.startsWith("mms://") ||
           lowercaseUrl.startsWith("rtp://") ||
           lowercaseUrl.startsWith("udp://");
}

    /**
     * A leading "/" counts as a local file path, and the scheme prefixes are compared
     * case-insensitively.
     */
    public static boolean isLocalPath(String url) {
        if (url == null)
            return false;
        String lowercaseUrl = url.toLowerCase(Locale.US);
        return lowercaseUrl.startsWith("file://") ||
               lowercaseUrl.startsWith("content://") ||
               lowercaseUrl.startsWith("storage://") ||
               url.startsWith("/");
    }

    public static String normalizeUrl(String url) {
        if (url == null)
            return null;
        String trimmed = url.trim();
        if (trimmed.isEmpty())
            return null;

        if (isLocalPath(trimmed)) {
            return trimmed;
        }

        for (int i = 0; i < trimmed.length(); i++) {
            if (Character.isWhitespace(trimmed.charAt(i))) {
                return null;
            }
        }

        String lower = trimmed.toLowerCase(Locale.US);
        // Only the scheme test uses lower case; the trimmed input is returned with its original
        // case.
        if (lower.matches("^[a-z][a-z0-9+.-]*://.*")) {
            return trimmed;
        }

        if (urlPattern.matcher(trimmed).matches()) {
            return "http://" + trimmed;
        }

        return null;
    }

    // Appends the headers to the URL after a '|' as encoded key=value pairs
    public static String buildUrlWithParams(HashMap<String, String> headers, String url) {
        if (headers.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.contains("|") ? "&" : "|");
        boolean first = !url.contains("|") || url.endsWith("|");

        for (java.util.Map.Entry<String, String> entry : headers.entrySet()) {
            if (!first) sb.append("&");
            sb.append(Uri.encode(entry.getKey()));
            sb.append("=");
            sb.append(Uri.encode(entry.getValue()));
            first = false;
        }
        return sb.toString();
    }

    /**
     * Both parts are trimmed, and an existing entry with the same key is overwritten.
     */
    public static void putTrimmed(HashMap<String, String> out, String key, String value) {
        if (isNotBlank(key) && isNotBlank(value)) {
            out.put(key.trim(), value.trim());
        }
    }

    /**
     * Rebuilds the query without the key (matched case-insensitively), then appends the new value
     * last. For a name that repeats, only its first value is kept, and a parse failure returns the
     * URL unchanged.
     */
    public static String setQueryParam(String url, String key, String value) {
        if (!isNotBlank(url) || !isNotBlank(key) || !isNotBlank(value)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.clearQuery();
            for (String name : uri.getQueryParameterNames()) {
                if (key.equalsIgnoreCase(name)) {
                    continue;
                }
                builder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
            builder.appendQueryParameter(key, value);
            return builder.build().toString();
        } catch (Exception e) {
            return url;
        }
    }

    // For get.php URLs the credentials go into the query, otherwise into the URL's user info
    private static String applyXtreamUserPass(String url, String username, String password) {
        if (!isNotBlank(url) || !isNotBlank(username) || !isNotBlank(password)) {
            return url;
        }

        String rewritten;
        try {        
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (path != null && path.toLowerCase(Locale.US).endsWith("/get.php")) {
                Uri.Builder b = uri.buildUpon()
                    .clearQuery();
                for (String name : uri.getQueryParameterNames()) {
                    if ("username".equalsIgnoreCase(name) || "password".equalsIgnoreCase(name)) {
                        continue;
                    }
                    b.appendQueryParameter(name, uri.getQueryParameter(name));
                }
                b.appendQueryParameter("username", username);
                b.appendQueryParameter("password", password);
                rewritten = b.build().toString();
            } else {
                rewritten = url;
            }
        } catch (Exception ignored) {
            rewritten = url;
        }
        if (!Objects.equals(rewritten, url)) {
            return rewritten;
        }


        try {
            URI u = new URI(url);
            String scheme = u.getScheme();
            if(scheme == null) return url;
            if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) || u.getHost() == null) {
                return url;
            }
            String ui = username + ":" + password;
            String nu = new URI(
                scheme,
                ui,
                u.getHost(),
                u.getPort(),
                u.getPath(),
                u.getQuery(),
                u.getFragment()
            ).toString();
            return nu;
        } catch (Exception ignored) {
            return url;
        }
    }

    // Returns the index of the next stream line, collecting #EXTVLCOPT headers on the way
    public static int findNextUrlLine(List<String> lines, int start, HashMap<String, String> headers) {
        for (int index = start; index < lines.size(); index++) {
            String line = lines.get(index).trim();
            if (line.isEmpty()) {
                continue;
            }

            // Stopping at the next #EXTINF keeps an entry without a URL from taking the following
            // entry's URL.
            if (line.startsWith("#EXTINF:")) {
                return -1;
            }

            if (line.startsWith("#EXTVLCOPT:")) {
                if (headers == null) {
                    continue;
                }
                String option = line.substring("#EXTVLCOPT:".length()).trim();
                int equals = option.indexOf('=');
                // Options with no key, or with no '=' at all, are ignored.
                if (equals <= 0) {
                    continue;
                }
                String key = option.substring(0, equals).trim().toLowerCase(Locale.US);
                String value = option.substring(equals + 1).trim();
                if (value.isEmpty()) {
                    continue;
                }
                // Both spellings of the referer option map to Referer; options other than referer,
                // user agent and cookie are dropped.
                if ("http-referrer".equals(key) || "http-referer".equals(key)) {
                    headers.put("Referer", value);
                } else if ("http-user-agent".equals(key)) {
                    headers.put("User-Agent", value);
                } else if ("http-cookie".equals(key)) {
                    headers.put("Cookie", value);
                }
                continue;
            }

            // Other tag lines, such as #EXTGRP, are skipped, so the caller's group search covers
            // the same span as this scan.
            if (line.startsWith("#")) {
                continue;
            }

            return index;
        }
        return -1;
    }
}
