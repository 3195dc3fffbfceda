/*
 * Reads fields of up to 32 bits from a byte array, most significant bit first, and packs them
 * big-endian into an int. A cursor made of a byte offset and a bit offset within that byte
 * advances with each read.
 */
package app.camera;

public final class BitSource {
    public final byte[] bytes;
    public int byteOffset;
    /**
     * Bits already consumed in the current byte; readBits keeps it within 0..7.
     */
    public int bitOffset;

    public BitSource(byte[] bytes, int byteOffset, int bitOffset) {
        this.bytes = bytes;
        this.byteOffset = byteOffset;
        this.bitOffset = bitOffset;
    }

    /**
     * Unread bits. For example, 4 bytes at byteOffset 1 and bitOffset 3 give 8*3-3 = 21.
     */
    public int available() {
        return 8 * (this.bytes.length - this.byteOffset) - this.bitOffset;
    }

    public int readBits(int numBits) {
        // Counts outside 1..32, or larger than what remains, are rejected without moving the
        // cursor.
        if (numBits >= 1 && numBits <= 32 && numBits <= this.available()) {
            int result = 0;
            if (this.bitOffset > 0) {
                int bitsLeft = 8 - this.bitOffset;
                int toRead = Math.min(numBits, bitsLeft);
                int bitsToNotRead = bitsLeft - toRead;
                // Selects the toRead bits just below the consumed ones. With bitOffset 3 and
                // numBits 2: bitsLeft is 5, bitsToNotRead is 3, and the mask is (255>>6)<<3 =
                // 0x18.
                int mask = 255 >> 8 - toRead << bitsToNotRead;
                result = (this.bytes[this.byteOffset] & mask) >> bitsToNotRead;
                numBits -= toRead;
                this.bitOffset += toRead;
                // Finishing the byte moves the cursor to the next one, so the whole-byte loop
                // starts aligned.
                if (this.bitOffset == 8) {
                    this.bitOffset = 0;
                    ++this.byteOffset;
                }
            }

            if (numBits > 0) {
                // The cursor is byte-aligned from here, so full bytes are appended eight bits at a
                // time; & 255 drops the sign extension of the Java byte.
                while(numBits >= 8) {
                    result = result << 8 | this.bytes[this.byteOffset] & 255;
                    ++this.byteOffset;
                    numBits -= 8;
                }

                if (numBits > 0) {
                    int bitsToNotRead = 8 - numBits;
                    int mask = 255 >> bitsToNotRead << bitsToNotRead;
                    // Takes the top numBits of the next byte; the byte offset stays put and
                    // bitOffset ends between 1 and 7.
                    result = result << numBits | (this.bytes[this.byteOffset] & mask) >> bitsToNotRead;
                    this.bitOffset += numBits;
                }
            }

            return result;
        } else {
            throw new IllegalArgumentException(String.valueOf(numBits));
        }
    }

    /**
     * Both offsets default to zero, so reading starts at the first bit.
     */
    public BitSource(byte[] bytes) {
        this.bytes = bytes;
    }
}
