/*
 * Computes the MD5 digest of bytes or of a string and renders it as 32 lowercase hex characters.
 * The two public methods share the algorithm but differ on failure: md5Hex returns null, while
 * md5String returns "". md5String encodes the string with the platform default charset, so the
 * same text can hash differently across charsets.
 */
package com.fendaren.fendaren.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private Md5Util() {
    }

    public static final String md5Hex(byte[] buffer) {

        char hex[] = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        String digest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(buffer);

            byte[] md5bytes = messageDigest.digest();

            int index = 0;
            char str[] = new char[md5bytes.length * 2];
            for (byte b : md5bytes) {
                // The byte widens to a sign-extended int. The unsigned shift plus the mask keeps
                // only the high nibble. For example, byte 0xAB (-85) becomes 0xFFFFFFAB, then
                // 0x0FFFFFFA after >>> 4, then 0xA, which gives "a". The next line gives "b".
                str[index++] = hex[b >>> 4 & 0xf];
                str[index++] = hex[b & 0xf];
            }

            digest = new String(str);

        } catch (Exception e) {
        }

        // Stays null if any exception was swallowed above.
        return digest;
    }

    public static String md5String(String s) {
        String returnStr;
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(s.getBytes());
            // 将摘要转换为十六进制字符串
            returnStr = byteToHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            returnStr = "";
        }
        return returnStr;
    }

    /**
     * 将byte转换为16进制的字符串
     *
     * @param b
     * @return string
     */
    private static String byteToHex(final byte[] b) {
        StringBuffer hs = new StringBuffer("");
        int stmp = 0;
        // A null array yields "" because the loop condition checks for null before reading the
        // length.
        for (int n = 0; b != null && n < b.length; n++) {
            stmp = b[n];
            // Maps a signed byte into 0..255 (for example -85 becomes 171, which is "ab"). Values
            // below 16 get a leading "0" so each byte is always two characters, for example 5
            // becomes "05".
            if (stmp < 0)
                stmp = (stmp + 256) % 256;
            if (stmp < 16) {
                hs.append("0");
            }
            hs.append(Integer.toHexString(stmp));
        }
        return hs.toString();
    }
}
