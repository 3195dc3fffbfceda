/*
 * Parses an AV1 sequence header OBU into the flags and sizes that frame header parsing needs, plus
 * profile, bit depth, color description and chroma subsampling. The constructor copies the whole
 * payload and reads it as one bit stream from start to end. Every field must therefore be read or
 * skipped in the order it appears, and one missed skip shifts every later value. Fields that are
 * not kept are skipped rather than stored. A reduced still picture header takes a shorter path
 * with fixed defaults.
 */
package androidx.media3.container;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableBitArray;

import java.nio.ByteBuffer;

public final class ObuSequenceHeader {
    /**
     * Stored as a signed byte, so a coded value above 127 reads back negative. It is 0 when no
     * color description is present. The same holds for the other two color fields.
     */
    public final byte colorPrimaries;
    public final boolean decoderModelInfoPresent;
    public final boolean frameIdNumbersPresent;
    public final boolean initialDisplayDelayPresent;
    public final byte matrixCoefficients;
    public final boolean monochrome;
    /**
     * 0 when order hints are off or the header is reduced, otherwise between 1 and 8.
     */
    public final int orderHintBits;
    public final boolean reducedStillPictureHeader;
    public final int seqProfile;
    public final boolean subsamplingX;
    public final boolean subsamplingY;
    public final boolean twelveBit;
    public final byte transferCharacteristics;
    public final boolean seqForceScreenContentTools;
    /**
     * Forced to true whenever screen content tools are off or the header is reduced; otherwise it
     * is read from the stream.
     */
    public final boolean seqForceIntegerMv;

    @Nullable
    public static ObuSequenceHeader parse(ObuParser.Obu obuPacket) {
        try {
            if (false) {
                throw (ObuParser.NotYetImplementedException) null;
            }
            return new ObuSequenceHeader(obuPacket);
        } catch (ObuParser.NotYetImplementedException unused) {
            return null;
        }
    }

