/*
 * Estimates bandwidth from two response headers that report the size and duration of a previous
 * request, not from bytes counted during the transfer, so the byte callback does nothing. When a
 * transfer ends, onTransferEnd turns that header pair into a bits-per-second sample weighted by
 * the square root of its byte count. It takes the weighted median from a SlidingPercentile, stores
 * it as the estimate and passes it to the AbrController singleton as its raw estimate. A
 * registered listener then gets the sample on its own Handler.
 */
package tv.danmaku.ijk.media.player.ui.abr;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.SlidingPercentile;

import java.util.List;

@UnstableApi
/** 根据响应头中上次请求的大小与耗时统计带宽的测量器，取加权样本的中位数作为带宽估计。 */
public final class AbrBandwidthMeter implements BandwidthMeter, TransferListener {

    /** 带宽估计事件回调监听器。 */
    private BandwidthMeter.EventListener eventListener;
    /** 用于分发带宽事件的处理器。 */
    private Handler eventHandler;
    /** 滑动百分位累计器，统计带宽样本的百分位值。 */
    private final SlidingPercentile slidingPercentile;
    /** 当前带宽估计值（bits/s）。 */
    private long bitrateEstimate;
    /** 最近一次采样的请求字节数。 */
    private long bytesTransferred = 0;
    /** 最近一次采样的请求耗时（毫秒）。 */
    private int elapsedMs = 0;
    /** 当前正在进行的传输数量，初始值为 0。 */
    private int streamCount = 0;

    /**
     * Checks the listener again on the handler thread, because removeEventListener may have
     * cleared it after the post was queued.
     */
    private void dispatchBandwidthSample(int elapsedMs, long bytesTransferred, long bitrate) {
        if(eventListener==null) return;
        eventListener.onBandwidthSample(elapsedMs,bytesTransferred,bitrate);
    }

    private void maybeNotifyListeners(
            int elapsedMs,
            long bytesTransferred,
            long bitrateEstimate){
        // Both a handler and a listener are needed; if either is missing, the sample is not
        // reported.
        if(eventHandler != null && eventListener != null){
            eventHandler.post(
                    () -> dispatchBandwidthSample(elapsedMs,bytesTransferred,bitrateEstimate));
        }
    }

    /**
     * 构建器类，用于流式设置带宽估计参数。
     *
     * <p>使用示例：
     * <pre>
     * AbrBandwidthMeter.Builder builder =
     *     new AbrBandwidthMeter.Builder()
     *         .setInitialBitrateEstimate(1000000);
     * AbrBandwidthMeter meter = builder.build();
     * </pre>
     */
    public static final class Builder {
        /** 初始带宽估计值（默认 2,000,000 bits/s）。 */
        private long initialBitrateEstimate = 2000000;


        /**
         * 设置初始带宽估计值（bits/s）。
         */
        public Builder setInitialBitrateEstimate(long initialBitrateEstimate) {
            this.initialBitrateEstimate = initialBitrateEstimate;
            return this;
        }


        /**
         * 构建并返回新的 {@link AbrBandwidthMeter} 实例。
         */
        public AbrBandwidthMeter build() {
            // The weight cap is fixed at 2000 here. With square-root weights, a single
            // 1,000,000-byte sample already weighs 1000, so only a few recent samples count toward
            // the median.
            return new AbrBandwidthMeter(initialBitrateEstimate, 2000);
        }
    }

    /**
     * @param initialBitrateEstimate 初始带宽估计值（bits/s）
     * @param maxWeight 用于带宽百分位计算的最大权重
     */
    public AbrBandwidthMeter(
            long initialBitrateEstimate,
            int maxWeight) {
        this.slidingPercentile = new SlidingPercentile(maxWeight);
        this.bitrateEstimate = initialBitrateEstimate;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }



    @Override
    public void onTransferInitializing(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onTransferStart(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork) {
        streamCount++;
    }

    @Override
    public void onBytesTransferred(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
    }

    @Override
    public void onTransferEnd(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork) {
        // A transfer must be open; if none is, the state check throws IllegalStateException.
        Assertions.checkState(streamCount > 0);
        long currentBytes = 0;

        // A missing header leaves the value at zero, which the check below rejects; a header that
        // is present but not numeric makes Long.parseLong throw.
        List<String> size =source.getResponseHeaders().get("x-live-last-request-size-byte");
        if(size != null && !size.isEmpty()){
            currentBytes = Long.parseLong(size.get(0));
        }
        int currentElapsedMs = 0;
        List<String> cost = source.getResponseHeaders().get("X-Live-Last-Request-Cost-Ms");
        if(cost != null && !cost.isEmpty()){
            currentElapsedMs = Integer.parseInt(cost.get(0));
        }
        if(currentBytes <= 0 || currentElapsedMs <= 0) return;
        // The headers describe the last completed request, so consecutive transfers can carry the
        // same pair; an identical pair is skipped so one measurement is not counted twice.
        if(currentBytes == bytesTransferred && currentElapsedMs == elapsedMs) return;

        bytesTransferred = currentBytes;
        elapsedMs = currentElapsedMs;

        // Bytes times 8000 divided by milliseconds gives bits per second: 500,000 bytes over 2,000
        // ms is 4,000,000,000 / 2,000 = 2,000,000 bits/s.
        float bitsTransferred = currentBytes * 8000.0f;
        float bitsPerSecond = bitsTransferred / currentElapsedMs;

        // Larger responses count more, but not in proportion: 500,000 bytes gives weight 707 and
        // 10,000 bytes gives weight 100.
        int weight = (int) Math.sqrt(currentBytes);
        synchronized (slidingPercentile){
            slidingPercentile.addSample(weight, bitsPerSecond);
            bitrateEstimate = (long)slidingPercentile.getPercentile(0.5f);
            // 同步更新全局 ABR 控制器的原始带宽估计值
            AbrController.getInstance().setRawEstimate(bitrateEstimate);
        }
        maybeNotifyListeners(elapsedMs,bytesTransferred,bitrateEstimate);
        streamCount--;
    }

    @Override
    public void addEventListener(@NonNull Handler eventHandler, @NonNull EventListener eventListener) {
        // Only one listener is held; a later call replaces the earlier handler and listener.
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public void removeEventListener(@NonNull EventListener eventListener) {
        // Clears the stored listener whatever argument is passed, not only when it matches.
        this.eventListener = null;
        this.eventHandler = null;
    }

    @Override
    public TransferListener getTransferListener() {
        return this;
    }
}
