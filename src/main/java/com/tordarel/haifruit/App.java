package com.tordarel.haifruit;

import android.app.Application;

import com.litesuits.orm.LiteOrm;
import com.tordarel.haifruit.utils.ToastUtil;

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
        ToastUtil.init(this);
        sDb = LiteOrm.newSingleInstance(this, "haifruit.db");
    }
}
