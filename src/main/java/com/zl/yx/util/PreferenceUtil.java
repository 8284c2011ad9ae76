package com.zl.yx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 封装，一个实例对应一个文件
 */
public class PreferenceUtil {

    private SharedPreferences sp;

    public PreferenceUtil(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBooleanPref(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public String getStringPref(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setStringPref(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public void setIntPref(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * 清空这个文件里的所有值
     */
    public void removePref() {
        sp.edit().clear().commit();
    }

    /**
     * 保存可序列化对象（Map、List 等），以 Java 序列化后的 Base64 字符串存放
     */
    public void saveOject(String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            String value = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            sp.edit().putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 saveOject 保存的对象；没有或读取失败返回 null
     */
    public Object readOject(String key) {
        String value = sp.getString(key, "");
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
