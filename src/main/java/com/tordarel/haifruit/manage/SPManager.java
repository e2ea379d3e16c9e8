/*
 * Reads and writes ints and strings in the private shared-preferences file named location. The put
 * methods use commit, which writes synchronously.
 */
package com.tordarel.haifruit.manage;

import android.content.Context;

/**
 * 缓存管理
 */
public class SPManager {

    public static void putInt(Context context , String key,int value){
        context.getSharedPreferences("location",Context.MODE_PRIVATE).edit().putInt(key,value).commit();
    }

    public static int getInt(Context context , String key,int defaultValue){
        return context.getSharedPreferences("location",Context.MODE_PRIVATE).getInt(key,defaultValue);
    }

    /**
     * Returns defaultValue when the key is absent; LocationManager passes null.
     */
    public static String getString(Context context , String key,String defaultValue){
        return context.getSharedPreferences("location",Context.MODE_PRIVATE).getString(key,defaultValue);
    }

    public static void putString(Context context , String key,String value){
        context.getSharedPreferences("location",Context.MODE_PRIVATE).edit().putString(key,value).commit();
    }
}
