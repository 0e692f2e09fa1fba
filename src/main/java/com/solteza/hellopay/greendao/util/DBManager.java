package com.solteza.hellopay.greendao.util;

import android.content.Context;

import com.solteza.hellopay.greendao.DaoMaster;
import com.solteza.hellopay.greendao.DaoSession;

/**
 * One per process, bound to the application context it was first asked with. When a context of
 * another application comes (a new Application, as in each Robolectric test), the old database
 * is closed and the manager is bound to the new one.
 */
public class DBManager {

    private static final String DB_NAME = "hellopay.db";

    private static DBManager mInstance;

    private final Context context;
    private final DaoMaster.DevOpenHelper openHelper;
    private DaoMaster writableMaster;
    private DaoMaster readableMaster;

    private DBManager(Context context) {
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
    }

    public static synchronized DBManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mInstance == null || mInstance.context != appContext) {
            if (mInstance != null) {
                mInstance.openHelper.close();
            }
            mInstance = new DBManager(appContext);
        }
        return mInstance;
    }

    /**
     * Each call gives a new session, so entities cached by an earlier session are never handed
     * out again in place of what the table now holds.
     */
    public synchronized DaoSession getDaoSessionWritable() {
        if (writableMaster == null) {
            writableMaster = new DaoMaster(openHelper.getWritableDb());
        }
        return writableMaster.newSession();
    }

    public synchronized DaoSession getDaoSessionReadable() {
        if (readableMaster == null) {
            readableMaster = new DaoMaster(openHelper.getReadableDb());
        }
        return readableMaster.newSession();
    }
}
