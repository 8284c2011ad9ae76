// Stand-in for the video SDK's helpers (com.easefun.polyvsdk.SDKUtil) that IjkUtil calls.
package com.easefun.polyvsdk;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SDKUtil {
    /** The file's text, or null if it can't be read. */
    public static String getFile2String(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The video part of a ts address: its file name up to the first "_" ("/a/b/0c1a01_1_3.ts" gives "0c1a01"). */
    public static String getVpidFromTsUrl(String tsUrl) {
        String name = tsUrl.substring(tsUrl.lastIndexOf('/') + 1);
        int cut = name.indexOf('_');
        return cut < 0 ? name : name.substring(0, cut);
    }

    public static String MD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The exception with its stack, cut to maxLength characters unless that is negative. */
    public static String getExceptionFullMessage(Exception e, int maxLength) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        String message = out.toString();
        return maxLength < 0 || message.length() <= maxLength ? message : message.substring(0, maxLength);
    }
}
