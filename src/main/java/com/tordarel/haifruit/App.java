package com.tordarel.haifruit;

import android.app.Application;

import com.litesuits.orm.LiteOrm;

/**
 * The application: a static handle for code without a Context, and the search-history database.
 */
public class App extends Application {

    private static App instance;

    public static LiteOrm sDb;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sDb = LiteOrm.newSingleInstance(this, "haifruit.db");
    }
}
