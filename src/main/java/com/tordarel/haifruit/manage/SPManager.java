package com.tordarel.haifruit.manage;

import android.content.Context;

/**
 * 缓存管理
 */
public class SPManager {

    /**
     * Every method here uses the "location" preferences file. commit writes synchronously, so the
     * caller's thread waits until the value is stored.
     */
    public static void putInt(Context context , String i,int value){
        context.getSharedPreferences("location",Context.MODE_PRIVATE).edit().putInt(i,value).commit();
    }

    public static int getInt(Context context , String i,int defaultValue){
        return context.getSharedPreferences("location",Context.MODE_PRIVATE).getInt(i,defaultValue);
    }

    public static String getString(Context context , String i,String defaultValue){
        return context.getSharedPreferences("location",Context.MODE_PRIVATE).getString(i,defaultValue);
    }

    public static void putString(Context context , String i,String value){
        context.getSharedPreferences("location",Context.MODE_PRIVATE).edit().putString(i,value).commit();
    }
}
