/*
 * Computes a hex digest of a file's contents or of a string's bytes, using a MessageDigest whose
 * algorithm name comes from StringDecoder. hashFile maps the whole file and formats the digest
 * with BigInteger. hashString hashes the string's bytes and hands the digest to toHex, which
 * builds two characters per byte through byteToHex and the hexDigits table. Each method times
 * itself and prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * byteToHex indexes this table with nibble values from 0 to 15.
     */
    private final static String[] hexDigits = {};

    public static String hashFile(File file) {
        long startTime = System.currentTimeMillis();
        String result = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            FileChannel ch = in.getChannel();
            // Maps the file from offset 0 for its current length, so update reads the content from
            // the mapping rather than from a heap array.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            md5.update(byteBuffer);
            // Signum 1 reads the digest bytes as a non-negative number, so no minus sign appears.
            // %032x left-pads with zeros to at least 32 characters, so a leading zero byte still
            // prints as "00".
            BigInteger bi = new BigInteger(1, md5.digest());
            result = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream and its channel on both success and failure.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927316293L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String hashString(String in) {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            // get Byte
            String clearStr = new String(in);
            // Because result is set before hashing, a failure in getInstance or digest makes the
            // method return the unhashed input instead of null.
            result = clearStr;
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // on different platforms.
            byte[] buf = clearStr.getBytes();
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // to hash
            byte[] digest = md5.digest(buf);
            // to hex
            result = toHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927316293L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String toHex(byte[] data) {
        long startTime = System.currentTimeMillis();
        final StringBuffer sb = new StringBuffer();
        // The output is twice as long as data, and an empty array gives "".
        for (int i = 0; i < data.length; i++) {
            sb.append(byteToHex(data[i]));
        }
        final String string = sb.toString();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927316293L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    private static String byteToHex(byte bt) {
        int n = bt;
        long startTime = System.currentTimeMillis();
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example, -1
        // becomes 255, which gives d1 = 15 and d2 = 15.
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        final String string = hexDigits[d1] + hexDigits[d2];
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927316293L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }
}
