package com.tordarel.haifruit.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.tordarel.haifruit.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBManager {

    public static final String DB_NAME = "tb_city.db";
    private static final String PACKAGE_NAME = "com.tordarel.haifruit";
    /**
     * With the data directory at /data, this gives /data/data/com.tordarel.haifruit.
     */
    public static final String DB_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/"
            + PACKAGE_NAME;
    private SQLiteDatabase database;
    private Context mContext;
    private final int BUFFER_SIZE = 400000;
    public DBManager(Context context){
        mContext = context;
    }

    public void openDataBase(){
        this.database = this.openDataBase(DB_PATH + "/" + DB_NAME);
    }

    // Copies the bundled city database out of the raw resources on first use
    private SQLiteDatabase openDataBase(String dbfile) {
        File file = new File(dbfile);
        if(!file.exists()){
            try (InputStream stream = this.mContext.getResources().openRawResource(R.raw.utils_city);
                 FileOutputStream outputStream = new FileOutputStream(dbfile)) {
                byte[] buffer = new byte[1024];
                int count;
                // read() returns -1 at end of stream, which ends the loop.
                while ((count = stream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, count);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // A part copy is no database: it goes, so the next open copies again.
                file.delete();
            }
        }
        // Opens the copy made now or on an earlier launch. With no copy this returns null;
        // closeDatabase() allows for that.
        return file.exists() ? SQLiteDatabase.openOrCreateDatabase(dbfile, null) : null;
    }

    public void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

}
