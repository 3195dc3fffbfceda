package xyz.dortavo.api.state;

import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.f3_2;
import androidx.emoji2.text.q_2;
import androidx.emoji2.text.v_2;
import androidx.fragment.app.d1_2;
import androidx.fragment.app.e0_2;
import androidx.fragment.app.z0;

import appbar.ToolbarActionBarHost;

import barcode.BitMatrix;
import barcode.DecoderResult;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import channel.MessageChannel;
import channel.MessageCodecs;
import channel.Messenger;

import codec.BlockTable;

import codes.BlockInfo;

import com.bumptech.glide.load.engine.p_2;
import com.bumptech.glide.load.engine.u_2;
import com.bumptech.glide.load.engine.x_2;
import com.bytedance.sdk.component.ro.fm.fhx;
import com.bytedance.sdk.component.ro.fm.lb_2;
import com.bytedance.sdk.component.ro.fm.onz;
import com.bytedance.sdk.component.ro.fm.ro_2;
import com.google.android.gms.internal.consent_sdk.s7_2;
import com.google.android.gms.internal.consent_sdk.t7_2;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.i_2;
import com.google.android.material.internal.u0_2;
import com.google.android.material.internal.v0_2;
import com.google.android.material.shape.k_2;
import com.google.android.material.shape.r_2;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import common.AppUtils;

import datamatrix.DataBlock;
import datamatrix.DataMatrixVersion;

import download.CacheDownloader;

import events.EventHandler;

import executors.TaskExecutor;

import flags.FlagSource;

import reedsolomon.GaloisField;

import gif.RecycledBuffer;

import graphics.SportsFocusRunnable;

import helpers.Utilities;

import items.ItemOffsetSource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import menu.GroupLoadCallback;
import app.tasks2.MenuBuilder;

import metrics.ViewMetrics;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;

import pools.ObjectPool;

import provider.DispatchEvent;

import tasks.LogUploadTask;

import webkit.WebMessageCompat;
import webkit.WebMessageListener;

import webview.JsReplyProxy;
import webview.ViewModelTask;
import webview.WebMessageAdapter;

import widget.ActionMenuHolder;
import widget.MenuPresenterCallback;
import widget.ToolbarCallbacks;

import xyz.zenvevik.feature.ads.AdBridge;

