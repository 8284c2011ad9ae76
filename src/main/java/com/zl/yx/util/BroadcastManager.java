/*
 * Wraps LocalBroadcastManager so components inside this process can register one receiver for
 * several action strings. Intents can be sent with no extras, with one typed extra, or with keys
 * and values paired by index from arrays or lists. A receiver is removed only by passing the same
 * object to unregister.
 */
package com.zl.yx.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.List;

public class BroadcastManager {

    /**
     * 动态注册Receiver
     *
     * @param context        所在上下文
     * @param receiver       接收广播的receiver
     * @param actions 监听的广播列表
     */
    public static void register(Context context, BroadcastReceiver receiver,
                                String... actions) {
        // A single filter holds every given action, so the receiver is called for any of them.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * 取消广播注册
     *
     * @param context  所在上下文
     * @param receiver
     */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        // Must get the same receiver instance that was passed to register, otherwise nothing is
        // removed.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * 发送本地广播(无参数)
     *
     * @param context 上下文
     * @param action  意图
     */
    public static void sendBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        // The intent carries only the action; receivers registered for that action through
        // register get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送本地广播( 单个参数)
     *
     * @param context    上下文
     * @param action     意图
     * @param key        参数key
     * @param booleanVal 参数 boolean值
     */
    public static void sendBroadcast(Context context, String action,
                                     String key, boolean booleanVal) {
        Intent intent = new Intent(action);
        intent.putExtra(key, booleanVal);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action,
                                     String key, int intVal) {
        Intent intent = new Intent(action);
        intent.putExtra(key, intVal);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action,
                                     String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action,
                    String[] keys, String[] values) {
        // A null keys or values array sends nothing. Values must be at least as long as keys,
        // since index i is read from both, and any extra values are ignored.
        if (keys == null || values == null) return;
        Intent intent = new Intent(action);
        // Example: keys {a, b} with values {x, y, z} sends a=x and b=y. A repeated key keeps the
        // last value put.
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action,
                                     String[] keys, boolean[] values) {
        // Same rules as the String-array overload: a null array sends nothing, and values are read
        // at the keys' indexes.
        if (keys == null || values == null)
            return;
        Intent intent = new Intent(action);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, String action,
                                     String[] keys, int[] values) {
        if (keys == null || values == null) return;
        Intent intent = new Intent(action);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送本地广播( 多个参数)
     *
     * @param context    上下文
     * @param action     意图
     * @param key        参数key
     * @param value 参数 String值
     */
    public static void sendBroadcast(Context context, String action,
                    List<String> key, List<String> value) {
        // key.size() sets the count, so a shorter value list throws IndexOutOfBoundsException
        // before anything is sent.
        if(key == null || value == null) return;
        Intent intent = new Intent(action);
        for(int i = 0; i < key.size(); i++){
            intent.putExtra(key.get(i), value.get(i));
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
