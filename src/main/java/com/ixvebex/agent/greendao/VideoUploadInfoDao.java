/*
 * Maps VideoUploadInfo objects to rows of the VIDEO_UPLOAD_INFO table. The Properties ordinals,
 * the column order in createTable, the 1-based bind positions and the 0-based cursor offsets all
 * describe the same 22 columns. Property ordinal n is bind position n+1 and cursor column
 * offset+n, so adding or moving a column means changing all four together. An insert binds every
 * field, then updateKeyAfterInsert copies the new row id back into the entity. Reads either build
 * a new entity or refill an existing one from the same cursor layout.
 */
package com.ixvebex.agent.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvebex.agent.bean.VideoUploadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * 数据库表 视频信息
 * DAO for table "VIDEO_UPLOAD_INFO".
*/
public class VideoUploadInfoDao extends AbstractDao<VideoUploadInfo, Long> {

    /**
     * DaoConfig reads this public field by reflection, so its name and the quoted table name in
     * the SQL below must stay in step.
     */
    public static final String TABLENAME = "VIDEO_UPLOAD_INFO";

    /**
     * Properties of entity VideoUploadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; query
         * builders name columns through these, so each column string must match createTable
         * exactly. Only Id is the key, and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * HOUSE_ID is UNIQUE, so a plain insert of a second row with the same houseId fails with a
         * constraint error.
         */
        public final static Property HouseId = new Property(1, int.class, "houseId", false, "HOUSE_ID");
        public final static Property VideoFilePath = new Property(2, String.class, "videoFilePath", false, "VIDEO_FILE_PATH");
        public final static Property VideoCompressFilePath = new Property(3, String.class, "videoCompressFilePath", false, "VIDEO_COMPRESS_FILE_PATH");
        /**
         * Boolean properties are stored as INTEGER 0 or 1; see bindValues and readEntity.
         */
        public final static Property IsFinish = new Property(4, boolean.class, "isFinish", false, "IS_FINISH");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property VideoKeyId = new Property(6, String.class, "videoKeyId", false, "VIDEO_KEY_ID");
        public final static Property VideoImgUrl = new Property(7, String.class, "videoImgUrl", false, "VIDEO_IMG_URL");
        public final static Property VideoImgLocalPath = new Property(8, String.class, "videoImgLocalPath", false, "VIDEO_IMG_LOCAL_PATH");
        public final static Property UserId = new Property(9, int.class, "userId", false, "USER_ID");
        public final static Property UploadedSize = new Property(10, long.class, "uploadedSize", false, "UPLOADED_SIZE");
        public final static Property TotalSize = new Property(11, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property CompressPercent = new Property(12, int.class, "compressPercent", false, "COMPRESS_PERCENT");
        public final static Property IsFinishCompress = new Property(13, boolean.class, "isFinishCompress", false, "IS_FINISH_COMPRESS");
        public final static Property IsCancel = new Property(14, boolean.class, "isCancel", false, "IS_CANCEL");
        public final static Property IsFailed = new Property(15, boolean.class, "isFailed", false, "IS_FAILED");
        public final static Property IsSucceed = new Property(16, boolean.class, "isSucceed", false, "IS_SUCCEED");
        public final static Property NoUploadAccess = new Property(17, boolean.class, "noUploadAccess", false, "NO_UPLOAD_ACCESS");
        public final static Property TipMessage = new Property(18, String.class, "tipMessage", false, "TIP_MESSAGE");
        public final static Property IsNeedCheckUploadAccess = new Property(19, boolean.class, "isNeedCheckUploadAccess", false, "IS_NEED_CHECK_UPLOAD_ACCESS");
        public final static Property VideoLiveShooting = new Property(20, int.class, "videoLiveShooting", false, "VIDEO_LIVE_SHOOTING");
        public final static Property IsWaitCompress = new Property(21, boolean.class, "isWaitCompress", false, "IS_WAIT_COMPRESS");
    };


