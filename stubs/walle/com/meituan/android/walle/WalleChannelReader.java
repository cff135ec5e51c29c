/*
 * Offers only getChannel(Context); the library also has a default-value overload and reads of
 * other keys.
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Walle WalleChannelReader: reads the channel that the packaging step wrote into the
 * installed APK's signing block (id 0x71777777, a JSON object with "channel"). Returns null when
 * the APK carries none.
 */
public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            String apk = context.getApplicationInfo().sourceDir;
            if (apk == null) {
                return null;
            }
            String json = readChannelBlock(apk);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(String path) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long length = file.length();
            // End of central directory: the last record starting with 0x06054b50 (no comment
            // longer than 64 KiB).
            int tail = (int) Math.min(length, 0xFFFF + 22);
            byte[] buf = new byte[tail];
            file.seek(length - tail);
            file.readFully(buf);
            ByteBuffer end = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
            int eocd = -1;
            for (int i = tail - 22; i >= 0; i--) {
                if (end.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            long centralDir = end.getInt(eocd + 16) & 0xFFFFFFFFL;
            if (centralDir < 32) {
                return null;
            }
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(centralDir - 24);
            file.readFully(footer.array());
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            long blockSize = footer.getLong(0);
            if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8) {
                return null;
            }
            // The leading size field of the block is never compared with blockSize here, a check
            // the library makes before reading pairs.
            ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(centralDir - blockSize - 8);
            file.readFully(block.array());
            // Pairs start after the leading size and end before the trailing size and magic.
            int pos = 8;
            int endPos = block.capacity() - 24;
            while (pos + 12 <= endPos) {
                long pairLength = block.getLong(pos);
                if (pairLength < 4 || pos + 8 + pairLength > endPos) {
                    return null;
                }
                int id = block.getInt(pos + 8);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(block.array(), pos + 12, (int) pairLength - 4, StandardCharsets.UTF_8);
                }
                pos += 8 + (int) pairLength;
            }
            return null;
        }
    }
}
