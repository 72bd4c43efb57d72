/*
 * Finds the ZIP end-of-central-directory record, reads the APK Signing Block that sits just before
 * the central directory, walks its ID-value pairs for the requested ID and parses the channel from
 * that value's JSON. A malformed size, missing magic or failed read gives null instead of an
 * exception.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel the APK was packed for from its APK Signing Block, where channel packing
 * puts it as the value of ID {@link #CHANNEL_BLOCK_ID}: JSON text with the channel under
 * {@code "channel"}. The block lies outside the signed content, so the channel can be written
 * without signing the APK again.
 */
public final class ChannelUtils {

    /** ID of the signing block entry that carries the channel information. */
    public static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ChannelUtils() {
    }

    /** The channel, or null when the APK carries none. */
    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            byte[] value = readBlockValue(apk, CHANNEL_BLOCK_ID);
            if (value == null) {
                return null;
            }
            // A value without the "channel" key gives null, as does text that is not a JSON
            // object, which is caught below.
            return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString(CHANNEL_KEY, null);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readBlockValue(RandomAccessFile apk, int id) throws IOException {
        long centralDirOffset = findCentralDirectoryOffset(apk);
        // At least 32 bytes must come before the central directory: the block's leading 8-byte
        // size plus the 24-byte footer.
        if (centralDirOffset < 32) {
            return null;
        }
        // The footer is the trailing 8-byte size followed by the 16-byte magic.
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        long blockSize = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            return null;
        }
        // The size counts everything after the leading size field, so the block starts 8 bytes
        // earlier; with the central directory at 1000 and a size of 100, it starts at 892 and 108
        // bytes are read.
        long blockStart = centralDirOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE - 8) {
            return null;
        }
        ByteBuffer block = read(apk, blockStart, (int) (blockSize + 8));
        // The leading and trailing size fields must agree.
        if (block.getLong(0) != blockSize) {
            return null;
        }
        int position = 8;
        int pairsEnd = block.capacity() - 24;
        // Each pair is an 8-byte length, a 4-byte ID and then length minus 4 bytes of value; a
        // pair that runs past the footer ends the search.
        while (position + 12 <= pairsEnd) {
            long length = block.getLong(position);
            if (length < 4 || position + 8 + length > pairsEnd) {
                return null;
            }
            int pairId = block.getInt(position + 8);
            if (pairId == id) {
                byte[] value = new byte[(int) (length - 4)];
                block.position(position + 12);
                block.get(value);
                return value;
            }
            position += 8 + (int) length;
        }
        return null;
    }

    private static long findCentralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long fileLength = apk.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return -1;
        }
        int maxCommentLength = (int) Math.min(0xFFFF, fileLength - EOCD_MIN_SIZE);
        ByteBuffer tail = read(apk, fileLength - EOCD_MIN_SIZE - maxCommentLength, EOCD_MIN_SIZE + maxCommentLength);
        // The comment length is unknown, so each possible record position is tried from the end
        // backwards, and one is accepted only when its stored comment length matches.
        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
            int eocd = tail.capacity() - EOCD_MIN_SIZE - commentLength;
            if (tail.getInt(eocd) == EOCD_SIGNATURE && (tail.getShort(eocd + 20) & 0xFFFF) == commentLength) {
                // The central directory offset is an unsigned 32-bit field at offset 16 of the
                // record.
                return tail.getInt(eocd + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