public final class AppState implements MenuPresenterCallback, GroupLoadCallback, SportsFocusRunnable,
        q_2, androidx.activity.result.c_2,
        WebMessageListenerBoundaryInterface, ViewMetrics, FlagSource,
        lb_2, ItemOffsetSource, com.google.android.gms.common.internal.f_2, s7_2,
        u0_2, i_2, r_2, EventHandler {

    public static volatile AppState instance;
    public final int type;
    public Object target;


    public AppState(Context context) {
        type = 7;
        target = context.getApplicationContext();
    }

    public static AppState getInstance() {
        // Double-checked locking; the field is volatile so no thread sees a half-built instance.
        // The shared instance uses type 0 and so holds an ArrayList, which replaceAll works on.
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState(0, 0);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageCompat compat = WebMessageAdapter.webMessageCompatFromBoundaryInterface(BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, message));
        // Messages that cannot be turned into a WebMessageCompat are dropped without reaching the
        // listener.
        if (compat != null) {
            IsomorphicObjectBoundaryInterface boundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, replyProxy);
            // getOrCreatePeer returns the same proxy for the same boundary object, so a page gets
            // one stable reply proxy.
            JsReplyProxy proxy = (JsReplyProxy) boundaryInterface.getOrCreatePeer(new ViewModelTask(boundaryInterface, 0));
            ((WebMessageListener) target).onPostMessage(view, compat, sourceOrigin, isMainFrame, proxy);
        }
    }

    public AppState(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public AppState(int variant) {
        this.type = 18;
    }

    /**
     * The type picks what target holds: 14 gives an empty ArrayDeque for recycled buffers, 26
     * gives the Reed-Solomon decoder used by decodeMatrix, and any other type gives an ArrayList.
     */
    public AppState(int type, int ignored) {
        this.type = type;
        switch (type) {
            case 14:
                char[] hexChars = Utilities.HEX_CHAR_ARRAY;
                this.target = new ArrayDeque<>(0);
                return;
            case 26:
                this.target = new AdBridge(GaloisField.DATA_MATRIX_FIELD_256, 28);
                return;
            default:
                this.target = new ArrayList<>();
        }
    }

    public AppState() {
        this.type = 6;
        this.target = new AtomicInteger(0);
    }

    @Override
    public final f3_2 m(View v, final f3_2 insets, final v0_2 initialPadding) {
        final BottomAppBar bar = (BottomAppBar) target;
        if (bar.J0) {
            bar.Q0 = insets.a();
        }

        final boolean leftInsetChanged;
        final boolean rightInsetChanged;
        final BottomAppBar bar_1 = (BottomAppBar) target;
        if (bar_1.K0) {
            leftInsetChanged = bar_1.S0 != insets.b();
            ((BottomAppBar) target).S0 = insets.b();
        } else {
            leftInsetChanged = false;
        }

        final BottomAppBar bar_2 = (BottomAppBar) target;
        if (bar_2.L0) {
            rightInsetChanged = bar_2.R0 != insets.c();
            ((BottomAppBar) target).R0 = insets.c();
        } else {
            rightInsetChanged = false;
        }

        // The three follow-up calls run only when a tracked left or right value changed. The
        // insets are returned without being consumed.
        if (leftInsetChanged || rightInsetChanged) {
            ((BottomAppBar) target).G();
            ((BottomAppBar) target).M();
            ((BottomAppBar) target).L();
        }
        return insets;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        // Type 2 wraps a ToolbarActionBarHost; every other type is expected to wrap an
        // ActionMenuView. A wrong type makes the cast fail.
        switch (type) {
            case 2:
                if (((ToolbarActionBarHost) target).decorToolbar.toolbar.p()) {
                    ((ToolbarActionBarHost) target).windowCallback.onPanelClosed(108, menu);
                } else if (((ToolbarActionBarHost) target).windowCallback.onPreparePanel(0, null, menu)) {
                    ((ToolbarActionBarHost) target).windowCallback.onMenuOpened(108, menu);
                }
                return;
            default:
                GroupLoadCallback callback = ((ActionMenuView) target).b0;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        boolean handled = false;
        // Type 2 never handles a selection. For the other types, the toolbar's own handler is
        // tried first and the window callback second; false comes back if neither takes the item.
        switch (type) {
            case 2:
                break;
            default:
                ActionMenuHolder actionMenu = ((ActionMenuView) target).g0;
                if (actionMenu != null) {
                    ToolbarMenuClickRelay relay = (ToolbarMenuClickRelay) actionMenu;
                    if (!((Toolbar) relay.toolbar).m0.a(item)) {
                        ToolbarCallbacks listener = ((Toolbar) relay.toolbar).o0;
                        if (listener == null
                                || !((ToolbarActionBarHost) ((AdBridge) listener).target).windowCallback.onMenuItemSelected(0, item)) {
                            break;
                        }
                    }
                    handled = true;
                }
                break;
        }
        return handled;
    }

    @Override
    public final Object zzb() {
        final Application application = (Application) ((t7_2) target).zzb();
        return new com.google.android.gms.internal.consent_sdk.u_2(application);
    }

    public AppState(Messenger messenger) {
        this.type = 28;
        this.target = new MessageChannel(messenger, "flutter/keyevent", MessageCodecs.INSTANCE, null);
    }

    @Override
    public final void fm(ro_2 call, onz response) {
        if (response == null) {
            // A missing response is reported as 30002, a missing body stream as 30003, and a
            // failed call as 30000. A response that is not successful is reported with values
            // taken from the response.
            CacheDownloader.notifyError((CacheDownloader) this.target, 30002, "response is empty");
            return;
        }

        CacheDownloader downloader = (CacheDownloader) this.target;
        InputStream inputStream = null;
        fhx responseBody = null;
        try {
            downloader.successful = response.yz();
            if (!downloader.successful) {
                CacheDownloader.notifyError((CacheDownloader) this.target, response.lb(), response.jnr());
            } else {
                responseBody = response.ajl();
                if (downloader.successful && responseBody != null) {
                    // The body is appended after what is already cached. Example: startOffset 1000
                    // and a 5000-byte body give totalLength 6000, and the first write goes to file
                    // position 1000.
                    downloader.totalLength = responseBody.fm() + downloader.startOffset;
                    inputStream = responseBody.lb();
                }

                boolean success = true;
                if (null == inputStream) {
                    CacheDownloader.notifyError((CacheDownloader) this.target, 30003, "input_stream is empty");
                    success = false;
                }

                if (success) {
                    byte[] buf = new byte[AppUtils.BUFFER_SIZE];
                    long offset = downloader.startOffset;
                    long finfile = downloader.totalLength;

                    long datafile = downloader.startOffset;

                    downloader.tracker.irt();
                    int buffered = 0;
                    int readLength = 0;
                    long downloadedData = 0L;
                    // Reads fill the buffer from the current fill level, so partial reads pile up
                    // until a flush.
                    while ((readLength = inputStream.read(buf, buffered, buf.length - buffered)) != -1) {

                        buffered += readLength;

                        downloadedData += readLength;

                        // Flush whenever the buffer fills up or the whole body has been read
                        boolean writeCache = downloadedData % ((long) buf.length) == 0L ||
                                downloadedData == (downloader.totalLength - downloader.startOffset);
                        long lasttime = downloader.waitOffset;
                        long currentTime = 0;
                        if (writeCache) {
                            synchronized (downloader.lock) {
                                RandomAccessFile randomAccessFile = downloader.randomAccessFile;
                                byte[] data = buf;
                                // File writes and reader wake-ups share the downloader's lock, so
                                // a waiting reader never sees a half-written chunk.
                                int offsetInt = Long.valueOf(offset).intValue();
                                downloader.tracker.qhl();

                                try {
                                    randomAccessFile.seek(offsetInt);
                                    randomAccessFile.write(data, 0, buffered);
                                } catch (Throwable th) {
                                }

                                // A reader waiting for a position is woken only once data up to
                                // that position is on disk. notify must be called while holding
                                // the lock's monitor, or it throws IllegalMonitorStateException.
                                if (downloader.waiting && downloader.waitOffset > -1) {
                                    currentTime = downloadedData;
                                    // Wake up a reader waiting for data up to this position
                                    if (downloader.startOffset + currentTime
                                            >= downloader.waitOffset) {
                                        downloader.lock.notify();
                                    }
                                }
                                // The file position moves forward only by the bytes just written,
                                // and the buffer restarts empty.
                                offset += buffered;
                                buffered = 0;
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure while reading or writing is reported as 30001. The finally block still
            // closes the streams.
            CacheDownloader.notifyError((CacheDownloader) this.target, 30001, th.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (responseBody != null) {
                    responseBody.close();
                }
                response.close();
                // Completion is reported only when the file on disk has reached the expected total
                // length; a short file reports nothing more. Errors while closing are swallowed.
                if (downloader.successful && downloader.cacheFile.length() == downloader.totalLength) {
                    CacheDownloader.notifyComplete(downloader);
                }
            } catch (Throwable th2) {
            }
        }


    }

    @Override
    public final void fm(ro_2 call, IOException error) {
        CacheDownloader.notifyError((CacheDownloader) target, 30000, error.getMessage());
    }


    public static ArrayList networkTypes(NetworkCapabilities networkCapabilities) {
        ArrayList<String> networkTypes = new ArrayList<>();
        // A missing capabilities object, or one without internet, gives exactly ["none"].
        // Otherwise several transports can be listed together, for example ["wifi", "vpn"].
        if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            networkTypes.add("none");
            return networkTypes;
        }

        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            networkTypes.add("wifi");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            networkTypes.add("ethernet");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            networkTypes.add("vpn");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            networkTypes.add("mobile");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            networkTypes.add("bluetooth");
        }

        // Internet capability over a transport not listed above is reported as "other".
        if (networkTypes.isEmpty() && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            networkTypes.add("other");
        }

        if (networkTypes.isEmpty()) {
            networkTypes.add("none");
        }

        return networkTypes;
    }

    @Override
    public final void c(androidx.emoji2.text.r_2 loaderCallback) {
        final String TAG = "EmojiCompatInitializer";
        androidx.emoji2.text.b_2 threadFactory = new androidx.emoji2.text.b_2(TAG);
        // At most one loader thread, and it ends after 15 idle seconds because core threads may
        // time out, so nothing lingers once loading is done.
        final ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        pool.allowCoreThreadTimeOut(true);
        pool.execute(new v_2(this, loaderCallback, pool, 0));

    }

    @Override public final Object createEngine() {
        return new u_2((TaskExecutor) ((p_2) target).a, (TaskExecutor) ((p_2) target).b, (TaskExecutor) ((p_2) target).c,
                (TaskExecutor) ((p_2) target).d, (com.bumptech.glide.load.engine.v_2) ((p_2) target).e, (x_2) ((p_2) target).f,
                (ObjectPool) ((p_2) target).g);
    }

    public final int size() {
        return ((ByteString) target).size();
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        // The collapsed button is square: width and height both use the collapsed size.
        return new ViewGroup.LayoutParams(getWidth(), getHeight());
    }

    @Override
    public final int getPaddingStart() {
        return ((ExtendedFloatingActionButton) target).getCollapsedPadding();
    }

    @Override public final com.google.android.material.shape.d_2 a(com.google.android.material.shape.d_2 cornerSize) {
        // Sizes that are already o_2 pass through unchanged; any other size is wrapped with the
        // drawable's value negated.
        if (!(cornerSize instanceof com.google.android.material.shape.o_2)) {
            k_2 drawable = (k_2) target;
            Paint paint = k_2.c0;
            float f = (-drawable.o());
            cornerSize = new com.google.android.material.shape.b_2(f, cornerSize);
        }
        return cornerSize;
    }

    @Override
    public final int getOffset(Object element) {
        return ((DispatchEvent) element).offset;
    }

    @Override
    public final boolean isFlagged(Object element) {
        return ((DispatchEvent) element).flagged;
    }

    @Override
    public final String[] getSupportedFeatures() {
        return new String[] { "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER" };
    }

    @Override
    public final int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) target).getCollapsedPadding();
    }

    @Override
    public final int getWidth() {
        return ((ExtendedFloatingActionButton) target).getCollapsedSize();
    }

    @Override public final void b(Object anyResult){
        final androidx.activity.result.b_2 result = (androidx.activity.result.b_2) anyResult;
        // The most recent pending request gets the result. If there is no request, or its fragment
        // cannot be found by its id, the result is dropped.
        final z0 requestPending = (z0) ((d1_2) target).E.pollLast();
        if (requestPending != null) {
            e0_2 fragment = ((d1_2) target).c.findFragmentByWho(requestPending.a);
            if (fragment != null) {
                final int resultCode = result.a;
                fragment.onActivityResult(requestPending.b, resultCode, result.b);
            }
        }
    }

    @Override
    public final int getHeight() {
        return ((ExtendedFloatingActionButton) target).getCollapsedSize();
    }


    public static ByteArrayInputStream decodeDataUrl(String base64Url) {
        // format: data:[mediatype][;base64],<data>
        if (!base64Url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }

        int commaIndex = base64Url.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        String metadata = base64Url.substring(0, commaIndex);
        if (!metadata.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        String base64Data = base64Url.substring(commaIndex + 1);
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }

    public final DecoderResult decodeMatrix(BitMatrix bits)
            throws ChecksumException, FormatException {
        LogUploadTask extractor = new LogUploadTask(bits);
        DataMatrixVersion version = (DataMatrixVersion) extractor.version;

        int totalCodewords = version.totalCodewords;
        byte[] codewords = new byte[totalCodewords];
        BitMatrix mappingMatrix = (BitMatrix) extractor.matrix;
        int numRows = mappingMatrix.height;
        int numColumns = mappingMatrix.width;

        int row = 4;
        int column = 0;
        int codewordsRead = 0;
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;

        do {
            // Codewords are read in the Data Matrix placement order, starting at row 4, column 0
            // and moving in diagonal sweeps. Each of the four corner patterns is read at most once
            // and only at its own start position: pattern 2 needs a column count that is not a
            // multiple of 4, pattern 3 a multiple of 8, and pattern 4 a count that leaves 4 after
            // dividing by 8.
            if (row == numRows && column == 0 && !corner1Read) {
                // Corner case 1
                int currentByte = extractor.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                currentByte <<= 1;
                if (extractor.readModule(numRows - 1, 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(numRows - 1, 2, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 2, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(1, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(2, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(3, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                codewords[codewordsRead++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && ((numColumns & 0x03) != 0) && !corner2Read) {
                // Corner case 2
                int currentByte = extractor.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                currentByte <<= 1;
                if (extractor.readModule(numRows - 2, 0, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(numRows - 1, 0, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 4, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 3, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 2, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(1, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                codewords[codewordsRead++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && ((numColumns & 0x07) == 0) && !corner3Read) {
                // Corner case 3
                int currentByte = extractor.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
                currentByte <<= 1;
                if (extractor.readModule(numRows - 1, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 3, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 2, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(1, numColumns - 3, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(1, numColumns - 2, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(1, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                codewords[codewordsRead++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && ((numColumns & 0x07) == 4) && !corner4Read) {
                // Corner case 4
                int currentByte = extractor.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                currentByte <<= 1;
                if (extractor.readModule(numRows - 2, 0, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(numRows - 1, 0, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 2, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(0, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(1, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(2, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                currentByte <<= 1;
                if (extractor.readModule(3, numColumns - 1, numRows, numColumns)) {
                    currentByte |= 1;
                }
                codewords[codewordsRead++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // Sweep upward diagonally
                do {
                    // Positions outside the matrix are skipped, and so are modules already marked
                    // in readMarks, so no bit is read twice.
                    if (row < numRows && column >= 0 && !((BitMatrix) extractor.readMarks).get(column, row)) {
                        codewords[codewordsRead++] = (byte) extractor.readUtah(row, column, numRows, numColumns);
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < numColumns);
                // Moves from the end of the upward sweep to the start of the downward one;
                // together with the step after the downward sweep, this walks every diagonal pair
                // in turn.
                row += 1;
                column += 3;

                // Sweep downward diagonally
                do {
                    if (row >= 0 && column < numColumns && !((BitMatrix) extractor.readMarks).get(column, row)) {
                        codewords[codewordsRead++] = (byte) extractor.readUtah(row, column, numRows, numColumns);
                    }
                    row += 2;
                    column -= 2;
                } while (row < numRows && column >= 0);
                row += 3;
                column += 1;
            }
        } while (row < numRows || column < numColumns);
        // Too few or too many placements means the grid does not match its version, so the symbol
        // is rejected as badly formatted.
        if (codewordsRead != ((DataMatrixVersion) extractor.version).totalCodewords) {
            throw FormatException.a();
        }
        BlockTable tables = version.ecBlocks;
        BlockInfo[] blockInfos = (BlockInfo[]) tables.blocks;
        int totalBlockNb = 0;
        for (BlockInfo blockInfo : blockInfos) {
            totalBlockNb += blockInfo.count();
        }
        DataBlock[] dataBlocks = new DataBlock[totalBlockNb];

        int blockNb = 0;
        for (BlockInfo blockInfo : blockInfos) {
            for (int j = 0; j < blockInfo.count(); j++) {
                int n;
                switch (blockInfo.type) {
                    case 8:
                        n = blockInfo.dataCodewords;
                        break;
                    default:
                        n = blockInfo.dataCodewords;
                }
                int numDataCodewords = n;
                int numBlockCodewords = tables.ecCodewords + numDataCodewords;
                dataBlocks[blockNb++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords], 0);
            }
        }
        // Block 0 is taken as a longer block. Example: 12 codewords per block with 7 for error
        // correction gives 5 data codewords in longer blocks and 4 in shorter ones.
        int longerBlocksTotalCodewords = dataBlocks[0].codewords.length;
        int longerBlocksNumDataCodewords = longerBlocksTotalCodewords - tables.ecCodewords;
        int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;

        int codewordsOffset = 0;
        // The stream is interleaved: codeword i of every block comes before codeword i+1 of any
        // block.
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < blockNb; j++) {
                dataBlocks[j].codewords[i] = codewords[codewordsOffset++];
            }
        }

        // In version 24 only the first 8 blocks get the extra data codeword. Their
        // error-correction codewords come first in the stream, and the remaining blocks store
        // theirs one index earlier because they hold one fewer data codeword.
        boolean specialVersion = version.versionNumber == 24;
        int numLongerBlocks = specialVersion ? 8 : blockNb;

        for (int j = 0; j < numLongerBlocks; j++) {
            dataBlocks[j].codewords[longerBlocksNumDataCodewords - 1] = codewords[codewordsOffset++];
        }

        int max = dataBlocks[0].codewords.length;
        for (int i = longerBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < blockNb; j++) {
                int jOffset = specialVersion ? (j + 8) % blockNb : j;
                int iOffset = specialVersion && jOffset > 7 ? i - 1 : i;
                dataBlocks[jOffset].codewords[iOffset] = codewords[codewordsOffset++];
            }
        }

        // Every codeword read from the grid must land in exactly one block.
        if (codewordsOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }


        int resultLength = 0;
        for (int i = 0; i < totalBlockNb; i++) {
            DataBlock dataBlock = dataBlocks[i];
            int blockType = dataBlock.type;
            resultLength += dataBlock.numDataCodewords;
        }
        byte[] resultBytes = new byte[resultLength];
        int errorsCorrected = 0;
        for (int j = 0; j < totalBlockNb; j++) {
            DataBlock dataBlock = dataBlocks[j];
            int blockType = dataBlock.type;
            int numDataCodewords = dataBlock.numDataCodewords;
            byte[] codewordBytes = dataBlock.codewords;
            int[] ints = new int[codewordBytes.length];
            for (int i = 0; i < ints.length; i++) {
                // Bytes are widened without sign so values 128 to 255 stay positive for the
                // Reed-Solomon decoder.
                ints[i] = codewordBytes[i] & 0xFF;
            }
            try {
                // Uses the decoder built by the type 26 constructor, so only an instance made that
                // way can decode. An uncorrectable block fails the whole symbol with a checksum
                // error.
                errorsCorrected += ((AdBridge) target).correctErrors(codewordBytes.length - numDataCodewords, ints);
            } catch (ReedSolomonException ignored) {
                throw ChecksumException.a();
            }
            // Only the corrected data part is copied back; error-correction codewords are left out
            // of the result.
            for (int i = 0; i < numDataCodewords; i++) {
                codewordBytes[i] = (byte) ints[i];
            }
            for (int i = 0; i < numDataCodewords; i++) {
                // Data is interleaved again across blocks. Example: with 2 blocks, data codeword 1
                // of block 0 goes to index 2 and data codeword 1 of block 1 goes to index 3.
                resultBytes[i * totalBlockNb + j] = codewordBytes[i];
            }
        }

        DecoderResult result = com.google.zxing.datamatrix.decoder.a_2.a(resultBytes);
        result.errorsCorrected = errorsCorrected;


        return result;
    }

    public final synchronized void recycle(RecycledBuffer recycledBuffer) {
        // Buffer references are cleared before pooling, so a queued buffer does not keep old image
        // data reachable.
        recycledBuffer.rawData = null;
        recycledBuffer.header = null;
        ((Queue) this.target).offer(recycledBuffer);
    }

    /**
     * Null or empty input just clears the list; otherwise the list's contents are replaced by the
     * given messages.
     */
    public final synchronized void replaceAll(List msgs) {
        ((List) this.target).clear();
        if (msgs != null && !msgs.isEmpty())
            ((List) this.target).addAll(msgs);
    }


}
