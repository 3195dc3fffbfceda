/*
 * A single class plays several unrelated roles, and the int `kind` set by each constructor selects
 * the role; the four generic fields hold different objects in each role. In kind 3 it is a cursor
 * over an `sd` byte container: `source` is the container, `position` is an index into its array
 * `a`, `worker` is the `md_2` reader, and each read advances `position`. Kind 6 holds a
 * row-indicator column array that `toString` prints as a table, and `pruneSparse` drops codewords
 * from a column. Kinds 4 and 5 forward stored arguments to a callback through `zza_7`; `start`,
 * `b` and `a` own a named `HandlerThread`, and `obtainLooper` shares one looper thread among
 * counted callers.
 */
package androidx.browser.trusted;

import android.app.Notification;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.media3.extractor.f_2;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.ads.bp2;
import com.google.android.gms.internal.ads.do0;
import com.google.android.gms.internal.ads.er0;
import com.google.android.gms.internal.ads.fh;
import com.google.android.gms.internal.ads.fp2;
import com.google.android.gms.internal.ads.kp2;
import com.google.android.gms.internal.ads.lp2;
import com.google.android.gms.internal.ads.md_2;
import com.google.android.gms.internal.ads.qj2;
import com.google.android.gms.internal.ads.rd_2;
import com.google.android.gms.internal.ads.rj2;
import com.google.android.gms.internal.ads.sd;
import com.google.android.gms.internal.ads.wo2;
import com.google.android.gms.internal.ads.ya2;
import com.google.android.gms.internal.ads.yi1;
import com.google.android.gms.internal.ads.zzaum;
import com.google.android.gms.internal.ads.zzaun;
import com.google.android.gms.internal.ads.zzauo;
import com.google.android.gms.internal.atv_ads_framework.ResultAndChoiceCallback;
import com.tekartik.galnerio.i_2;

import detection.CodewordColumn;
import detection.CornerBox;
import app.flags.DispatchHolder;
import geometry.GridPoint;
import payload.Payload;
import payload.PayloadHolder;
import unnamed.Arith;
import util.DebugLog;

import java.util.Formatter;

public final class l_2 implements er0, do0, i_2 {
    /**
     * Role selector: `zza_7` special-cases 4, `readInt` special-cases 2, and `toString`
     * special-cases 6; every other value takes each method's default branch.
     */
    public int kind;

    public Object handler;
    public Object worker;
    /**
     * Read index in kind 3, user count in `obtainLooper`, thread priority for `start`, and column
     * count in kind 6.
     */
    public int position;
    public Object source;

    /**
     * Lets checked exceptions such as `zzaun` or `zzauo` leave methods that do not declare them:
     * the generic cast is erased, so the original throwable propagates unchanged. Its return type
     * lets callers write `throw rethrow$(e)`, so the compiler treats the branch as ending.
     */
    final private static <T extends Throwable> RuntimeException rethrow$(Throwable e) throws T {
        throw (T)e;
    }

    /**
     * Throws `zzaun` unless `value` is an exact multiple of a divisor built from the key array;
     * `seek` and `readSlice` call it so that offsets always map to whole element indices.
     */
    public static final void checkRange(long value) throws zzaun {
        long[] key = new long[]{};
        long first = key[0];

        if (value %
                ((key[1] & ~first | key[2])
                        + (first & key[3] | key[4])
                        - key[5]
                        + key[6]
                        ^ key[7] % 477127367L) != 0L) {
            throw new zzaun();
        }
    }

    /**
     * Kind 2 role with a fresh `Payload` wrapped as `handler`; `position` stays 0, which is what
     * `readInt` returns for this kind.
     */
    public l_2(String source) {
        this.kind = 2;
        Payload payload = new Payload();
        this.handler = new PayloadHolder(payload);
        this.source = source;
    }

