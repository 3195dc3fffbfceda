package tv.danmaku.ijk.media.player.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 预播放管理器（IJK）。
 * 负责在主线程创建/复用 {@link IjkVideoView}；
 * HTTP(S) 地址加 IJK 缓存前缀后设置为媒体源，其余地址按本地 {@code File} 设置。
 * {@link #releasePreload()} 在主线程停止并释放播放器，再清空引用。
 */
public class PreloadManager {

    /** IJK 缓存前缀 */
    private static final String IJK_CACHE_PREFIX = "ijkio:cache:ffio:";
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    /** 最后一次执行 preparePlayer 传入的播放 URL */
    private String lastPlayUrl = "";
    /** 最后一次预播放对应的视频 ID */
    private String videoPlayId = "";
    /** 传给 {@link BasePlayerView#decode} 的解码方式，默认 1 */
    public int hardwareDecode = 1;
    /** 是否正在预加载（preparePlayer 调用后为 true，releasePreload 后为 false） */
    public boolean isPreloading = false;
    /** 最终传入媒体源的 URL */
    public String finalUrl = "";

    /**
     * Bound to the main looper, so posted tasks run on the main thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 单例实例，double-checked locking + volatile 保证线程安全 */
    @SuppressLint("StaticFieldLeak")
    private static volatile PreloadManager instance;

    /** 弱引用，避免长期持有 {@link BasePlayerView} 导致泄漏 */
    private WeakReference<BasePlayerView> playerRef;

    /** 获取 PreloadManager 单例 */
    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    private PreloadManager() {
    }

    /**
     * 依次调用 {@link BasePlayerView#stop()} 与 {@link BasePlayerView#release()}，
     * 仅在主线程调用，内部不做线程切换。
     */
    private void resetPlayer(BasePlayerView player) {
        player.stop();
        player.release();
    }

    /**
     * 在主线程同步执行 {@link MainCallable}（已在主线程则直接执行）。
     *
     * @param task 主线程任务
     * @param <T> 返回值类型
     * @return {@code task.call()} 的结果
     * @throws RuntimeException 任务抛异常或等待主线程时被中断
     */
    private <T> T runOnMainSync(MainCallable<T> task) {
        // Already on the main looper, so run inline: posting and then waiting on the latch would
        // block the main thread on its own queue and never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return task.call();
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<RuntimeException> error = new AtomicReference<>();
        // Only RuntimeException is captured here; it is rethrown on the calling thread after the
        // latch opens, so the caller sees the same failure as an inline call.
        mainHandler.post(() -> {
            try {
                result.set(task.call());
            } catch (RuntimeException e) {
                error.set(e);
            } finally {
                // Counted down in finally so the waiting thread is released even when the task
                // throws.
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restore the interrupt flag before wrapping, so code further up the calling thread
            // can still see the interruption.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /**
     * 创建可复用的 {@link BasePlayerView}（主线程）。
     *
     * @return 已缓存的实例或新建的实例
     */
    public BasePlayerView createPlayer() {
        return runOnMainSync(this::obtainPlayer);
    }

    /** @return 当前复用的播放器实例；无则 {@code null} */
    public BasePlayerView getPlayer() {
        // Read the field once so the null check and get() use the same reference.
        WeakReference<BasePlayerView> ref = playerRef;
        return ref == null ? null : ref.get();
    }

    /**
     * 预播放准备：创建或复用播放器，记录 URL 与视频 ID，再调用 {@link #setVideoPlayer}。
     * URL 为空时不做任何事。
     *
     * @param url 播放地址（保存到 {@link #lastPlayUrl}）
     * @param videoId 视频 ID（保存到 {@link #videoPlayId}）
     * @param canUseHardware 传给媒体源设置方法的整型参数
     * @param startPosition 本地文件媒体源使用的字符串参数
     */
    public void preparePlayer(String url, String videoId, int canUseHardware, String startPosition) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // Blocks until the main thread has returned the cached or newly created view.
        BasePlayerView player = createPlayer();
        lastPlayUrl = url;
        videoPlayId = videoId != null ? videoId : "";
        IjkPlayerRuntime.logDebug("preparePlayer: " + url);
        isPreloading = true;
        setVideoPlayer(player, url, canUseHardware, startPosition);
    }

    /**
     * 清除预播放状态：主线程释放播放器并清空引用，最终置 {@link #isPreloading} 为 false。
     */
    public void releasePreload() {
        // Any failure while releasing is swallowed; the finally block still clears the recorded
        // URLs and isPreloading, so this state is reset either way.
        try {
            runOnMainSync(this::releasePlayer);
        } catch (Exception e) {
            // ignore
        } finally {
            finalUrl = "";
            videoPlayId = "";
            lastPlayUrl = "";
            isPreloading = false;
        }
    }

    /**
     * 在主线程配置播放器：重置、{@link BasePlayerView#setPlayer}、{@link BasePlayerView#decode}、
     * 视频比例，以及 {@link #applyMediaSource}。
     *
     * @param player 播放器视图
     * @param url 媒体地址（保存到 {@link #finalUrl}）
     * @param canUseHardware 传给媒体源设置方法的整型参数
     * @param startPosition 本地文件媒体源使用的字符串参数
     */
    public void setVideoPlayer(BasePlayerView player, String url, int canUseHardware, String startPosition) {
        if (player == null) {
            return;
        }
        runOnMainSync(() -> {
            // The old reference is dropped before the new one is stored, so afterwards the manager
            // tracks the view passed in here, even if it differs from the one obtainPlayer cached.
            clearPlayerReference();
            playerRef = new WeakReference<>(player);
            // Stop and release run before setPlayer and decode, so a reused view starts idle
            // before it takes the new settings.
            resetPlayer(player);
            player.setPlayer(1);
            player.decode(hardwareDecode);
            player.setResizeMode(IjkPlayerRuntime.getVodVideoRatio(0));
            // finalUrl keeps the URL as passed in, without the cache prefix.
            finalUrl = url;
            applyMediaSource(player, url, canUseHardware, startPosition);
            return null;
        });
    }

    private void clearPlayerReference() {
        if (playerRef != null) {
            playerRef.clear();
            playerRef = null;
        }
    }

    /** 获取最终传入媒体源的 URL */
    public String getFinalUrl() {
        return finalUrl;
    }

    /** 上次 {@link #preparePlayer} 的播放 URL */
    public String getLastPlayUrl() {
        return lastPlayUrl;
    }

    /** 当前预加载的视频 ID */
    public String getVideoPlayId() {
        return videoPlayId;
    }

    /**
     * HTTP(S) 地址：{@link IjkVideoView} 时拼接 {@link #IJK_CACHE_PREFIX} 后用 {@link BasePlayerView#setMediaSource} 设置；
     * 其他地址作为本地 {@link File} 用 {@link BasePlayerView#setMediaSourceStart} 设置。
     * 在 {@link #runOnMainSync} 内部调用，须为主线程。
     */
    private void applyMediaSource(BasePlayerView player, String url, int canUseHardware, String startPosition) {
        String audioLanguage = IjkPlayerRuntime.getAudioLanguage();

        if (url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX)) {
            String finalMediaUrl = url;
            // The cache prefix is added only for IjkVideoView; any other BasePlayerView gets the
            // plain URL.
            if (player instanceof IjkVideoView) {
                finalMediaUrl = IJK_CACHE_PREFIX + url;
            }
            player.setMediaSource(finalMediaUrl, canUseHardware, audioLanguage);
            return;
        }
        player.setMediaSourceStart(new File(url), startPosition, canUseHardware, audioLanguage);
    }

    /** {@link #runOnMainSync(MainCallable)} 使用的主线程回调，可返回值或 null */
    public interface MainCallable<T> {
        T call();
    }

    /** 内部用：创建或复用 {@link IjkVideoView}，并写入弱引用。 */
    private BasePlayerView obtainPlayer() {
        // The check and the creation happen under the instance lock, so two callers cannot each
        // create a separate view.
        synchronized (this) {
            BasePlayerView player = playerRef == null ? null : playerRef.get();
            if (player == null) {
                player = new IjkVideoView(IjkPlayerRuntime.requireApplicationContext());
                playerRef = new WeakReference<>(player);
            }
            return player;
        }
    }

    /** 获取当前播放器，存在则 {@link #resetPlayer}，再清空引用。 */
    private Object releasePlayer() {
        BasePlayerView player = playerRef == null ? null : playerRef.get();
        if (player != null) {
            resetPlayer(player);
        }
        clearPlayerReference();
        return null;
    }
}
