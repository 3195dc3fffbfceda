/*
 * Reads the start of an AV1 frame header from an OBU payload to decide whether the frame is
 * showable. It uses flags from an already parsed ObuSequenceHeader to know which optional fields
 * are present. The constructor walks the bit fields in order and sets showable as soon as the
 * answer is known. Sequence settings outside the handled cases raise NotYetImplementedException,
 * which parse turns into null.
 */
package androidx.media3.container;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableBitArray;

import java.nio.ByteBuffer;

public final class ObuFrameHeader {
    public final boolean showable;

    public ObuFrameHeader(ObuSequenceHeader obuSequenceHeader, ObuParser.Obu obuPacket) throws ObuParser.NotYetImplementedException {
        Assertions.checkArgument(obuPacket.type == 6 || obuPacket.type == 3);
        ByteBuffer byteBuffer = obuPacket.payload;
        // At most four bytes are copied, which is enough because the longest path reads 28 bits.
        // Reading through a read-only view leaves the payload's position untouched for later
        // readers.
        byte[] bytes = new byte[Math.min(4, byteBuffer.remaining())];
        byteBuffer.asReadOnlyBuffer().get(bytes);
        ParsableBitArray parsableBitArray = new ParsableBitArray(bytes);
        if (obuSequenceHeader.reducedStillPictureHeader) {
            throw new ObuParser.NotYetImplementedException(0);
        }
        if (parsableBitArray.readBit()) {
            this.showable = false;
            return;
        }
        int bits = parsableBitArray.readBits(2);
        boolean bit = parsableBitArray.readBit();
        if (obuSequenceHeader.decoderModelInfoPresent) {
            throw new ObuParser.NotYetImplementedException(0);
        }
        if (!bit) {
            this.showable = true;
            return;
        }
        // Frame types 0 and 3 carry no flag here and count as set.
        boolean errorResilientMode = bits != 3 && bits != 0 ? parsableBitArray.readBit() : true;
        parsableBitArray.skipBit();
        if (!obuSequenceHeader.seqForceScreenContentTools) {
            throw new ObuParser.NotYetImplementedException(0);
        }
        if (parsableBitArray.readBit()) {
            if (!obuSequenceHeader.seqForceIntegerMv) {
                throw new ObuParser.NotYetImplementedException(0);
            }
            parsableBitArray.skipBit();
        }
        if (obuSequenceHeader.frameIdNumbersPresent) {
            throw new ObuParser.NotYetImplementedException(0);
        }
        if (bits != 3) {
            parsableBitArray.skipBit();
        }
        parsableBitArray.skipBits(obuSequenceHeader.orderHintBits);
        // Only type 1 with the flag clear reaches this skip, because type 3 always has the flag
        // set to true above.
        if (bits != 2 && bits != 0 && !errorResilientMode) {
            parsableBitArray.skipBits(3);
        }
        // Frame types 0 and 3 use 255 without reading anything. Types 1 and 2 read the next 8
        // bits, so a read of 0 gives false and any other value gives true.
        this.showable = (bits != 3 ? bits != 0 ? parsableBitArray.readBits(8) : 255 : 255) != 0;
    }

    @Nullable
    public static ObuFrameHeader parse(ObuSequenceHeader obuSequenceHeader, ObuParser.Obu obuPacket) {
        try {
            return new ObuFrameHeader(obuSequenceHeader, obuPacket);
        } catch (ObuParser.NotYetImplementedException unused) {
            return null;
        }
    }
}
