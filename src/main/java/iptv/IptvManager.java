/*
 * Process-wide singleton that turns an IPTV source into stored channels. fetchChannels normalizes
 * a server's root path and hands it to a local-file BackgroundTask or to an IptvFetchTask on a
 * five-thread pool. Fetched text comes back through saveIptvPlaylist. That method parses a
 * comma-separated .txt list or an #EXTINF playlist, or else treats the URL as one stream. It then
 * upserts the server and writes channel rows in one transaction. The database field must be
 * assigned before any database method runs. importedCount carries each import's channel total back
 * to the caller, which zeroes it.
 */
package iptv;

import static java.util.Collections.emptyList;

import action.PlayRecordDao;

import android.net.Uri;

import androidx.media3.datasource.IptvServerStoreTask;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import tasks.ServerRefreshChain;

import xyz.zenvevik.bridge.flutter.BackgroundTask;
import xyz.dortavo.api.database.AppDatabase;
import xyz.dortavo.api.database.entity.IptvEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.utils.ApkInstaller;

import app.db.dao.RoomQueryFunction;
import coil3.decode.BlockingLookup;

public final class IptvManager {
  /**
   * Accepts several host forms: dotted names ending in a label of two or more letters,
   * "localhost", a single label only when a port follows (the lookahead), dotted IPv4-style
   * numbers, or a bracketed IPv6 literal. Each may have an optional port and a tail starting with
   * /, ? or #. "example.com:8080/tv.m3u" and "box:80/x" match, but "box/x" does not.
   */
  public static final Pattern urlPattern = Pattern.compile(
      "^(([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}|localhost|[A-Za-z0-9-]+(?=:\\d)|\\d{1,3}(\\.\\d{1,3}){3})" +
          "(:\\d+)?([/?#].*)?$|" +
          "^\\[[0-9A-Fa-f:]+\\](:\\d+)?([/?#].*)?$");
  /**
   * Volatile so the double-checked lock in getInstance publishes a fully built manager to other
   * threads.
   */
  public static volatile IptvManager instance;
  public AppDatabase database;
  /**
   * Shared by fetch tasks and by the blocking database helpers below, which submit work here and
   * wait on the Future.
   */
  public final ExecutorService executor = Executors.newFixedThreadPool(5);
  /**
   * Raised once per channel by saveIptvPlaylist, duplicates included. IptvFetchCallback and
   * IptvFetchTask read it and reset it to 0.
   */
  public int importedCount = 0;
  public int retryCount = 0;
  public int failureCount = 0;

