/*
 * Presents an encrypted file as a seekable plain media stream by decrypting it in 1 MiB chunks.
 * Each chunk is decrypted on its own with the same key and nonce, so any offset can be served
 * without reading what comes before it. The constructor prepares two XChaCha20 ciphers from the
 * password: one keyed by the hex MD5 text and one by the raw digest repeated. When chunk 0 is
 * first decrypted while the mode is unknown, both decryptions are scored against media signatures,
 * and the winning mode is then kept for every later chunk. getDecryptedChunk caches the current
 * chunk plus a decrypted next chunk, so sequential reads often skip decryption.
 */
package tv.danmaku.ijk.media.player;

import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.internal.InsecureNonceXChaCha20;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Objects;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RandomMediaDataSource implements IMediaDataSource {
    /**
     * Unit of decryption and caching; a plaintext position maps to chunk position / CHUNK_SIZE,
     * and only the last chunk of a file may be shorter.
     */
    private static final int CHUNK_SIZE = 1024 * 1024; // 1MB
    private static final int MODE_CURRENT = 0; // 新格式：MD5(password).截取(0,32)
    private static final int MODE_LEGACY = 1; // 老格式：MD5(password).复制2遍(32)

    private RandomAccessFile accessFile;
    private InsecureNonceXChaCha20 currentCipher;
    private byte[] currentNonce;
    private InsecureNonceXChaCha20 legacyCipher;
    private byte[] legacyNonce;
    /**
     * Starts unknown and is set once by detectMode or decryptChunk; nothing resets it, so all
     * later chunks use the same cipher.
     */
    private int mode = MODE_UNKNOWN;
    private int lastChunkIndex = -1;
    private byte[] currentDecryptedData;
    /**
     * Decrypted chunk lastChunkIndex + 1, filled on each cache miss and used once when reading
     * moves forward by exactly one chunk.
     */
    private byte[] nextDecryptedData;

    public RandomMediaDataSource(File file, String password) {
        try {
            AeadConfig.register();
            accessFile = new RandomAccessFile(file, "r");

            // 计算密钥
            String md5 = md5(password);
            Objects.requireNonNull(md5);
            // The key is the 32 ASCII bytes of the lowercase hex digest, not the 16 raw digest
            // bytes, so the key and the nonce are both made of hex characters.
            byte[] fullKey = md5.getBytes(StandardCharsets.UTF_8);
            currentNonce = Arrays.copyOfRange(fullKey, 0, 24); // 取前24位nonce
            // An initial counter of 0 restarts the keystream for every call, which is what lets
            // any chunk be decrypted without its predecessors.
            currentCipher = new InsecureNonceXChaCha20(
                Arrays.copyOfRange(fullKey, 0, 32),
                0
            );

            // Legacy格式：密钥通过复制MD5摘要得到32字节
            byte[] md5Bytes = md5Bytes(password);
            // For a digest d the legacy key is d followed by d again, so the nonce is those 16
            // bytes plus the first 8 bytes of d.
            byte[] legacyKey = new byte[32];
            System.arraycopy(md5Bytes, 0, legacyKey, 0, 16);
            System.arraycopy(md5Bytes, 0, legacyKey, 16, 16);
            legacyNonce = Arrays.copyOfRange(legacyKey, 0, 24); // 取前24位nonce
            legacyCipher = new InsecureNonceXChaCha20(
                legacyKey,
                0
            );
        } catch (Exception e) {
            // Failures are only logged, and fields after the failing step stay null; readAt then
            // returns -1, either through its null check or through its catch.
            e.toString();
            e.printStackTrace();
        }
    }

    @Override
    public void close() throws IOException {
        accessFile.close();
    }

    @Override
    public long getSize() throws IOException {
        return accessFile.length();
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        try {
            // A zero-length request returns 0 before any validation, even with no file open.
            if (size == 0) {
                return 0;
            }
            if (accessFile == null || buffer == null ||
                offset < 0 || size < 0 ||
                offset + size > buffer.length) {
                return -1;
            }
            // Positions are checked against the encrypted file length, because plaintext offsets
            // are treated as file offsets.
            long fileSize = accessFile.length();
            if (position < 0 || position >= fileSize) {
                return -1;
            }

            int copied = 0;
            // Clips the request at end of file, e.g. 100 bytes asked at fileSize - 30 gives 30.
            int remaining = (int) Math.min(size, fileSize - position);
            // A request that crosses a chunk boundary loops: at position 1048570 with 20 bytes, 6
            // come from the end of chunk 0 and 14 from the start of chunk 1.
            while (copied < remaining) {
                int chunkIndex = (int) (position / CHUNK_SIZE);
                int inChunkPos = (int) (position % CHUNK_SIZE);
                byte[] chunkData = getDecryptedChunk(chunkIndex, fileSize);
                if (chunkData == null || inChunkPos >= chunkData.length) {
                    break;
                }
                int count = Math.min(remaining - copied, chunkData.length - inChunkPos);
                System.arraycopy(chunkData, inChunkPos, buffer, offset + copied, count);
                copied += count;
                position += count;
            }
            return copied > 0 ? copied : -1;
        } catch (Exception e) {
            e.toString();
            return -1;
        }
    }

    private static final int MODE_UNKNOWN = -1;
    /**
     * A tie, including both candidates scoring 0, selects MODE_CURRENT.
     */
    private int detectMode(byte[] currentChunk, byte[] nextChunk) {
        int currentScore = scoreMode(currentChunk, nextChunk, MODE_CURRENT);
        int legacyScore = scoreMode(currentChunk, nextChunk, MODE_LEGACY);
        return legacyScore > currentScore ? MODE_LEGACY : MODE_CURRENT;
    }

    /**
     * A decryption error leaves that chunk's share at 0; the second chunk skips the header checks
     * because only chunk 0 starts the file.
     */
    private int scoreMode(byte[] currentChunk, byte[] nextChunk, int candidateMode) {
        int score = 0;
        try {
            byte[] currentPlain = candidateMode == MODE_CURRENT
                ? currentCipher.decrypt(currentNonce, currentChunk)
                : legacyCipher.decrypt(legacyNonce, currentChunk);
            score += mediaScore(currentPlain, true);
        } catch (Exception ignore) {}
        if (nextChunk != null) {
            try {
                byte[] nextPlain = candidateMode == MODE_CURRENT
                    ? currentCipher.decrypt(currentNonce, nextChunk)
                    : legacyCipher.decrypt(legacyNonce, nextChunk);
                score += mediaScore(nextPlain, false);
            } catch (Exception ignore) {}
        }
        return score;
    }

    // 检查头部是否像合法媒体格式
    private int mediaScore(byte[] data, boolean checkHeader) {
        // Data shorter than 16 bytes scores 0, which also keeps the header reads and the signature
        // window in range.
        if (data == null || data.length < 16) {
            return 0;
        }
        int score = 0;
        if (checkHeader) {
            // Big-endian box size from the first 4 bytes; the ftyp tag counts only with a size
            // from 8 to 4095.
            int size = ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
            if (data[4] == 'f' && data[5] == 't' && data[6] == 'y' && data[7] == 'p'
                && size >= 8 && size < 4096) {
                score += 8;
            }
            if ((data[0] & 0xFF) == 0x1A && (data[1] & 0xFF) == 0x45
                && (data[2] & 0xFF) == 0xDF && (data[3] & 0xFF) == 0xA3) {
                score += 8;
            }
        }

        // 常见的 MP4/MOV 子盒信号
        byte[][] signatures = new byte[][]{
            {'m', 'o', 'o', 'v'}, {'m', 'd', 'a', 't'}, {'t', 'r', 'a', 'k'},
            {'m', 'd', 'i', 'a'}, {'s', 't', 'b', 'l'}, {'s', 't', 's', 'd'},
            {'s', 't', 'c', 'o'}, {'c', 'o', '6', '4'}, {'f', 'r', 'e', 'e'},
            {'s', 'k', 'i', 'p'}, {'u', 'd', 't', 'a'}
        };
        // Each tag counts at most once if found in the first 64 KiB, e.g. an ftyp header plus moov
        // and mdat scores 10; data.length - 4 keeps i + 3 inside the array.
        int searchLimit = Math.min(data.length - 4, 64 * 1024);
        for (byte[] sig : signatures) {
            for (int i = 0; i < searchLimit; i++) {
                if (data[i] == sig[0] && data[i + 1] == sig[1]
                    && data[i + 2] == sig[2] && data[i + 3] == sig[3]) {
                    score += 1;
                    break;
                }
            }
        }

        return score;
    }

    /**
     * With the mode known, it decrypts directly. Otherwise it tries the current and then the
     * legacy cipher, and accepts one only when detectOnFirst is set and the plaintext starts like
     * media.
     */
    private byte[] decryptChunk(byte[] data, boolean detectOnFirst) throws Exception {
        if (mode == MODE_CURRENT) {
            return currentCipher.decrypt(currentNonce, data);
        }
        if (mode == MODE_LEGACY) {
            return legacyCipher.decrypt(legacyNonce, data);
        }

        byte[] currentResult = currentCipher.decrypt(currentNonce, data);
        if (detectOnFirst && looksLikeMedia(currentResult)) {
            mode = MODE_CURRENT;
            return currentResult;
        }

        byte[] legacyResult = legacyCipher.decrypt(legacyNonce, data);
        if (detectOnFirst && looksLikeMedia(legacyResult)) {
            mode = MODE_LEGACY;
            return legacyResult;
        }

        // Reached when the first chunk decrypted is not chunk 0, or when neither result shows a
        // known header; the mode then stays current for the rest of the file.
        mode = MODE_CURRENT;
        return currentResult;
    }

    /**
     * A repeat of the cached index or a step to the next one returns without decrypting; any other
     * index loads, decrypts and prefetches index + 1. Sequential reading therefore misses on
     * chunks 0, 2, 4 and hits on 1, 3, 5, because taking the prefetched chunk empties the next
     * slot.
     */
    private byte[] getDecryptedChunk(int chunkIndex, long fileSize) throws Exception {
        if (chunkIndex == lastChunkIndex && currentDecryptedData != null) {
            return currentDecryptedData;
        }
        if (chunkIndex == lastChunkIndex + 1 && nextDecryptedData != null) {
            lastChunkIndex = chunkIndex;
            currentDecryptedData = nextDecryptedData;
            nextDecryptedData = null;
            return currentDecryptedData;
        }

        byte[] encrypted = loadEncryptedChunk(chunkIndex, fileSize);
        if (encrypted == null) {
            return null;
        }

        if (mode == MODE_UNKNOWN && chunkIndex == 0) {
            // Chunk 1 is read here for detection and again for the prefetch below; in a one-chunk
            // file it is null, and only chunk 0 is scored.
            byte[] nextEncrypted = loadEncryptedChunk(chunkIndex + 1, fileSize);
            mode = detectMode(encrypted, nextEncrypted);
        }

        currentDecryptedData = decryptChunk(encrypted, chunkIndex == 0);
        lastChunkIndex = chunkIndex;

        byte[] nextEncrypted = loadEncryptedChunk(chunkIndex + 1, fileSize);
        // The prefetch passes detectOnFirst false, so it never picks a mode from a header check.
        nextDecryptedData = nextEncrypted != null ? decryptChunk(nextEncrypted, false) : null;
        return currentDecryptedData;
    }

    private byte[] loadEncryptedChunk(int chunkIndex, long fileSize) throws IOException {
        // Multiplies in long, so chunk starts beyond 2 GiB do not overflow int.
        long chunkStart = (long) chunkIndex * CHUNK_SIZE;
        if (chunkStart >= fileSize) {
            return null;
        }

        // e.g. a 2.5 MiB file gives chunk 2 a length of 524288 bytes.
        int chunkLen = (int) Math.min(CHUNK_SIZE, fileSize - chunkStart);
        byte[] encrypted = new byte[chunkLen];
        if (!readFullyAt(chunkStart, encrypted, chunkLen)) {
            return null;
        }
        return encrypted;
    }

    /**
     * Repeats reads until length bytes arrive; a read of 0 or end of file returns false, which the
     * caller treats as no chunk.
     */
    private boolean readFullyAt(long position, byte[] buffer, int length) throws IOException {
        accessFile.seek(position);
        int total = 0;
        while (total < length) {
            int read = accessFile.read(buffer, total, length - total);
            if (read <= 0) {
                return false;
            }
            total += read;
        }
        return true;
    }

    /**
     * A simpler header test than mediaScore: only the ftyp tag or the other four-byte signature,
     * with no size check and no sub-box tags.
     */
    private boolean looksLikeMedia(byte[] data) {
        if (data == null || data.length < 12) {
            return false;
        }
        return (data[4] == 'f' && data[5] == 't' && data[6] == 'y' && data[7] == 'p')
            || ((data[0] & 0xFF) == 0x1A && (data[1] & 0xFF) == 0x45
            && (data[2] & 0xFF) == 0xDF && (data[3] & 0xFF) == 0xA3);
    }

    /**
     * Produces 32 lowercase hex characters, two per digest byte via %02x; the constructor uses
     * these characters themselves as key material.
     */
    public static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] md5Bytes(String input) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
    }
}