    public ObuSequenceHeader(ObuParser.Obu obuPacket) {
        Assertions.checkArgument(obuPacket.type == 1);
        ByteBuffer byteBuffer = obuPacket.payload;
        // All remaining bytes are copied, since this header's length varies with the loop and the
        // optional fields. The read-only view keeps the payload position unchanged.
        byte[] bytes = new byte[byteBuffer.remaining()];
        byteBuffer.asReadOnlyBuffer().get(bytes);
        ParsableBitArray parsableBitArray = new ParsableBitArray(bytes);
        this.seqProfile = parsableBitArray.readBits(3);
        parsableBitArray.skipBit();
        boolean bit = parsableBitArray.readBit();
        this.reducedStillPictureHeader = bit;
        if (bit) {
            // The five bits read here are discarded. The reduced path has no timing, decoder model
            // or display delay fields, so both flags are false.
            parsableBitArray.readBits(5);
            this.decoderModelInfoPresent = false;
            this.initialDisplayDelayPresent = false;
        } else {
            if (parsableBitArray.readBit()) {
                parsableBitArray.skipBits(64);
                if (parsableBitArray.readBit()) {
                    int i = 0;
                    // Counts zero bits up to the first 1, which is consumed. For example, i = 3
                    // then skips the next 3 bits, while counts of 32 or more skip nothing.
                    while (!parsableBitArray.readBit()) {
                        i++;
                    }
                    if (i < 32) {
                        parsableBitArray.skipBits(i);
                    }
                }
                // This flag is read only inside the timing info branch; without timing info it
                // stays false. When it is set, 47 bits follow and are skipped.
                boolean modelInfoBit = parsableBitArray.readBit();
                this.decoderModelInfoPresent = modelInfoBit;
                if (modelInfoBit) {
                    parsableBitArray.skipBits(47);
                }
            } else {
                this.decoderModelInfoPresent = false;
            }
            this.initialDisplayDelayPresent = parsableBitArray.readBit();
            int bits = parsableBitArray.readBits(5);
            // The 5-bit count is one less than the number of entries, so 0 gives one pass and 31
            // gives 32.
            for (int i = 0; i <= bits; i++) {
                parsableBitArray.skipBits(12);
                if (i == 0) {
                    // A 5-bit value above 7 is followed by one extra bit; a value of 7 or below
                    // has none.
                    if (parsableBitArray.readBits(5) > 7) {
                        parsableBitArray.readBit();
                    }
                } else {
                    if (parsableBitArray.readBits(5) > 7) {
                        parsableBitArray.skipBit();
                    }
                }
                if (this.decoderModelInfoPresent) {
                    parsableBitArray.skipBit();
                }
                // The 4-bit field is present only when the sequence enables display delays and
                // this entry's own bit is set.
                if (this.initialDisplayDelayPresent && parsableBitArray.readBit()) {
                    if (i == 0) {
                        parsableBitArray.readBits(4);
                    } else {
                        parsableBitArray.skipBits(4);
                    }
                }
            }
        }
        int widthBits = parsableBitArray.readBits(4);
        int heightBits = parsableBitArray.readBits(4);
        // Each size field is one bit wider than its coded count, so a coded 10 skips 11 bits.
        parsableBitArray.skipBits(widthBits + 1);
        parsableBitArray.skipBits(heightBits + 1);
        // The reduced path has no frame id flag in the stream.
        if (!this.reducedStillPictureHeader) {
            this.frameIdNumbersPresent = parsableBitArray.readBit();
        } else {
            this.frameIdNumbersPresent = false;
        }
        if (this.frameIdNumbersPresent) {
            parsableBitArray.skipBits(4);
            parsableBitArray.skipBits(3);
        }
        parsableBitArray.skipBits(3);
        if (this.reducedStillPictureHeader) {
            this.seqForceIntegerMv = true;
            this.seqForceScreenContentTools = true;
            this.orderHintBits = 0;
        } else {
            parsableBitArray.skipBits(4);
            boolean orderHintEnabled = parsableBitArray.readBit();
            if (orderHintEnabled) {
                parsableBitArray.skipBits(2);
            }
            // A set first bit fixes the flag to true; a clear one means the next bit holds its
            // value. The integer mv flag below uses the same two-step pattern, but only when
            // screen content tools are on.
            if (parsableBitArray.readBit()) {
                this.seqForceScreenContentTools = true;
            } else {
                this.seqForceScreenContentTools = parsableBitArray.readBit();
            }
            if (this.seqForceScreenContentTools) {
                if (parsableBitArray.readBit()) {
                    this.seqForceIntegerMv = true;
                } else {
                    this.seqForceIntegerMv = parsableBitArray.readBit();
                }
            } else {
                this.seqForceIntegerMv = true;
            }
            if (orderHintEnabled) {
                // Three bits plus one, so coded values 0 to 7 map to 1 to 8.
                this.orderHintBits = parsableBitArray.readBits(3) + 1;
            } else {
                this.orderHintBits = 0;
            }
        }
        parsableBitArray.skipBits(3);
        boolean highBitDepth = parsableBitArray.readBit();
        // The twelve-bit flag exists only for profile 2 with high bit depth; every other case
        // stores false without reading.
        if (this.seqProfile == 2 && highBitDepth) {
            this.twelveBit = parsableBitArray.readBit();
        } else {
            this.twelveBit = false;
        }
        // Profile 1 never reads a monochrome bit and is always treated as color.
        if (this.seqProfile != 1) {
            this.monochrome = parsableBitArray.readBit();
        } else {
            this.monochrome = false;
        }
        if (parsableBitArray.readBit()) {
            // Three 8-bit values are read in order. The narrowing cast keeps the bits, so 200 is
            // stored as -56.
            this.colorPrimaries = (byte) parsableBitArray.readBits(8);
            this.transferCharacteristics = (byte) parsableBitArray.readBits(8);
            this.matrixCoefficients = (byte) parsableBitArray.readBits(8);
        } else {
            this.colorPrimaries = 0;
            this.transferCharacteristics = 0;
            this.matrixCoefficients = 0;
        }
        if (this.monochrome) {
            parsableBitArray.skipBit();
            this.subsamplingX = false;
            this.subsamplingY = false;
        } else if (this.colorPrimaries == 1 && this.transferCharacteristics == 13 && this.matrixCoefficients == 0) {
            this.subsamplingX = false;
            this.subsamplingY = false;
        } else {
            parsableBitArray.skipBit();
            int profile = this.seqProfile;
            // Profile 0 sets both flags and profile 1 sets neither. Higher profiles read the flags
            // only at twelve bit; otherwise only X is set.
            if (profile == 0) {
                this.subsamplingX = true;
                this.subsamplingY = true;
            } else if (profile == 1) {
                this.subsamplingX = false;
                this.subsamplingY = false;
            } else if (this.twelveBit) {
                boolean subsamplingXBit = parsableBitArray.readBit();
                this.subsamplingX = subsamplingXBit;
                if (subsamplingXBit) {
                    this.subsamplingY = parsableBitArray.readBit();
                } else {
                    this.subsamplingY = false;
                }
            } else {
                this.subsamplingX = true;
                this.subsamplingY = false;
            }
            // Two more bits follow only when both subsampling flags are set.
            if (this.subsamplingX && this.subsamplingY) {
                parsableBitArray.readBits(2);
            }
        }
        // The last bit read is consumed but not kept.
        parsableBitArray.skipBit();
    }
}