    /**
     * Same as the single-argument kind 2 constructor, additionally keeping the ad format in
     * `worker`.
     */
    public l_2(String source, AdFormat format) {
        this.kind = 2;
        Payload payload = new Payload();
        this.handler = new PayloadHolder(payload);
        this.source = source;
        this.worker = format;
    }

    /**
     * Kind 0 role that only stores the notification, its tag, the string and the int.
     */
    public l_2(String source, int position, Notification notification, String tag) {
        this.kind = 0;
        this.source = source;
        this.position = position;
        this.handler = notification;
        this.worker = tag;
    }

    /**
     * Delegates with `sd.b` as the data and a new `ya2(7)` as the reader, starting at index 0,
     * then attaches the holder.
     */
    public l_2(DispatchHolder holder) {
        this(sd.b, 0, new ya2(7));
        this.handler = holder;
        this.kind = 3;
    }

    /**
     * Cursor role: reads start at `position` within `data.a`, and all byte access goes through
     * `reader`.
     */
    public l_2(sd data, int position, md_2 reader) {
        this.source = data;
        this.position = position;
        this.worker = reader;
        this.kind = 3;
    }

    public l_2(sd data, int position, md_2 reader, DispatchHolder holder) {
        this(data, position, reader);
        this.handler = holder;
        this.kind = 3;
    }

    /**
     * Kind 4 role; `zza_7` uses only `position` from it, passing it to the target's `c`.
     */
    public l_2(int position, fh first, fh second, qj2 target) {
        this.source = target;
        this.position = position;
        this.worker = first;
        this.handler = second;
        this.kind = 4;
    }

    /**
     * Kind 6 role. `position` must be assigned before the array is sized, because the array length
     * reads it: with `metadata.b` equal to 3, the array has 5 slots, indices 0 to 4. `toString`
     * relies on slots 0 and `position + 1` as the row-count sources.
     */
    public l_2(f_2 metadata, CornerBox box) {
        this.source = metadata;
        this.position = metadata.b;
        this.handler = box;
        this.worker = new ResultAndChoiceCallback[position + 2];
        this.kind = 6;
    }

    /**
     * Kind 5 role; `zza_7` forwards all four values unchanged to the target.
     */
    public l_2(kp2 request, wo2 first, bp2 second, int position) {
        this.source = request;
        this.worker = first;
        this.handler = second;
        this.position = position;
        this.kind = 5;
    }

    /**
     * Thread-owner role: `start` names the thread from `source` and uses `position` as its
     * priority; the second argument is ignored.
     */
    public l_2(int priority, int unused) {
        this.source = "Galnerio";
        this.position = priority;
        this.kind = 8;
    }

    /**
     * Kind 7 leaves every field at its default; any other kind gets a fresh lock object in
     * `handler`, which `obtainLooper` synchronizes on.
     */
    public l_2(int kind) {
        this.kind = kind;

        if (kind != 7) {
            this.source = null;
            this.worker = null;
            this.position = 0;
            this.handler = new Object();
        }
    }


    @Override
    public final void zza_7(Object target) {
        // Only kind 4 is singled out; every other kind takes the kp2 path, so that path fits
        // objects built by the kp2 constructor.
        switch (this.kind) {
            case 4:
                ((rj2)target).c(this.position);
                return;

            default:
                // The request's `zzb` is forwarded with a leading 0, the two stored callbacks and
                // `position`.
                fp2 request = ((kp2)this.source).zzb;
                ((lp2)target).zzai(
                        0,
                        request,
                        (wo2)this.worker,
                        (bp2)this.handler,
                        this.position
                );
                return;
        }
    }

