/*
 * Holds one static method whose body is empty, so calling it does nothing.
 */
package com.zl.yx.util;

public class UpdateUtil {
    public static void startUmengUpdate() {
    }
}
