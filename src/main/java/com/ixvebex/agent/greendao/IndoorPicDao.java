/*
 * Maps IndoorPic objects to rows of the INDOOR_PIC SQLite table for greenDAO's AbstractDao.
 * Properties gives each field an ordinal, and createTable lays the columns out in that order. Both
 * bindValues overloads write field n to statement parameter n+1, and both readEntity methods read
 * it back from cursor column offset+n, so these four must change together. After an insert, the
 * base class passes the new row id to updateKeyAfterInsert, which stores it on the entity.
 */
package com.ixvebex.agent.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvebex.agent.bean.IndoorPic;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class IndoorPicDao extends org.greenrobot.greendao.AbstractDao<IndoorPic, Long> {

    public static final String TABLENAME = "INDOOR_PIC";

    /**
     * Properties of entity IndoorPic.<br/>
     */
    public static class Properties {
        /**
         * Id is the only property flagged as the primary key, and ordinal 0 maps it to column _id;
         * leaving it null on insert lets SQLite assign the id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property picId = new Property(1, Integer.TYPE, "picId", false, "PIC_ID");
        public final static Property pic = new Property(2, String.class, "pic", false, "PIC");
        public final static Property liveShooting = new Property(3, Integer.TYPE, "liveShooting", false, "LIVE_SHOOTING");
        public final static Property picLocalFilePath = new Property(4, String.class, "picLocalFilePath", false, "PIC_LOCAL_FILE_PATH");
        /**
         * The boolean is stored as INTEGER 0 or 1, and bindValues and readEntity convert between
         * the two forms.
         */
        public final static Property isUploadFailed = new Property(5, boolean.class, "isUploadFailed", false, "IS_UPLOAD_FAILED");
        public final static Property saleId = new Property(6, int.class, "saleId", false, "SALE_ID");
    }


    public IndoorPicDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PIC_LOCAL_FILE_PATH is UNIQUE, so inserting a second row with the same non-null local
        // path fails with a constraint error, while any number of rows may leave it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INDOOR_PIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PIC_ID\" INTEGER NOT NULL ," + // 1: picId
                "\"PIC\" TEXT," + // 2: pic
                "\"LIVE_SHOOTING\" INTEGER NOT NULL ," + // 3: liveShooting
                "\"PIC_LOCAL_FILE_PATH\" TEXT UNIQUE ," + // 4: picLocalFilePath
                "\"IS_UPLOAD_FAILED\" INTEGER NOT NULL ," + // 5: isUploadFailed
                "\"SALE_ID\" INTEGER NOT NULL );"); // 6: saleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INDOOR_PIC\"";
        db.execSQL(sql);
    }

    protected final void bindValues(SQLiteStatement stmt, IndoorPic entity) {
        // The statement is reused across entities, so clearing it first makes every parameter
        // skipped below NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so an insert gets an AUTOINCREMENT id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPicId());

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }
        stmt.bindLong(4, entity.getLiveShooting());

        String picLocalFilePath = entity.getPicLocalFilePath();
        if (picLocalFilePath != null) {
            stmt.bindString(5, picLocalFilePath);
        }
        stmt.bindLong(6, entity.getIsUploadFailed() ? 1L: 0L);
        stmt.bindLong(7, entity.getSaleId());
    }

    /**
     * Binds the same values as the SQLiteStatement overload, for greenDAO's own statement type,
     * and the two must keep an identical parameter order.
     */
    protected final void bindValues(DatabaseStatement stmt, IndoorPic entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPicId());

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(3, pic);
        }
        stmt.bindLong(4, entity.getLiveShooting());

        String picLocalFilePath = entity.getPicLocalFilePath();
        if (picLocalFilePath != null) {
            stmt.bindString(5, picLocalFilePath);
        }
        stmt.bindLong(6, entity.getIsUploadFailed() ? 1L: 0L);
        stmt.bindLong(7, entity.getSaleId());
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row starting at column offset. NULL text columns become null,
     * while NOT NULL integer columns are read directly; for example, saleId has ordinal 6 and is
     * read from column offset+6.
     */
    public IndoorPic readEntity(Cursor cursor, int offset) {
        IndoorPic entity = new IndoorPic(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // picId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pic
                cursor.getInt(offset + 3), // liveShooting
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picLocalFilePath
                cursor.getShort(offset + 5) != 0, // isUploadFailed
                cursor.getInt(offset + 6) // saleId
        );
        return entity;
    }
    
    /**
     * Copies the row id that SQLite assigned into the entity, so the entity now carries its key.
     */
    protected final Long updateKeyAfterInsert(IndoorPic entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    public Long getKey(IndoorPic entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method expects a non-null entity.
     */
    public boolean hasKey(IndoorPic entity) {
        return entity.getId() != null;
    }

    /**
     * Overwrites every field of an existing entity from the row, using the same column offsets as
     * the constructor-based readEntity.
     */
    public void readEntity(Cursor cursor, IndoorPic entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPicId(cursor.getInt(offset + 1));
        entity.setPic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLiveShooting(cursor.getInt(offset + 3));
        entity.setPicLocalFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero stored value reads back as true.
        entity.setIsUploadFailed(cursor.getShort(offset + 5) != 0);
        entity.setSaleId(cursor.getInt(offset + 6));
    }

    protected boolean isEntityUpdateable() {
        return true;
    }

}
