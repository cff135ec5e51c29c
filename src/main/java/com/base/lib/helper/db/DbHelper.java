/*
 * Lazily creates one shared helper that hands out xUtils database managers. Each getDb call builds
 * a fresh DaoConfig, with a name taken from DbNameUtils for the given context and schema version
 * 1, and passes it to x.getDb.
 */
package com.base.lib.helper.db;

import android.content.Context;

import com.base.lib.util.DbNameUtils;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 数据库初始化配置
 */

public class DbHelper {

    private static DbHelper instance;//本类实例
    private static final Object lock = new Object();//同步锁

    public static DbHelper getInstance(){
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if(instance==null){
            synchronized (lock){
                if(instance==null){
                    instance=new DbHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 配置dao对象
     */
    private DbManager.DaoConfig buildDaoConfig(Context context){
        DbManager.DaoConfig daoConfig=new DbManager.DaoConfig();
        daoConfig.setDbName(DbNameUtils.getDbName(context)).setDbVersion(1);
        return daoConfig;
    }

    /**
     * 返回数据库对象
     */
    public DbManager getDb(Context context){
        return x.getDb(buildDaoConfig(context));
    }
}
