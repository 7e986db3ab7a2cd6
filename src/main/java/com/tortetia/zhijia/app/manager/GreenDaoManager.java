/*
 * Lazily opens one greenDAO database and one session over it, kept in static fields and reached
 * through an eagerly created singleton. setContext must run before the first getDaoMaster or
 * getDaoSession, because the open helper is built from the stored context. Passing a context whose
 * application context differs from the stored one clears the cached master and session, so the
 * next getter reopens them.
 */
package com.tortetia.zhijia.app.manager;

import android.content.Context;

import com.tortetia.zhijia.mvp.model.entity.DaoMaster;
import com.tortetia.zhijia.mvp.model.entity.DaoSession;

public class GreenDaoManager {
    private static final String TAG = "a";
    private static volatile GreenDaoManager instance = new GreenDaoManager();
    /**
     * Both handles are static, so every caller of the singleton shares them.
     */
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private Context context;

    public static GreenDaoManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        // Another Application is another process: a database opened for an earlier one is not reused.
        if (context != null && this.context != null && context.getApplicationContext() != this.context.getApplicationContext()) {
            daoMaster = null;
            daoSession = null;
        }
        // A null context is ignored and the earlier one is kept.
        if (context != null) this.context = context;
    }

    public DaoMaster getDaoMaster() {
        // 定义daoMaster并进行单例处理
        if (daoMaster == null) {
            // 创建数据库, 获得 SQLiteDatabase 实例对象
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "greendaotest", null);
            // 创建 DaoMaster 对象
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        // 定义sDaoSession并进行单例处理
        // 某行代码可以在重复多次之后仍然返回相同的实例, 则该代码是幂等的
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // The session and its identity cache are created once here, so all callers share the
            // same entity cache until setContext clears it.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