    // Starts the shared looper thread on first use and counts every caller.
    public final Looper obtainLooper() {
        // All callers share `handler` as the monitor, so the count and thread checks below happen
        // atomically.
        Object lock = this.handler;
        Looper looper;
        synchronized (lock) {
            // A count of 0 means either the first call ever or that every earlier user has gone;
            // an existing thread is reused rather than recreated.
            if (this.position == 0) {
                if ((HandlerThread)this.source == null) {
                    DebugLog.log("Starting the looper thread.");
                    HandlerThread thread = new HandlerThread("LooperProvider");
                    this.source = thread;
                    thread.start();
                    // `getLooper` blocks until the new thread has prepared its looper, so `yi1` is
                    // always built on a live looper.
                    this.worker = new yi1(((HandlerThread)this.source).getLooper(), 0);
                    DebugLog.log("Looper thread started.");
                } else {
                    DebugLog.log("Resuming the looper thread");
                    // Wakes any thread waiting on the same lock object, so the existing thread is
                    // resumed instead of replaced.
                    lock.notifyAll();
                }
            } else {
                // With a positive count the thread must already exist; `w_2.f` receives it along
                // with the failure message.
                w_2.f((HandlerThread)this.source, "Invalid state: handlerThread should already been initialized.");
            }
            // Every call, including the first, counts as one user.
            this.position++;
            looper = ((HandlerThread)this.source).getLooper();
        }
        return looper;
    }

