/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters.
 */
package com.obritix.linkent.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * 使用MD5加密密码工具类
     * @param password
     * @return
     */
    public static String md5Password(String password){
        StringBuffer sBuffer = new StringBuffer();
        // 加密      把字符串转换成byte数组
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on that charset.
            byte[] digest = md5.digest(password.getBytes());
            // 再转成字符串
            for (byte b : digest) {
                // 和255 进行与运算，转成无符号值
                int a = b & 255;
                // Masking with 255 turns a negative byte such as -1 into 255, so it does not
                // sign-extend to ffffffff.
                String hexString = Integer.toHexString(a); //转成十六进制字符串
                // One-digit values are padded, so byte 10 becomes "0a" rather than "a" and the
                // output stays two characters per byte.
                if (hexString.length() == 1) {
                    sBuffer.append("0");//添零
                }
                sBuffer.append(hexString);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the caught exception leaves the buffer empty and an empty string
        // is returned.
        return sBuffer.toString();
    }
}
