/*
 * Holds one DAO per entity type over a single database and identity scope type. The constructor
 * clones each DaoConfig from the master's map so the identity cache set up here belongs to this
 * session alone. It then builds each DAO over its config and registers it under its entity class,
 * which the base session's generic insert, load and delete calls use to find the right DAO.
 * clearAllIdentityScopes empties those caches so later loads read fresh rows.
 */
package com.ixvebex.agent.greendao;

import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.bean.SeekBuyData;
import com.ixvebex.agent.bean.SeekRentData;
import com.ixvebex.agent.bean.VideoUploadInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * Entry point to use greenDAO to insert/query/update/delete data.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig videoUploadInfoDaoConfig;
    private final DaoConfig seekBuyDataDaoConfig;
    private final DaoConfig indoorPicDaoConfig;
    private final DaoConfig seekRentDataDaoConfig;

    private final VideoUploadInfoDao videoUploadInfoDao;
    private final SeekBuyDataDao seekBuyDataDao;
    private final IndoorPicDao indoorPicDao;
    private final SeekRentDataDao seekRentDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If DaoMaster did not register this DAO class, get returns null and the clone call throws
        // a NullPointerException.
        videoUploadInfoDaoConfig = daoConfigMap.get(VideoUploadInfoDao.class).clone();
        videoUploadInfoDaoConfig.initIdentityScope(type);

        seekBuyDataDaoConfig = daoConfigMap.get(SeekBuyDataDao.class).clone();
        seekBuyDataDaoConfig.initIdentityScope(type);

        indoorPicDaoConfig = daoConfigMap.get(IndoorPicDao.class).clone();
        indoorPicDaoConfig.initIdentityScope(type);

        seekRentDataDaoConfig = daoConfigMap.get(SeekRentDataDao.class).clone();
        seekRentDataDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because AbstractDao takes
        // the scope from its config when it is constructed.
        videoUploadInfoDao = new VideoUploadInfoDao(videoUploadInfoDaoConfig, this);
        seekBuyDataDao = new SeekBuyDataDao(seekBuyDataDaoConfig, this);
        indoorPicDao = new IndoorPicDao(indoorPicDaoConfig, this);
        seekRentDataDao = new SeekRentDataDao(seekRentDataDaoConfig, this);

        registerDao(VideoUploadInfo.class, videoUploadInfoDao);
        registerDao(SeekBuyData.class, seekBuyDataDao);
        registerDao(IndoorPic.class, indoorPicDao);
        registerDao(SeekRentData.class, seekRentDataDao);
    }
    
    /**
     * Entities already handed out stay as they are; only the session caches forget them, so a
     * later load builds new objects from the database.
     */
    public void clearAllIdentityScopes() {
        videoUploadInfoDaoConfig.clearIdentityScope();
        seekBuyDataDaoConfig.clearIdentityScope();
        indoorPicDaoConfig.clearIdentityScope();
        seekRentDataDaoConfig.clearIdentityScope();
    }

    public VideoUploadInfoDao getVideoUploadInfoDao() {
        return videoUploadInfoDao;
    }

    public SeekBuyDataDao getSeekBuyDataDao() {
        return seekBuyDataDao;
    }

    public IndoorPicDao getIndoorPicDao() {
        return indoorPicDao;
    }

    public SeekRentDataDao getSeekRentDataDao() {
        return seekRentDataDao;
    }

}