  public static String appendHeaders(String url, HashMap headers) {
    // An empty map leaves the URL untouched, so no bare "|" is added.
    if (headers.isEmpty()) {
      return url;
    }
    StringBuilder builder = new StringBuilder(url);
    boolean first = true;
    builder.append(url.contains("|") ? "&" : "|");
    if (url.contains("|") && !url.endsWith("|")) {
      first = false;
    }
    Iterator it = headers.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      if (!first) {
        builder.append("&");
      }
      builder.append(android.net.Uri.encode((String) entry.getKey()));
      builder.append("=");
      builder.append(android.net.Uri.encode((String) entry.getValue()));
      first = false;
    }
    return builder.toString();
  }

  public static String setQueryParameter(String url, String key, String value) {
    if (!isNotBlank(url) || !isNotBlank(key) || !isNotBlank(value)) {
      return url;
    }
    try {
      Uri uri = Uri.parse(url);
      Uri.Builder builder = uri.buildUpon().clearQuery();
      Set<String> names = uri.getQueryParameterNames();
      for (String name : names) {
        if (key.equalsIgnoreCase(name)) {
          continue;
        }

        builder.appendQueryParameter(name, uri.getQueryParameter(name));
      }
      builder.appendQueryParameter(key, value);
      return builder.build().toString();
    } catch (Exception exception) {
      return url;
    }
  }

  /**
   * Scans forward from startIndex and returns the index of the first line that is neither blank
   * nor a comment: the stream URL of the current entry. It returns -1 if another #EXTINF comes
   * first or the list runs out. When headers is non-null, #EXTVLCOPT lines passed on the way
   * become headers. Only referrer (either spelling), user-agent and cookie keys are recognized,
   * ignoring case. For example, "#EXTVLCOPT:http-user-agent=VLC" adds User-Agent=VLC.
   */
  public static int findStreamUrl(int startIndex, List lines, HashMap headers) {
    for (int i = startIndex; i < lines.size(); i++) {
      String line = ((String) lines.get(i)).trim();
      if (line.isEmpty()) {
        continue;
      }
      if (line.startsWith("#EXTINF:")) {
        return -1;
      }
      if (line.startsWith("#EXTVLCOPT:")) {
        if (headers == null) {
          continue;
        }
        String option = line.substring("#EXTVLCOPT:".length()).trim();
        int equalsIndex = option.indexOf('=');
        // Skips options with no "=" or with nothing before it.
        if (equalsIndex <= 0) {
          continue;
        }
        String key = option.substring(0, equalsIndex).trim().toLowerCase(Locale.US);
        String value = option.substring(equalsIndex + 1).trim();
        if (value.isEmpty()) {
          continue;
        }
        if ("http-referrer".equals(key) || "http-referer".equals(key)) {
          putHeader("Referer", value, headers);
        } else if ("http-user-agent".equals(key)) {
          putHeader("User-Agent", value, headers);
        } else if ("http-cookie".equals(key)) {
          putHeader("Cookie", value, headers);
        }
      } else {
        if (line.startsWith("#")) {
          continue;
        }
        return i;
      }
    }
    return -1;
  }

  /**
   * Double-checked locking: the unsynchronized check avoids taking the lock once the instance
   * exists, and the second check stops two threads that both saw null from each creating a
   * manager.
   */
  public static IptvManager getInstance() {
    if (instance == null) {
      synchronized (IptvManager.class) {
        if (instance == null) {
          instance = new IptvManager();
        }
      }
    }
    return instance;
  }

  public static boolean isNotBlank(String value) {
    return value != null && !value.trim().isEmpty();
  }

  /**
   * The scheme checks ignore case. A leading "/" counts as an absolute file path.
   */
  public static boolean isLocalPath(String url) {
    if (url == null)
      return false;
    String lower = url.toLowerCase(Locale.US);
    return lower.startsWith("file://") ||
        lower.startsWith("content://") ||
        lower.startsWith("storage://") ||
        url.startsWith("/");
  }

  public static String normalizeUrl(String value) {
    if (value == null) {
      return null;
    }
    String trimmed = value.trim();
    if (trimmed.isEmpty()) {
      return null;
    }
    if (isLocalPath(trimmed)) {
      return trimmed;
    }
    for (int i = 0; i < trimmed.length(); ++i) {
      if (Character.isWhitespace(trimmed.charAt(i))) {
        return null;
      }
    }
    if (trimmed.toLowerCase(Locale.US).matches("^[a-z][a-z0-9+.-]*://.*")) {
      return trimmed;
    }
    if (urlPattern.matcher(trimmed).matches()) {
      return "http://" + trimmed;
    }
    return null;
  }

  /**
   * Both parts are trimmed, blank pairs are dropped, and a later value for the same key replaces
   * the earlier one.
   */
  public static void putHeader(String key, String value, HashMap headers) {
    if (isNotBlank(key) && isNotBlank(value)) {
      headers.put(key.trim(), value.trim());
    }
  }

  /**
   * Blocks the caller until the lookup finishes on the pool. Null means the lookup threw or the
   * wait was interrupted, not that the list is empty.
   */
  public final List getServerList() {
    try {
      Future future = executor.submit(new BlockingLookup(database, 7));
      return (List) future.get();
    } catch (Exception exception) {
      common.ErrorLogger.logError(exception, new StringBuilder("getServerList error: "));
      return null;
    }
  }

  /**
   * Blocks until the store task returns the saved server's id. -1 signals failure, which
   * saveIptvPlaylist treats as "nothing saved".
   */
  public final int insertOrUpdateServer(ServerEntity server) {
    try {
      Future future = executor.submit(new IptvServerStoreTask(this, server, 4));
      return ((Integer) future.get()).intValue();
    } catch (Exception exception) {
      common.ErrorLogger.logError(exception, new StringBuilder("insertOrUpdateServer error: "));
      return -1;
    }
  }

  public final ServerEntity saveIptvPlaylist(
          Integer serverId, String serverName, String url, String data, IptvListener listener) {
    listener.onProgress(0, serverName);
    List<IptvEntity> channels = emptyList();
    String currentGroupTitle = "";
    if (url.endsWith(".txt")) {
      try {
        String[] lines = data.split("\n");
        ArrayList txtChannels = new ArrayList();
        for (int line_index = 0; line_index < lines.length; line_index++) {
          String line = lines[line_index].trim();
          if (!line.isEmpty()) {
            String[] parts = line.split(",");
            if (parts.length == 2 && parts[1].startsWith("#") && parts[1].endsWith("#")) {
              currentGroupTitle = parts[0].trim();
            } else if (parts.length >= 2) {
              txtChannels.add(new IptvEntity(
                      parts[0].trim(),
                      "",
                      parts[1].trim(),
                      currentGroupTitle,
                      "",
                      0,
                      0,
                      0));
              listener.onProgress(txtChannels.size(), serverName);
            }
          }
        }
        channels = txtChannels;
      } catch (Exception e) {
        ApkInstaller.logWarning("parseSimpleTxt error: " + e.getMessage());
        channels = emptyList();
      }
    } else {
      // A line starting "#EXT-X-" marks HLS media, so detection stops there and the content is
      // stored as one stream. Otherwise the data counts as a channel list only when it has more
      // than one #EXTINF and more than half of them lead to a URL starting "http" or "rtmp" or
      // ending ".m3u8". With four entries, three such URLs pass (3 > 2) but two do not.
      boolean isIptvList = false;
      if (data != null) {
        String[] lines = data.split("\n");
        ArrayList hlsUrls = new ArrayList();
        int length = lines.length;
        int i = 0;
        while (true) {
          if (i >= length) {
            ArrayList<Integer> extinfIndices = new ArrayList<>();
            for (int i3 = 0; i3 < hlsUrls.size(); i3++) {
              if (((String) hlsUrls.get(i3)).startsWith("#EXTINF:")) {
                extinfIndices.add(Integer.valueOf(i3));
              }
            }
            if (extinfIndices.size() > 1) {
              int count = 0;
              for (Integer idx : extinfIndices) {
                int entryIdx = findStreamUrl(idx + 1, hlsUrls, null);
                if (entryIdx >= 0) {
                  String streamLine = ((String) hlsUrls.get(entryIdx)).trim();
                  if (streamLine.startsWith("http") || streamLine.startsWith("rtmp")
                          || streamLine.endsWith(".m3u8")) {
                    count++;
                  }
                }
              }
              if (count > extinfIndices.size() / 2) {
                isIptvList = true;
              }
            }
            break;
          }
          String line = lines[i].trim();
          if (line.startsWith("#EXT-X-")) {
            isIptvList = false;
            break;
          } else {
            hlsUrls.add(line);
            i++;
          }
        }
      }
      // A ".mpd" URL is never parsed as a list, even when detection passed.
      if (isIptvList && !url.endsWith(".mpd")) {
        try {
          List iptvLines = Arrays.asList(data.split("\\r?\\n"));
          if (iptvLines.isEmpty()) {
            channels = emptyList();
          } else {
            ArrayList parsedChannels = new ArrayList();
            String attrPattern = "([a-zA-Z0-9_\\-]+)\\s*=\\s*\"([^\"]*)\"";
            Pattern pattern = Pattern.compile(attrPattern);
            int j = 0;
            while (j < iptvLines.size()) {
              String line = ((String) iptvLines.get(j)).trim();
              if (line.startsWith("#EXTINF:")) {
                // The title is taken after the last comma. Between the first colon and that comma,
                // the first word (the duration) is dropped and the rest is attribute text. For
                // example, '#EXTINF:-1 tvg-name="A" group-title="News",Chan A' gives the title
                // "Chan A" and the attributes 'tvg-name="A" group-title="News"'.
                int commaIdx = line.lastIndexOf(',');
                String rowTitle = commaIdx >= 0 ? line.substring(commaIdx + 1).trim() : "";
                String attrs = commaIdx >= 0 ? line.substring(0, commaIdx) : line;
                int colonIdx = attrs.indexOf(':');
                String attrStr = colonIdx >= 0 ? attrs.substring(colonIdx + 1).trim() : attrs;
                String[] attrParts = attrStr.split("\\s+", 2);
                String attrSection = attrParts.length == 2 ? attrParts[1] : "";
                HashMap headers = new HashMap();
                // Headers found in #EXTVLCOPT lines between the entry and its URL are folded into
                // the stored URL by appendHeaders.
                int streamIdx = findStreamUrl(j + 1, iptvLines, headers);
                if (streamIdx >= 0) {
                  String chUrl = appendHeaders(
                          ((String) iptvLines.get(streamIdx)).trim(),
                          headers);
                  HashMap attrRegex = new HashMap();
                  Matcher matcher = pattern.matcher(attrSection);
                  // Attribute names are lowercased; if a name repeats, the last value wins.
                  while (matcher.find()) {
                    attrRegex.put(matcher.group(1).toLowerCase(), matcher.group(2));
                  }
                  String groupTitle;
                  // A group-title attribute wins. Otherwise the first #EXTGRP line between the
                  // #EXTINF and the URL is used, and failing that the group is empty.
                  if (attrRegex.get("group-title") != null) {
                    groupTitle = attrRegex.get("group-title").toString();
                  } else {
                    groupTitle = "";
                    for (int ei = j + 1; ei < streamIdx && ei < iptvLines.size(); ei++) {
                      String extraLine = ((String) iptvLines.get(ei)).trim();
                      if (extraLine.startsWith("#EXTGRP:")) {
                        groupTitle = extraLine.substring("#EXTGRP:".length()).trim();
                        break;
                      }
                    }
                  }
                  // logo holds the tvg-name attribute and icon holds tvg-logo. Each defaults to an
                  // empty string.
                  String logo = (String) attrRegex.get("tvg-name");
                  if (logo != null) {
                    logo = attrRegex.get("tvg-name").toString();
                  } else {
                    logo = "";
                  }
                  String icon = (String) attrRegex.get("tvg-logo");
                  if (icon != null) {
                    icon = attrRegex.get("tvg-logo").toString();
                  } else {
                    icon = "";
                  }
                  parsedChannels.add(new IptvEntity(
                          rowTitle,
                          icon,
                          chUrl,
                          groupTitle,
                          logo,
                          0,
                          0,
                          0));
                  listener.onProgress(parsedChannels.size(), serverName);
                  // Combined with the j++ below, scanning resumes on the line after the URL. An
                  // #EXTINF with no URL before the next #EXTINF is dropped.
                  j = streamIdx;
                }
              }
              j++;
            }
            channels = parsedChannels;
          }
        } catch (Exception e) {
          ApkInstaller.logWarning("parseIptv error: " + e.getMessage());
          channels = emptyList();
        }
      } else {
        // Covers null data, single-entry playlists, HLS media playlists and .mpd sources. They are
        // stored as one channel named after the server that points at the source URL.
        ArrayList singleList = new ArrayList();
        singleList.add(new IptvEntity(serverName, "", url, "", "", 0, 0, 0));
        channels = singleList;
      }
    }
    // An empty result returns null without writing to the database.
    if (!channels.isEmpty()) {
      Random random = new Random();
      // A random id below 50,000,000 is used only when no server id was given. Timestamps are
      // seconds since the epoch, cast to int.
      int randomId = random.nextInt(50000000);
      ServerEntity serverEntity = new ServerEntity(serverId != null ? serverId.intValue() : randomId, serverName,
              (int) (System.currentTimeMillis() / 1000), (int) (System.currentTimeMillis() / 1000), url, "", "", "", 10,
              "", 1);
      // Channels are linked to the id returned by the store task, not necessarily the id in
      // serverEntity.
      int savedServerId = insertOrUpdateServer(serverEntity);
      if (savedServerId < 0) {
        return null;
      }
      PlayRecordDao dao = (PlayRecordDao) database.iptvDao();
      RoomQueryFunction query = new RoomQueryFunction(savedServerId, 1);
      List existingList = (List) DBUtil.performBlocking(dao.database, true, false, query);
      HashMap existingMap = new HashMap();
      if (existingList != null) {
        Iterator eit = existingList.iterator();
        while (eit.hasNext()) {
          IptvEntity e = (IptvEntity) eit.next();
          existingMap.put(e.getName() + "-" + e.getLogo() + "-" + e.getUrl() + "-" + e.getGroupTitle() + "-"
                  + e.getServerId(), e);
        }
      }
      ArrayList toInsert = new ArrayList();
      ArrayList toUpdate = new ArrayList();
      int now = (int) (System.currentTimeMillis() / 1000);
      Iterator cit = channels.iterator();
      while (cit.hasNext()) {
        IptvEntity c = (IptvEntity) cit.next();
        c.setServerId(Integer.valueOf(savedServerId));
        // Counted before de-duplication, so the reported total includes repeated entries.
        importedCount++;
        String ck = c.getName() + "-" + c.getLogo() + "-" + c.getUrl() + "-" + c.getGroupTitle() + "-"
                + c.getServerId();
        // Each new key is recorded on first sight. A second identical channel in the same playlist
        // then matches that unsaved entity and goes to toUpdate without an id, where the update
        // loop skips it. Duplicates within one playlist are therefore inserted once.
        if (!existingMap.containsKey(ck) || existingMap.get(ck) == null) {
          existingMap.put(ck, c);
          toInsert.add(c);
        } else {
          IptvEntity existing = (IptvEntity) existingMap.get(ck);
          // Reusing the stored id makes the UPDATE overwrite the existing row, with updatedAt set
          // to this import's time.
          c.setId(existing.getId());
          c.setUpdatedAt(now);
          toUpdate.add(c);
        }
      }
      try {
        // Updates and inserts share one transaction. If any statement throws, endTransaction runs
        // without setTransactionSuccessful, so the whole batch rolls back and the method logs and
        // returns null.
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
          SupportSQLiteStatement ust = db
              .compileStatement(
                  "UPDATE iptv_entity SET name = ?, logo = ?, url = ?, group_title = ?, extra = ?, server_id = ?, updated_at = ?, created_at = ? WHERE id = ?");
          Iterator uit = toUpdate.iterator();
          while (uit.hasNext()) {
            IptvEntity ue = (IptvEntity) uit.next();
            // Rows without an id, such as duplicates from the same playlist, are skipped.
            if (ue.getId() != null) {
              // Bindings are cleared because the one compiled statement is reused for every row.
              // Null strings are bound as SQL NULL.
              ust.clearBindings();
              if (ue.getName() != null) {
                ust.bindString(1, ue.getName());
              } else {
                ust.bindNull(1);
              }
              if (ue.getLogo() != null) {
                ust.bindString(2, ue.getLogo());
              } else {
                ust.bindNull(2);
              }
              if (ue.getUrl() != null) {
                ust.bindString(3, ue.getUrl());
              } else {
                ust.bindNull(3);
              }
              if (ue.getGroupTitle() != null) {
                ust.bindString(4, ue.getGroupTitle());
              } else {
                ust.bindNull(4);
              }
              if (ue.getExtra() != null) {
                ust.bindString(5, ue.getExtra());
              } else {
                ust.bindNull(5);
              }
              ust.bindLong(6, ue.getServerId().intValue());
              ust.bindLong(7, ue.getUpdatedAt().intValue());
              ust.bindLong(8, ue.getCreatedAt().intValue());
              ust.bindLong(9, ue.getId().intValue());
              ust.execute();
            }
          }
          SupportSQLiteStatement ist = db
              .compileStatement(
                  "INSERT INTO iptv_entity (name, logo, url, group_title, extra, server_id, updated_at, created_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
          Iterator iit = toInsert.iterator();
          while (iit.hasNext()) {
            IptvEntity ie = (IptvEntity) iit.next();
            // The insert statement is reused for every new channel. The id column is omitted,
            // leaving it to the database.
            ist.clearBindings();
            if (ie.getName() != null) {
              ist.bindString(1, ie.getName());
            } else {
              ist.bindNull(1);
            }
            if (ie.getLogo() != null) {
              ist.bindString(2, ie.getLogo());
            } else {
              ist.bindNull(2);
            }
            if (ie.getUrl() != null) {
              ist.bindString(3, ie.getUrl());
            } else {
              ist.bindNull(3);
            }
            if (ie.getGroupTitle() != null) {
              ist.bindString(4, ie.getGroupTitle());
            } else {
              ist.bindNull(4);
            }
            if (ie.getExtra() != null) {
              ist.bindString(5, ie.getExtra());
            } else {
              ist.bindNull(5);
            }
            ist.bindLong(6, ie.getServerId().intValue());
            ist.bindLong(7, ie.getUpdatedAt().intValue());
            ist.bindLong(8, ie.getCreatedAt().intValue());
            ist.executeInsert();
          }
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        // Returns the entity built above rather than re-reading it from the database.
        return serverEntity;
      } catch (Exception e) {
        common.ErrorLogger.logError(e, new StringBuilder("DB batch error: "));
      }
    }
    return null;
  }

  /**
   * Returns right away and does no parsing itself: results reach the listener through the
   * ServerRefreshChain callback. An invalid root path fails at once, a local path goes to
   * BackgroundTask, and any other URL goes to an IptvFetchTask with an empty header map.
   */
  public final void fetchChannels(ServerEntity server, List parsedChannels,
          IptvListener listener) {
    Integer serverId = server.getId();
    String serverName = server.getServerName();
    String url = server.getRootPath();
    ServerRefreshChain callback = new ServerRefreshChain(
            this, parsedChannels,
            listener, 9);
    String normalizedUrl = normalizeUrl(url);
    if (normalizedUrl == null) {
      callback.onError("Invalid IPTV URL.");
    } else if (isLocalPath(normalizedUrl)) {
      executor.execute(new BackgroundTask(serverId, normalizedUrl, serverName, callback, this));
    } else {
      executor.execute(new IptvFetchTask(
              this, callback, serverName,
              normalizedUrl, serverId,
              new HashMap(new HashMap())));
    }
  }

  /**
   * Blocks until the store task reports whether the server was removed. An exception or
   * interruption yields false.
   */
  public final boolean removeIptvServer(Integer iptvId) {
    IptvServerStoreTask removeTask = new IptvServerStoreTask(this, iptvId, 3);
    Future future = executor.submit(removeTask);
    try {
      return ((Boolean) future.get()).booleanValue();
    } catch (Exception exception) {
      common.ErrorLogger.logError(exception, new StringBuilder("removeIptvServer error: "));
      return false;
    }
  }
}
