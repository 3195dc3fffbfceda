/*
 * Reads the first bytes of an OBU payload bit by bit and stores one derived boolean in a. Flags
 * and a bit count from an already parsed SequenceHeader decide which bits are skipped and which
 * settings are rejected. The constructor throws NotYetImplementedException for sequence-header
 * settings it does not handle, and parse turns that exception into a null result.
 */
package androidx.media3.container;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableBitArray;

import java.nio.ByteBuffer;

public final class FrameHeader {
    public final boolean a;

    public FrameHeader(SequenceHeader sequenceHeader, ObuParser.Obu obuUnit) throws ObuParser.NotYetImplementedException {
        // Assertions.checkArgument throws IllegalArgumentException for any other type, and parse
        // does not catch that exception.
        Assertions.checkArgument(obuUnit.type == 6 || obuUnit.type == 3);
        ByteBuffer byteBuffer = obuUnit.payload;
        // Only the leading bytes of the payload are needed for the fields read here.
        byte[] bytes = new byte[Math.min(4, byteBuffer.remaining())];
        // The read-only duplicate has its own position, so copying from it leaves the caller's
        // payload position unchanged.
        byteBuffer.asReadOnlyBuffer().get(bytes);
        ParsableBitArray parsableBitArray = new ParsableBitArray(bytes);
        if (sequenceHeader.a) {
            throw new ObuParser.NotYetImplementedException(0);
        }
        // When the first bit is set, parsing stops with a false and no further bits are read.
        if (parsableBitArray.readBit()) {
            this.a = false;
            return;
        }
        // This two-bit value is 0 to 3. The values 0 and 3 make implicitFlag true and a true
        // without reading their bits.
        int readBits = parsableBitArray.readBits(2);
        boolean readBit = parsableBitArray.readBit();
        if (sequenceHeader.b) {
            throw new ObuParser.NotYetImplementedException(0);
        }
        if (!readBit) {
            this.a = true;
            return;
        }
        // For a value of 1 or 2 the flag comes from the stream. For 0 or 3 no bit is consumed, so
        // every later bit position shifts by one.
        boolean implicitFlag = (readBits == 3 || readBits == 0) ? true : parsableBitArray.readBit();
        parsableBitArray.skipBit();
        if (!sequenceHeader.d) {
            throw new ObuParser.NotYetImplementedException(0);
        }
        if (parsableBitArray.readBit()) {
            if (!sequenceHeader.e) {
                throw new ObuParser.NotYetImplementedException(0);
            }
            parsableBitArray.skipBit();
        }
        if (sequenceHeader.c) {
            throw new ObuParser.NotYetImplementedException(0);
        }
        if (readBits != 3) {
            parsableBitArray.skipBit();
        }
        // Skips the number of bits given by sequenceHeader.f, which is 0 or 1 to 8.
        parsableBitArray.skipBits(sequenceHeader.f);
        if (readBits != 2 && readBits != 0 && !implicitFlag) {
            parsableBitArray.skipBits(3);
        }
        // The 8 bits are read only for values 1 and 2. For example, a value of 1 followed by eight
        // zero bits gives false.
        this.a = readBits == 3 || readBits == 0 || parsableBitArray.readBits(8) != 0;
    }

    @Nullable
    public static FrameHeader parse(SequenceHeader sequenceHeader, ObuParser.Obu obuUnit) {
        try {
            return new FrameHeader(sequenceHeader, obuUnit);
        } catch (ObuParser.NotYetImplementedException e) {
            return null;
        }
    }
}