    /**
     * Converts a byte-style offset into an element index by dividing by the unit from the key
     * array; `checkRange` runs first, so only exact multiples pass. With a unit `u`, an offset of
     * `3u` sets `position` to 3. The index may equal the array length (end of data) but not exceed
     * it; otherwise `zzauo` is thrown and `position` is unchanged.
     */
    public final void seek(long offset) {
        try {
            long[] key = new long[]{};
            long k0 = key[0];
            long k1 = key[1];
            long k2 = key[2];
            long k3 = key[3];
            long k4 = key[4];
            long k5 = key[5];
            long k6 = key[6];
            long k7 = key[7] % 899334107L;
            checkRange(offset);
            long index = offset / ((~k0 & k1 | k2) + (k0 & k3 | k4) - k5 + k6 ^ k7);
            if (index < 0L || index > ((sd)this.source).a.length) {
                throw new zzauo();
            }
            this.position = (int)index;
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Inverse of `seek`: `position` times the same kind of unit. The int is widened to long, so
     * large indices do not overflow in int arithmetic.
     */
    public final long getOffset() {
        long[] key = new long[]{};
        long k0 = key[0];
        long k1 = key[1];
        long k2 = key[2];
        long k3 = key[3];
        long k4 = key[4];
        long k5 = key[5];
        long k6 = key[6];
        long k7 = key[7] % 1780695788L;

        return this.position
                * ((k1 & ~k0 | k2) + (k0 & k3 | k4) - k5 + k6 ^ k7);
    }

    /**
     * Returns the elements from `position` up to a computed end and moves the cursor there. The
     * alignment check covers the resulting absolute offset, not just the length.
     */
    public final sd readSlice(long length) throws zzaun, zzauo {
        int[] key = new int[]{};
        int k0 = key[0];
        int k1 = key[1];
        int k2 = key[2];
        int k3 = key[3];
        int k4 = key[4];
        int k5 = key[5];
        int k6 = key[6];
        int k7 = key[7];
        int mixed = Arith.combine(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6);
        int modulus = k7 % 774318984;
        checkRange(this.getOffset() + length);
        int start = this.position;
        long startOffset = start;
        sd data = (sd)this.source;
        int size = data.a.length;
        // The length is shifted right by a key-derived amount to turn it into an element count
        // before it is added to the start index.
        long end = (length >> (modulus ^ mixed)) + startOffset;

        // `end < startOffset` catches negative lengths; `end == size` is allowed, so a slice may
        // reach the last element.
        if (end > size || end < startOffset) {
            throw new zzauo();
        }

        int endIndex;
        sd slice;
        try {
            md_2 reader = (md_2)this.worker;
            endIndex = (int)end;
            // The reader copies or views `data` between `start` (inclusive) and `endIndex`; an
            // index failure at this point is reported as an `AssertionError`, because the bounds
            // were already checked.
            slice = reader.f(data, start, endIndex);
        } catch (IndexOutOfBoundsException e) {
            throw new AssertionError(rd_2.a(""), e);
        }

        // The cursor moves only after the slice succeeds, so a failed read leaves `position` where
        // it was.
        this.position = endIndex;
        return slice;
    }

    // Reads a zigzag-encoded varint.
    public final long readSignedVarint() {
        try {
            int[] key = new int[]{};
            // Bit offset for the next 7-bit group; it grows by 7 for each byte consumed.
            int shift = 0;
            int k0 = key[0];
            int k1 = key[1];
            int k2 = key[2];
            int k3 = key[3];
            int k4 = key[4];
            int k5 = key[5];
            int k6 = key[6];
            int k7 = key[7];
            int mixed = Arith.combine(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6);
            int modulus = k7 % 649830540;
            key[0] = 680326130;
            key[1] = 1378702392;
            key[2] = 3315809;
            key[3] = 1913472410;
            key[4] = 739293607;
            key[5] = -1193353858;
            key[6] = 1053514403;
            key[7] = 1743768897;
            key[8] = 152059765;
            key[0] = 973294814;
            key[1] = 1252035530;
            key[2] = 51191353;
            key[3] = 1755616710;
            key[4] = 889459732;
            key[5] = 1628051670;
            key[6] = 133875502;
            key[7] = 1861701682;
            key[8] = 1196748250;
            key[0] = 29116548;
            key[1] = 174422021;
            key[2] = 84710160;
            key[3] = -1973327347;
            key[4] = -1266641286;
            key[5] = -1298677495;
            key[6] = 593052434;
            key[7] = 2091729405;
            key[8] = 1207774949;
            key[0] = 80201211;
            key[1] = 1629524354;
            key[2] = 38778411;
            key[3] = 1977746312;
            key[4] = 382371455;
            key[5] = -934978761;
            key[6] = 1438507752;
            key[7] = 1050760512;
            key[8] = 184320788;
            long result = 0L;

            while (true) {
                // A key-derived ceiling on `shift`; reaching it means the varint has too many
                // bytes, and `zzaum` is thrown.
                int limit = mixed ^ modulus;
                try {
                    if (shift >= limit) {
                        throw new zzaum();
                    }

                    // `position++` advances before the read happens, so the cursor moves even when
                    // this read throws.
                    byte value = ((md_2)this.worker).c((sd)this.source, this.position++);
                    // Each byte contributes its low 7 bits at the current shift, least significant
                    // group first.
                    result |= (long)(value & 0x7f) << shift;

                    // At shift 63 only one payload bit remains, so a final byte greater than 1 is
                    // rejected with `zzaum`.
                    if (shift == 63) {
                        if (value > 1) {
                            throw new zzaum();
                        }
                        shift = 63;
                    }

                    // A clear high bit ends the varint. The zigzag decode maps 3 to `1 ^ -1 = -2`
                    // and 4 to `2 ^ 0 = 2`, so odd raw values become negative numbers.
                    if ((value & 0x80) == 0) {
                        return result >>> 1 ^ -(result & 1L);
                    }

                    shift += 7;
                } catch (IndexOutOfBoundsException e) {
                    throw new zzauo(e);
                }
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * Reads one element and sign-extends it, so a byte of -1 yields -1L. As in the varint reader,
     * the index advances even when the read fails.
     */
    public final long readByte() throws zzauo {
        byte value;

        try {
            value = ((md_2)this.worker).c((sd)this.source, this.position++);
        } catch (IndexOutOfBoundsException e) {
            throw new zzauo(e);
        }

        return value;
    }

    public final int readInt() {
        try {
            switch (this.kind) {
                case 2:
                    // In kind 2 this returns the stored int instead of reading data.
                    return this.position;

                default: {
                    int[] key = new int[]{};
                    int k0 = key[0];
                    int k1 = key[1];
                    int k2 = key[2];
                    int k3 = key[3];
                    int k4 = key[4];
                    int k5 = key[5];
                    int k6 = key[6];
                    int k7 = key[7];
                    int mixed = Arith.combine(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6);
                    int modulus = k7 % 1031126087;
                    key[0] = 978587665;
                    key[1] = 1228171537;
                    key[2] = 1025392332;
                    key[3] = 1075859857;
                    key[4] = 983056096;
                    key[5] = -1399000561;
                    key[6] = 190113083;
                    key[7] = 1723578341;
                    key[8] = 672563970;
                    key[0] = 1163384280;
                    key[1] = 546336857;
                    key[2] = 505597090;
                    key[3] = 546323033;
                    key[4] = 358992768;
                    key[5] = 1545617422;
                    key[6] = 198628789;
                    key[7] = 1124734562;
                    key[8] = 530406424;
                    key[0] = 217161528;
                    key[1] = 116398273;
                    key[2] = 202500381;
                    key[3] = 316821712;
                    key[4] = 269928733;
                    key[5] = 415634774;
                    key[6] = 5622716;
                    key[7] = 529302443;
                    key[8] = 418646579;
                    int low;
                    byte high;
                    try {
                        // Java evaluates operands left to right, so the four bytes are read at
                        // consecutive indices in order, assembled least significant first
                        // (little-endian).
                        byte first = ((md_2)this.worker).c((sd)this.source, this.position++);
                        int mask = mixed ^ modulus;
                        // The first three bytes are masked with a key-derived mask to stop sign
                        // extension from spilling into the higher bytes.
                        low = first & mask
                                | (((md_2)this.worker).c((sd)this.source, this.position++) & mask) << 8
                                | (mask & ((md_2)this.worker).c((sd)this.source, this.position++)) << 16;
                        high = ((md_2)this.worker).c((sd)this.source, this.position++);
                    } catch (IndexOutOfBoundsException e) {
                        throw new zzauo(e);
                    }
                    // The fourth byte is shifted by 24 without a mask; its sign bits fall off the
                    // top, so it sets the result's sign.
                    return low | high << 24;
                }
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    // Drops codewords whose row numbers cannot follow the previous valid row.
    public final void pruneSparse(ResultAndChoiceCallback column) {
        // A null column is a no-op.
        if (column != null) {
            CodewordColumn indicator = (CodewordColumn)column;
            f_2 metadata = (f_2)this.source;
            f_2[] codewords = (f_2[])indicator.c;

            for (f_2 codeword : codewords) {
                if (codeword != null) {
                    // Every non-null codeword is refreshed with `c()` before filtering, so
                    // `filterCodewords` sees current row data.
                    codeword.c();
                }
            }

            indicator.filterCodewords(codewords, metadata);
            CornerBox box = (CornerBox)indicator.boundingBox;
            boolean isLeft = indicator.isLeft;
            // The side of the bounding box is chosen by the column's side, and its top and bottom
            // y values bound the scan.
            GridPoint top = isLeft ? box.topLeft : box.topRight;
            GridPoint bottom = isLeft ? box.bottomLeft : box.bottomRight;
            // The scan covers indices from the top row up to, but not including, the bottom row's
            // index.
            int row = indicator.codewordIndex((int)top.y);
            int lastRow = indicator.codewordIndex((int)bottom.y);
            // Starting at -1 lets a first codeword with row number 0 count as an ordinary next row
            // (difference 1).
            int previousRow = -1;
            int maxRowHeight = 1;
            int currentRowHeight = 0;

            for (; row < lastRow; row++) {
                f_2 codeword = codewords[row];
                if (codeword != null) {
                    int rowNumber = codeword.f;

                    int rowDifference = rowNumber - previousRow;
                    // The same row number again means the current row is taller by one codeword.
                    if (rowDifference == 0) {
                        currentRowHeight++;
                    } else {
                        if (rowDifference == 1) {
                            // Moving to the next row records the height of the row just finished
                            // as a candidate maximum.
                            maxRowHeight = Math.max(maxRowHeight, currentRowHeight);
                            previousRow = codeword.f;
                        } else {
                            // Drops a codeword whose row goes backwards, reaches `metadata.f` or
                            // beyond, or jumps further than its own index allows.
                            if (rowDifference < 0 || rowNumber >= metadata.f || rowDifference > row) {
                                codewords[row] = null;
                                continue;
                            }

                            // With tall rows, a jump of several row numbers spans more codeword
                            // slots, so it is scaled by the height minus 2.
                            if (maxRowHeight > 2) {
                                rowDifference *= maxRowHeight - 2;
                            }

                            boolean closePrevious;
                            if (rowDifference >= row) {
                                closePrevious = true;
                            } else {
                                closePrevious = false;
                            }

                            // Checks the preceding `rowDifference` slots and stops at the first
                            // non-null one. Example: previous row 2, a codeword of row 5 at index
                            // 20, and a max height of 4 give 3 × 2 = 6 slots, so indices 19 down
                            // to 14 are checked. Any codeword found there makes the jump
                            // implausible, and the new codeword is dropped.
                            for (int back = 1; back <= rowDifference && !closePrevious; back++) {
                                if (codewords[row - back] != null) {
                                    closePrevious = true;
                                } else {
                                    closePrevious = false;
                                }
                            }

                            if (closePrevious) {
                                codewords[row] = null;
                                continue;
                            }

                            // An accepted jump becomes the new reference row.
                            previousRow = codeword.f;
                        }
                        // Any new row starts with a height of 1.
                        currentRowHeight = 1;
                    }
                }
            }
        }
    }

    @Override
    public final void start() {
        // A new thread is made on every call, so calling `start` twice without `a` replaces the
        // reference to the first thread.
        this.worker = new HandlerThread((String)this.source, this.position);
        ((HandlerThread)this.worker).start();
        // `getLooper` waits for the thread's looper, so the `Handler` is ready as soon as `start`
        // returns.
        this.handler = new Handler(((HandlerThread)this.worker).getLooper());
    }

    @Override
    public final void a() {
        // Quits and clears both references; when `start` was never called, or `a` already ran,
        // nothing happens.
        if ((HandlerThread)this.worker != null) {
            ((HandlerThread)this.worker).quit();
            this.worker = null;
            this.handler = null;
        }
    }

    @Override
    public final void b(com.tekartik.galnerio.f_2 task) {
        ((Handler)this.handler).post(task.a);
    }


    @Override
    public final String toString() {
        switch (this.kind) {
            case 6:
                // Slot 0, or else slot `position + 1`, supplies the number of codeword rows to
                // print.
                ResultAndChoiceCallback[] columns = (ResultAndChoiceCallback[])this.worker;
                ResultAndChoiceCallback column = columns[0];
                if (column == null) {
                    column = columns[this.position + 1];
                }

                Formatter formatter = new Formatter();

                try {
                    for (int row = 0; row < ((f_2[])column.c).length; row++) {
                        formatter.format("", row);

                        // Prints one cell for every slot; a missing column and a missing codeword
                        // are both printed as the same blank cell.
                        for (int index = 0; index < this.position + 2; index++) {
                            if (((ResultAndChoiceCallback[]) this.worker)[index] == null) {
                                formatter.format("    |   ");
                            } else {
                                f_2 codeword = ((f_2[])((ResultAndChoiceCallback[]) this.worker)[index].c)[row];
                                if (codeword == null) {
                                    formatter.format("    |   ");
                                } else {
                                    // Each present codeword contributes its `f` and `e` values to
                                    // its cell.
                                    formatter.format(
                                            "",
                                            codeword.f,
                                            codeword.e
                                    );
                                }
                            }
                        }

                        formatter.format("");
                    }

                    return formatter.toString();
                } finally {
                    formatter.close();
                }
            default:
                return super.toString();
        }
    }
}