    /**
     * Expects a config taken from the DaoMaster map with its identity scope already set, as
     * DaoSession prepares it.
     */
    public VideoUploadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, calling this on a database that already has the table throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_UPLOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOUSE_ID\" INTEGER NOT NULL UNIQUE ," + // 1: houseId
                "\"VIDEO_FILE_PATH\" TEXT," + // 2: videoFilePath
                "\"VIDEO_COMPRESS_FILE_PATH\" TEXT," + // 3: videoCompressFilePath
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 4: isFinish
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"VIDEO_KEY_ID\" TEXT," + // 6: videoKeyId
                "\"VIDEO_IMG_URL\" TEXT," + // 7: videoImgUrl
                "\"VIDEO_IMG_LOCAL_PATH\" TEXT," + // 8: videoImgLocalPath
                "\"USER_ID\" INTEGER NOT NULL ," + // 9: userId
                "\"UPLOADED_SIZE\" INTEGER NOT NULL ," + // 10: uploadedSize
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 11: totalSize
                "\"COMPRESS_PERCENT\" INTEGER NOT NULL ," + // 12: compressPercent
                "\"IS_FINISH_COMPRESS\" INTEGER NOT NULL ," + // 13: isFinishCompress
                "\"IS_CANCEL\" INTEGER NOT NULL ," + // 14: isCancel
                "\"IS_FAILED\" INTEGER NOT NULL ," + // 15: isFailed
                "\"IS_SUCCEED\" INTEGER NOT NULL ," + // 16: isSucceed
                "\"NO_UPLOAD_ACCESS\" INTEGER NOT NULL ," + // 17: noUploadAccess
                "\"TIP_MESSAGE\" TEXT," + // 18: tipMessage
                "\"IS_NEED_CHECK_UPLOAD_ACCESS\" INTEGER NOT NULL ," + // 19: isNeedCheckUploadAccess
                "\"VIDEO_LIVE_SHOOTING\" INTEGER NOT NULL ," + // 20: videoLiveShooting
                "\"IS_WAIT_COMPRESS\" INTEGER NOT NULL );"); // 21: isWaitCompress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes every stored upload record; with ifExists false, a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_UPLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoUploadInfo entity) {
        // Nullable fields are bound only when non-null, so without this clear a reused statement
        // would keep the previous entity's value at that position instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 as NULL, so SQLite assigns a new key to the inserted row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // houseId is a primitive int and is always bound, which satisfies the NOT NULL on
        // HOUSE_ID.
        stmt.bindLong(2, entity.getHouseId());
 
        String videoFilePath = entity.getVideoFilePath();
        if (videoFilePath != null) {
            stmt.bindString(3, videoFilePath);
        }
 
        String videoCompressFilePath = entity.getVideoCompressFilePath();
        if (videoCompressFilePath != null) {
            stmt.bindString(4, videoCompressFilePath);
        }
        // Booleans become 1 or 0; for example, isFinish true binds 1 at position 5, the IS_FINISH
        // column.
        stmt.bindLong(5, entity.getIsFinish() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
 
        String videoKeyId = entity.getVideoKeyId();
        if (videoKeyId != null) {
            stmt.bindString(7, videoKeyId);
        }
 
        String videoImgUrl = entity.getVideoImgUrl();
        if (videoImgUrl != null) {
            stmt.bindString(8, videoImgUrl);
        }
 
        String videoImgLocalPath = entity.getVideoImgLocalPath();
        if (videoImgLocalPath != null) {
            stmt.bindString(9, videoImgLocalPath);
        }
        stmt.bindLong(10, entity.getUserId());
        // Sizes are long and are bound unchanged; int fields such as userId widen to long without
        // loss.
        stmt.bindLong(11, entity.getUploadedSize());
        stmt.bindLong(12, entity.getTotalSize());
        stmt.bindLong(13, entity.getCompressPercent());
        stmt.bindLong(14, entity.getIsFinishCompress() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsCancel() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsFailed() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsSucceed() ? 1L: 0L);
        stmt.bindLong(18, entity.getNoUploadAccess() ? 1L: 0L);
 
        String tipMessage = entity.getTipMessage();
        if (tipMessage != null) {
            stmt.bindString(19, tipMessage);
        }
        stmt.bindLong(20, entity.getIsNeedCheckUploadAccess() ? 1L: 0L);
        stmt.bindLong(21, entity.getVideoLiveShooting());
        stmt.bindLong(22, entity.getIsWaitCompress() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoUploadInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHouseId());
 
        String videoFilePath = entity.getVideoFilePath();
        if (videoFilePath != null) {
            stmt.bindString(3, videoFilePath);
        }
 
        String videoCompressFilePath = entity.getVideoCompressFilePath();
        if (videoCompressFilePath != null) {
            stmt.bindString(4, videoCompressFilePath);
        }
        stmt.bindLong(5, entity.getIsFinish() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
 
        String videoKeyId = entity.getVideoKeyId();
        if (videoKeyId != null) {
            stmt.bindString(7, videoKeyId);
        }
 
        String videoImgUrl = entity.getVideoImgUrl();
        if (videoImgUrl != null) {
            stmt.bindString(8, videoImgUrl);
        }
 
        String videoImgLocalPath = entity.getVideoImgLocalPath();
        if (videoImgLocalPath != null) {
            stmt.bindString(9, videoImgLocalPath);
        }
        stmt.bindLong(10, entity.getUserId());
        stmt.bindLong(11, entity.getUploadedSize());
        stmt.bindLong(12, entity.getTotalSize());
        stmt.bindLong(13, entity.getCompressPercent());
        stmt.bindLong(14, entity.getIsFinishCompress() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsCancel() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsFailed() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsSucceed() ? 1L: 0L);
        stmt.bindLong(18, entity.getNoUploadAccess() ? 1L: 0L);
 
        String tipMessage = entity.getTipMessage();
        if (tipMessage != null) {
            stmt.bindString(19, tipMessage);
        }
        stmt.bindLong(20, entity.getIsNeedCheckUploadAccess() ? 1L: 0L);
        stmt.bindLong(21, entity.getVideoLiveShooting());
        stmt.bindLong(22, entity.getIsWaitCompress() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query on
        // this table; the key is the first of them and reads as null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoUploadInfo readEntity(Cursor cursor, int offset) {
        // Nullable TEXT and key columns are checked with isNull first; the other columns are read
        // directly because the schema declares them NOT NULL. Booleans are true for any non-zero
        // value, so a stored 1 reads as true and 0 as false.
        VideoUploadInfo entity = new VideoUploadInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // houseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoFilePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoCompressFilePath
            cursor.getShort(offset + 4) != 0, // isFinish
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoKeyId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoImgUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoImgLocalPath
            cursor.getInt(offset + 9), // userId
            cursor.getLong(offset + 10), // uploadedSize
            cursor.getLong(offset + 11), // totalSize
            cursor.getInt(offset + 12), // compressPercent
            cursor.getShort(offset + 13) != 0, // isFinishCompress
            cursor.getShort(offset + 14) != 0, // isCancel
            cursor.getShort(offset + 15) != 0, // isFailed
            cursor.getShort(offset + 16) != 0, // isSucceed
            cursor.getShort(offset + 17) != 0, // noUploadAccess
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tipMessage
            cursor.getShort(offset + 19) != 0, // isNeedCheckUploadAccess
            cursor.getInt(offset + 20), // videoLiveShooting
            cursor.getShort(offset + 21) != 0 // isWaitCompress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoUploadInfo entity, int offset) {
        // Refills an existing instance in place, using the same column layout as the constructor
        // form, and overwrites every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHouseId(cursor.getInt(offset + 1));
        entity.setVideoFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoCompressFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsFinish(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
        entity.setVideoKeyId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoImgUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoImgLocalPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.getInt(offset + 9));
        // uploadedSize and totalSize are read with getLong; getInt would cut off values above
        // 2147483647.
        entity.setUploadedSize(cursor.getLong(offset + 10));
        entity.setTotalSize(cursor.getLong(offset + 11));
        entity.setCompressPercent(cursor.getInt(offset + 12));
        entity.setIsFinishCompress(cursor.getShort(offset + 13) != 0);
        entity.setIsCancel(cursor.getShort(offset + 14) != 0);
        entity.setIsFailed(cursor.getShort(offset + 15) != 0);
        entity.setIsSucceed(cursor.getShort(offset + 16) != 0);
        entity.setNoUploadAccess(cursor.getShort(offset + 17) != 0);
        entity.setTipMessage(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsNeedCheckUploadAccess(cursor.getShort(offset + 19) != 0);
        entity.setVideoLiveShooting(cursor.getInt(offset + 20));
        entity.setIsWaitCompress(cursor.getShort(offset + 21) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoUploadInfo entity, long rowId) {
        // rowId is the value SQLite returned for the insert, which equals _id for an INTEGER
        // PRIMARY KEY column. Storing it lets the entity be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoUploadInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoUploadInfo entity) {
        // Becomes true once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true declares that the DAO may modify these entities, for example by writing
        // the generated id back after an insert.
        return true;
    }
    
}
