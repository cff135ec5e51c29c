/*
 * Holds one greenDAO DaoMaster and DaoSession on the file fccsAgent.db. getDaoSession creates the
 * master through getDaoMaster on first use, opens a session from it, and returns that same session
 * until release. release clears the session's entity caches and drops it, so the next
 * getDaoSession opens a fresh session on the kept master.
 */
package com.ixvebex.agent.database;

import android.content.Context;

import com.ixvebex.agent.greendao.DaoMaster;
import com.ixvebex.agent.greendao.DaoSession;

public class GreenDaoManager {
    private static volatile GreenDaoManager instance;
    private DaoMaster.DevOpenHelper openHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    //私有化构造函数
    private GreenDaoManager() {

    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取DaoMaster
     */
    public DaoMaster getDaoMaster(Context context) {
        // The context is used only when the master is first created; later calls return the cached
        // master whatever context they pass.
        if (daoMaster == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, "fccsAgent.db", null);
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        }
        return daoMaster;
    }


    /**
     * 获取DaoSession
     */
    public DaoSession getDaoSession(Context gContext) {

        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(gContext);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 清空缓存并释放DaoSession
     */
    public void release() {
        if (daoSession != null) {
            // Empties the session's cached entities before the reference is dropped.
            daoSession.clearAllIdentityScopes();
            daoSession = null;
        }
    }
}
