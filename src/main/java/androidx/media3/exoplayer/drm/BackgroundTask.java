/*
 * Wraps one of several deferred jobs in a Runnable: a constructor stores a kind code plus up to
 * five untyped slots, and run switches on that code and casts each slot to the type that branch
 * expects. The branches finish a login response and persist account state, pass loaded live items
 * on, resolve a subtitle file from cache, a bundled copy or a download, unpack a downloaded
 * archive, merge search results, and log a play-finish event. Several branches compare requestId
 * against the owner's current generation or request, so results from a superseded request are not
 * applied. Callers must fill each slot with the type the chosen kind casts to, or run throws
 * ClassCastException.
 */
package androidx.media3.exoplayer.drm;

import androidx.media3.common.Format;

import archive.ArchiveUtils;

import com.google.android.gms.internal.ads.dj1;
import com.google.common.util.concurrent.f0_2;

import crypto.StreamCipher;

import org.greenrobot.eventbus.EventBus;

import app.player.PlayerUrlHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import app.live.ApplySavedGroupsTask;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.core.player.SubtitleClearTask;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.mobile.auth.LoginRequestCallback;
import xyz.zenvevik.mobile.auth.LoginResult;
import xyz.zenvevik.mobile.auth.MobileLoginViewModel;
import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.zenvevik.mobile.search.MobileSearchViewModel;
import xyz.zenvevik.mobile.search.SearchResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LoginEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.LogoutEvent;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 through 6 have their own cases. Any other value,
     * including the 7 set by the five-string constructor, falls to the default play-finish
     * logging.
     */
    public final int kind;
    public final Object owner;
    /**
     * Kinds 1, 3, 5 and 6 compare this with the owner's current generation or request. Kind 4 tags
     * the extracted file with it, and the default branch logs it as the video id.
     */
    public final int requestId;
    public final Object data;
    public final Object extra;
    public final Object value;

    /**
     * The parameter order differs from the field order: requestId comes first here, then kind.
     */
    public BackgroundTask(int requestId, int kind, Object owner, Object data, Object extra, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.requestId = requestId;
        this.data = data;
        this.extra = extra;
        this.value = value;
    }

    /**
     * Builds a play-finish logging task. owner and data are two ids, extra is the start time and
     * value holds extra details.
     */
    public BackgroundTask(int requestId, String owner, String data, String extra, String value) {
        this.kind = 7;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
        this.requestId = requestId;
        this.value = value;
    }

    /**
     * Builds an archive-extraction task: data is the downloaded archive, extra the target file,
     * and value the key passed to ArchiveUtils.extract.
     */
    public BackgroundTask(PlaybackReporter owner, File data, File extra, String value, int requestId) {
        this.kind = 4;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
        this.value = value;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Passes all five slots through unchanged; the casts fix which types a kind-0 task
                // must carry.
                OfflineLicenseHelper.d((OfflineLicenseHelper) this.owner, this.requestId, (byte[]) this.data, (f0_2) this.extra, (Format) this.value);
                return;
            case 1:
                LoginRequestCallback callback = (LoginRequestCallback) this.owner;
                int generation = this.requestId;
                BaseEntity baseEntity = (BaseEntity) this.data;
                MobileLoginViewModel.Action action = (MobileLoginViewModel.Action) this.extra;
                String accountAfter = (String) this.value;
                // A response from an older generation is ignored entirely, so neither busy nor
                // result is touched.
                if (generation == MobileLoginViewModel.getGeneration(callback.viewModel)) {
                    if (baseEntity != null) {
                        if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                            // Only a 200 code with non-null data for LOGIN, REGISTER or QUICK
                            // stores credentials; any other action or failure goes straight to
                            // publishing the result.
                            if (action == MobileLoginViewModel.Action.LOGIN || action == MobileLoginViewModel.Action.REGISTER || action == MobileLoginViewModel.Action.QUICK) {
                                LoginEntity loginEntity = JsonUtils.gson.fromJson(baseEntity.getData(), LoginEntity.class);
                                // Falls back to the account captured before the request when the
                                // response has none; a null response account with accountAfter "a"
                                // gives "a".
                                String account = loginEntity.getAccount() == null ? accountAfter : loginEntity.getAccount();
                                // The roles-account check below falls back to the stored
                                // sp_account, then to an empty string. It ignores case and treats
                                // a null account as empty, so "Bob" and "bob" count as the same
                                // account and keep their roles.
                                PreferenceStore prefs = PreferenceStore.getInstance();
                                // Switching to a different account drops the stored role selection
                                if (!prefs.getString("mobile.roles_account", prefs.getString("sp_account", "")).equalsIgnoreCase(account == null ? "" : account)) {
                                    prefs.remove("flutter.roles");
                                    prefs.remove("flutter.selectRoles");
                                    prefs.remove("flutter.role_entity");
                                    prefs.remove("mobile.role_selected_at");
                                }
                                // Written after the comparison so the next login compares against
                                // this account.
                                prefs.putString("mobile.roles_account", account == null ? "" : account);
                                PreferenceStore loginPrefs = PreferenceStore.getInstance();
                                loginPrefs.putBoolean("sp_is_login_new", Boolean.TRUE);
                                // A null token or unid leaves the previously stored value in
                                // place, while sp_account is overwritten on every successful
                                // login.
                                if (loginEntity.getToken() != null) {
                                    loginPrefs.putString("sp_token", loginEntity.getToken());
                                }
                                loginPrefs.putString("sp_account", loginEntity.getAccount() != null ? loginEntity.getAccount() : accountAfter);
                                if (loginEntity.getUnid() != null) {
                                    loginPrefs.putString("flutter.spUnid", loginEntity.getUnid());
                                }
                                AppUtils.setAnalyticsUserId(loginEntity.getUnid());
                                // This putInt takes the value first and the key second.
                                loginPrefs.putInt(0, "sp_account_type");
                                // Clear any pending sticky logout event
                                EventBus eventBus = EventBus.getDefault();
                                eventBus.removeStickyEvent(LogoutEvent.class);
                                // The api token and account are copied from the sp_ values just
                                // written, so these puts must stay after the token and account
                                // writes above.
                                PreferenceStore apiPrefs = PreferenceStore.getInstance();
                                apiPrefs.putBoolean("flutter.apiLogin", Boolean.TRUE);
                                apiPrefs.putString("flutter.apiAccount", apiPrefs.getString("sp_account", ""));
                                apiPrefs.putString("flutter.apiToken", apiPrefs.getString("sp_token", ""));
                                apiPrefs.putString("flutter.spUnid", apiPrefs.getString("flutter.spUnid", ""));
                            }
                        }
                    }
                    // Reached for every response of the current generation, including null or
                    // failed ones, so busy is cleared and the result wraps the possibly null
                    // entity.
                    callback.viewModel.busy.setValue(Boolean.FALSE);
                    callback.viewModel.result.k(new LoginResult(action, baseEntity));
                }
                return;
            case 2:
                // Hands the request id to onItemsLoaded along with the loaded data and the set in
                // value.
                MobileLiveViewModel.onItemsLoaded((MobileLiveViewModel) this.owner, this.requestId, (String) this.data, (List) this.extra, (LinkedHashSet) this.value);
                return;
            case 3:
                SubtitleManager manager = (SubtitleManager) this.owner;
                int subtitleRequestId = this.requestId;
                String subtitleName = (String) this.data;
                String subtitleFile = (String) this.extra;
                // Skips all work for a request that is no longer the manager's current one.
                if (manager.isCurrent(subtitleRequestId)) {
                    String cacheName = SubtitleManager.buildFileName(subtitleName, subtitleFile);
                    File file = new File(manager.cacheDir + File.separator + cacheName);
                    boolean forceRefresh = manager.forceRefresh;
                    String source = (String) this.value;
                    // A forced refresh or missing cache file uses the bundled copy when bundledDir
                    // holds one, otherwise downloads. An existing cached file under 100 bytes is
                    // downloaded again, and any other cached file is used as it is.
                    if (forceRefresh || !file.exists()) {
                        if (manager.bundledDir == null || !new File(manager.bundledDir, subtitleFile).exists()) {
                            manager.download(0, subtitleRequestId, source, subtitleName, subtitleFile);
                        } else {
                            // Decrypt the bundled file into the cache directory
                            String seed = PlayerUrlHelper.getKeySeed();
                            File encrypted = new File(manager.bundledDir, subtitleFile);
                            // Output is written under the bundled file's own name, which can
                            // differ from cacheName built above.
                            File decrypted = new File(manager.cacheDir + File.separator + encrypted.getName());
                            try {
                                // Key and nonce are both prefixes of the UTF-8 bytes of the string
                                // AppUtils.md5 returns for the seed: its first 32 and first 24
                                // bytes.
                                String keyHash = AppUtils.md5(seed);
                                Charset charset = StandardCharsets.UTF_8;
                                byte[] cipherKey = Arrays.copyOfRange(keyHash.getBytes(charset), 0, 32);
                                byte[] nonce = Arrays.copyOfRange(keyHash.getBytes(charset), 0, 24);
                                // The same nonce is passed with every chunk below.
                                dj1 cipher = new StreamCipher(cipherKey, 0, 2);
                                // The nested try blocks close the output channel, input channel,
                                // output stream and input stream in that order. When an error
                                // occurs, each close failure is attached to it as a suppressed
                                // exception and the error is rethrown, as try-with-resources would
                                // do.
                                FileInputStream fileInputStream = new FileInputStream(encrypted);
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(decrypted);
                                    try {
                                        FileChannel channel = fileInputStream.getChannel();
                                        try {
                                            FileChannel channel2 = fileOutputStream.getChannel();
                                            try {
                                                // Reads in chunks of up to 1 MiB (1048576 bytes).
                                                // Each chunk goes with the nonce to cipher.c, and
                                                // the returned bytes are written before the next
                                                // read, so a 2.5 MiB file takes three passes.
                                                ByteBuffer buffer = ByteBuffer.allocate(1048576);
                                                while (true) {
                                                    int bytesRead = channel.read(buffer);
                                                    // End of file returns -1 and ends the loop; a zero
                                                    // read also stops it.
                                                    if (bytesRead <= 0) {
                                                        break;
                                                    }
                                                    ((Buffer) buffer).flip();
                                                    // After flip, remaining equals the bytes just read,
                                                    // so the chunk array is sized exactly; the clear
                                                    // below resets the buffer for the next read.
                                                    byte[] chunk = new byte[buffer.remaining()];
                                                    buffer.get(chunk);
                                                    channel2.write(ByteBuffer.wrap(cipher.c(nonce, chunk)));
                                                    ((Buffer) buffer).clear();
                                                }
                                                AppUtils.logErrorMessage("File decrypted successfully");
                                            } catch (Throwable error) {
                                                if (channel2 != null) {
                                                    try {
                                                        channel2.close();
                                                    } catch (Throwable closeError) {
                                                        error.addSuppressed(closeError);
                                                    }
                                                }
                                                throw error;
                                            }
                                            if (channel2 != null) {
                                                channel2.close();
                                            }
                                        } catch (Throwable error) {
                                            if (channel != null) {
                                                try {
                                                    channel.close();
                                                } catch (Throwable closeError) {
                                                    error.addSuppressed(closeError);
                                                }
                                            }
                                            throw error;
                                        }
                                        channel.close();
                                    } catch (Throwable error) {
                                        try {
                                            fileOutputStream.close();
                                        } catch (Throwable closeError) {
                                            error.addSuppressed(closeError);
                                        }
                                        throw error;
                                    }
                                    fileOutputStream.close();
                                } catch (Throwable error) {
                                    try {
                                        fileInputStream.close();
                                    } catch (Throwable closeError) {
                                        error.addSuppressed(closeError);
                                    }
                                    throw error;
                                }
                                fileInputStream.close();
                            } catch (Exception e) {
                                // Any failure while opening, reading or writing is logged here and
                                // not rethrown.
                                e.printStackTrace();
                                AppUtils.logMessage("Error decrypting file: " + e);
                            }
                            // Runs after the copy attempt whether or not it threw, passing the
                            // output file together with cacheName.
                            manager.onFileReady(decrypted, cacheName, subtitleRequestId);
                        }
                    } else if (file.length() < 100) {
                        // A cached file shorter than 100 bytes is fetched again rather than handed
                        // on.
                        manager.download(0, subtitleRequestId, source, subtitleName, subtitleFile);
                    } else {
                        manager.onFileReady(file, cacheName, subtitleRequestId);
                    }
                }
                return;
            case 4:
                File downloaded = (File) this.data;
                File target = (File) this.extra;
                String extractKey = (String) this.value;
                int extractRequestId = this.requestId;
                PlaybackReporter reporter = (PlaybackReporter) this.owner;
                // The reporter's subtitleManager field is cast here, so it must hold a
                // SubtitleManager.
                SubtitleManager subtitleManager = (SubtitleManager) reporter.subtitleManager;
                // On success the target file is reported under its own name. An extraction error
                // instead posts a SubtitleClearTask for this request to the manager's handler.
                // Either way the finally deletes the downloaded archive once the return runs.
                try {
                    try {
                        ArchiveUtils.extract(downloaded, target, extractKey);
                        subtitleManager.onFileReady(target, target.getName(), extractRequestId);
                    } catch (Exception e) {
                        subtitleManager.handler.post(new SubtitleClearTask(subtitleManager, extractRequestId, 1));
                    }
                    return;
                } finally {
                    downloaded.delete();
                }
            case 5:
                // Results are merged into the extra list only when requestId still matches the
                // view model's generation and the list is non-null. The task in value runs in
                // every case, including for stale results.
                int searchGeneration = MobileSearchViewModel.getGeneration(((SearchResultCallback) this.owner).viewModel);
                if (this.requestId == searchGeneration) {
                    List items = (List) this.data;
                    if (items != null) {
                        ((ArrayList) this.extra).addAll(items);
                    }
                }
                ((ApplySavedGroupsTask) this.value).run();
                return;
            case 6:
                // Behaves exactly like kind 5; the two kinds differ only in their code.
                int pageGeneration = MobileSearchViewModel.getGeneration(((SearchResultCallback) this.owner).viewModel);
                if (this.requestId == pageGeneration) {
                    List pageItems = (List) this.data;
                    if (pageItems != null) {
                        ((ArrayList) this.extra).addAll(pageItems);
                    }
                }
                ((ApplySavedGroupsTask) this.value).run();
                return;
            default:
                // Handles kind 7 and any unmatched kind, reading every slot as a string and
                // requestId as the video id.
                String firstId = (String) this.owner;
                String secondId = (String) this.data;
                String startTime = (String) this.extra;
                int videoId = this.requestId;
                String details = (String) this.value;
                try {
                    // Joins the two ids with a comma and space; "tt1" and "tt2" give "tt1, tt2".
                    String imdbIds = firstId + ", " + secondId;
                    HashMap map = new HashMap();
                    map.put("start_time", startTime);
                    // DateUtils.now() is called separately for end_time, total_time and duration,
                    // so each reads the clock at its own moment.
                    map.put("end_time", DateUtils.now());
                    map.put("video_id", videoId);
                    map.put("total_time", DateUtils.totalTime(startTime, DateUtils.now()));
                    // Joins the duration text, the details, an empty field and the app state
                    // summary with ", ", so text X and details Y give "X, Y, , " followed by the
                    // summary.
                    map.put("duration", DateUtils.durationText(startTime, DateUtils.now()) + ", " + details + ", , " + AppState.getInstance().getSummary());
                    map.put("imdb_id", imdbIds);
                    AppUtils.logEvent(map, "play_finish");
                } catch (Exception e) {
                    // Any exception while building or logging the event is reduced to its message
                    // and logged, and run returns normally.
                    AppUtils.logMessage(e.getMessage());
                }
                return;
        }
    }
}
