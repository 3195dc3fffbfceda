/*
 * Reads an OBU payload of type 1 from its first bit and keeps some fields as public finals,
 * skipping the others by fixed or data-derived widths. Every read must happen in this exact order,
 * because each field's bit position depends on all the branches taken before it. FrameHeader reads
 * a, b, c, d, e and f to decide how to parse its own payloads.
 */
package androidx.media3.container;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableBitArray;

import java.nio.ByteBuffer;

public final class SequenceHeader {
    /**
     * Set together with n and o from three consecutive bytes, or all three are 0. The byte cast
     * turns any input above 127 negative before the comparison with 1, 13 and 0.
     */
    public final byte m;
    public final boolean c;
    public final boolean h;
    public final boolean e;
    public final byte o;
    public final boolean j;
    /**
     * Either 0, or a value from 1 to 8 taken from a 3-bit field plus one.
     */
    public final int f;
    public final boolean d;
    public final boolean a;
    /**
     * The first 3 bits of the payload, 0 to 7. This value decides how i, j, k and l are read.
     */
    public final int g;
    public final boolean k;
    public final boolean l;
    public final boolean b;
    public final byte n;
    public final boolean i;

    public SequenceHeader(ObuParser.Obu obuUnit) {
        Assertions.checkArgument(obuUnit.type == 1);
        ByteBuffer byteBuffer = obuUnit.payload;
        // Copies every remaining byte. The read-only duplicate leaves the caller's buffer position
        // untouched.
        byte[] bytes = new byte[byteBuffer.remaining()];
        byteBuffer.asReadOnlyBuffer().get(bytes);
        ParsableBitArray parsableBitArray = new ParsableBitArray(bytes);
        this.g = parsableBitArray.readBits(3);
        parsableBitArray.skipBit();
        this.a = parsableBitArray.readBit();
        // When a is set, only 5 bits follow here and b and h are fixed false.
        if (this.a) {
            parsableBitArray.readBits(5);
            this.b = false;
            this.h = false;
        } else {
            if (parsableBitArray.readBit()) {
                parsableBitArray.skipBits(64);
                if (parsableBitArray.readBit()) {
                    // Counts leading zero bits of a variable-length value.
                    int leadingZeros = 0;
                    while (!parsableBitArray.readBit()) {
                        leadingZeros++;
                    }
                    // The value bits are skipped only when there are fewer than 32 zeros. For
                    // example, 0001 counts 3 zeros and then skips 3 bits.
                    if (leadingZeros < 32) {
                        parsableBitArray.skipBits(leadingZeros);
                    }
                }
                this.b = parsableBitArray.readBit();
                if (this.b) {
                    parsableBitArray.skipBits(47);
                }
            } else {
                this.b = false;
            }
            this.h = parsableBitArray.readBit();
            // A 5-bit count of 0 to 31, so the loop runs 1 to 32 times.
            int lastIndex = parsableBitArray.readBits(5);
            for (int index = 0; index <= lastIndex; index++) {
                parsableBitArray.skipBits(12);
                if (index == 0) {
                    // A 5-bit value above 7 adds one extra bit. For example, 8 consumes one more
                    // bit and 7 consumes none.
                    if (parsableBitArray.readBits(5) > 7) {
                        parsableBitArray.readBit();
                    }
                } else if (parsableBitArray.readBits(5) > 7) {
                    parsableBitArray.skipBit();
                }
                if (this.b) {
                    parsableBitArray.skipBit();
                }
                // Because of short-circuiting, the flag bit is read only when h is set.
                if (this.h && parsableBitArray.readBit()) {
                    if (index == 0) {
                        parsableBitArray.readBits(4);
                    } else {
                        parsableBitArray.skipBits(4);
                    }
                }
            }
        }
        // Each width is stored minus one, so each field is 1 to 16 bits. For example, a width of
        // 15 skips 16 bits.
        int firstLengthBits = parsableBitArray.readBits(4);
        int secondLengthBits = parsableBitArray.readBits(4);
        parsableBitArray.skipBits(firstLengthBits + 1);
        parsableBitArray.skipBits(secondLengthBits + 1);
        if (!this.a) {
            this.c = parsableBitArray.readBit();
        } else {
            this.c = false;
        }
        if (this.c) {
            parsableBitArray.skipBits(4);
            parsableBitArray.skipBits(3);
        }
        parsableBitArray.skipBits(3);
        // With a set, d and e are true and f is 0 without reading any bits.
        if (this.a) {
            this.e = true;
            this.d = true;
            this.f = 0;
        } else {
            parsableBitArray.skipBits(4);
            boolean extraBitsPresent = parsableBitArray.readBit();
            if (extraBitsPresent) {
                parsableBitArray.skipBits(2);
            }
            // A set bit makes d true directly. Otherwise the next bit decides. e follows the same
            // pattern and is true whenever d is false.
            if (parsableBitArray.readBit()) {
                this.d = true;
            } else {
                this.d = parsableBitArray.readBit();
            }
            if (this.d) {
                if (parsableBitArray.readBit()) {
                    this.e = true;
                } else {
                    this.e = parsableBitArray.readBit();
                }
            } else {
                this.e = true;
            }
            if (extraBitsPresent) {
                // The 3-bit value plus one gives 1 to 8. For example, 0 gives 1 and 7 gives 8.
                this.f = parsableBitArray.readBits(3) + 1;
            } else {
                this.f = 0;
            }
        }
        parsableBitArray.skipBits(3);
        boolean highBitDepth = parsableBitArray.readBit();
        // i is read only when g is 2 and the preceding bit is set.
        if (this.g == 2 && highBitDepth) {
            this.i = parsableBitArray.readBit();
        } else {
            this.i = false;
        }
        if (this.g != 1) {
            this.j = parsableBitArray.readBit();
        } else {
            this.j = false;
        }
        if (parsableBitArray.readBit()) {
            this.m = (byte) parsableBitArray.readBits(8);
            this.n = (byte) parsableBitArray.readBits(8);
            this.o = (byte) parsableBitArray.readBits(8);
        } else {
            this.m = 0;
            this.n = 0;
            this.o = 0;
        }
        if (this.j) {
            parsableBitArray.skipBit();
            this.k = false;
            this.l = false;
        } else if (this.m == 1 && this.n == 13 && this.o == 0) {
            this.k = false;
            this.l = false;
        } else {
            parsableBitArray.skipBit();
            int profile = this.g;
            // A g of 0 makes k and l both true and a g of 1 makes both false. For other values, i
            // decides whether k and l come from the stream.
            if (profile == 0) {
                this.k = true;
                this.l = true;
            } else if (profile == 1) {
                this.k = false;
                this.l = false;
            } else if (this.i) {
                this.k = parsableBitArray.readBit();
                if (this.k) {
                    this.l = parsableBitArray.readBit();
                } else {
                    this.l = false;
                }
            } else {
                this.k = true;
                this.l = false;
            }
            // Two more bits are read only when k and l are both true.
            if (this.k && this.l) {
                parsableBitArray.readBits(2);
            }
        }
        // One last bit is skipped. Anything after it in the payload is ignored.
        parsableBitArray.skipBit();
    }

    @Nullable
    public static SequenceHeader parse(ObuParser.Obu obuUnit) {
        try {
            // Keeps the checked exception catchable in this block.
            if (false) {
                throw (ObuParser.NotYetImplementedException) null;
            }
            return new SequenceHeader(obuUnit);
        } catch (ObuParser.NotYetImplementedException e) {
            return null;
        }
    }
}
