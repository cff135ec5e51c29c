/*
 * Persists SeekRentData objects in the SEEK_RENT_DATA SQLite table through greenDAO's AbstractDao.
 * The ordinals in Properties fix the column order used by createTable. The two bindValues
 * overloads map field n to parameter n+1, and the two readEntity methods map it to cursor column
 * offset+n, so all of these must be edited together. Writes go through bindValues, query rows come
 * back through readEntity, and updateKeyAfterInsert records the row id SQLite assigns on insert.
 */
package com.ixvebex.agent.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvebex.agent.bean.SeekRentData;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SEEK_RENT_DATA".
*/
public class SeekRentDataDao extends org.greenrobot.greendao.AbstractDao<SeekRentData, Long> {

    /**
     * This name must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SEEK_RENT_DATA";

    /**
     * Properties of entity SeekRentData.<br/>
    */
    public static class Properties {
        /**
         * Ordinals run from 0 for id to 11 for orderId, twelve columns in all, and each ordinal is
         * also that field's cursor offset.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property addtime = new Property(1, String.class, "addtime", false, "ADDTIME");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property houseFrame = new Property(3, String.class, "houseFrame", false, "HOUSE_FRAME");
        public final static Property price = new Property(4, String.class, "price", false, "PRICE");
        public final static Property buildArea = new Property(5, String.class, "buildArea", false, "BUILD_AREA");
        /**
         * seekId sits between buildArea and linkman at ordinal 6, so its parameter index is 7 and
         * each later field shifts by one compared with a layout without it.
         */
        public final static Property seekId = new Property(6, int.class, "seekId", false, "SEEK_ID");
        public final static Property linkman = new Property(7, String.class, "linkman", false, "LINKMAN");
        public final static Property rentType = new Property(8, String.class, "rentType", false, "RENT_TYPE");
        public final static Property area = new Property(9, String.class, "area", false, "AREA");
        /**
         * isRead, like seekId, is a primitive int with a NOT NULL column and is always bound.
         */
        public final static Property isRead = new Property(10, int.class, "isRead", false, "IS_READ");
        /**
         * orderId maps to a UNIQUE column, so two rows with the same non-null order id cannot both
         * be inserted, while NULL values do not conflict.
         */
        public final static Property orderId = new Property(11, String.class, "orderId", false, "ORDER_ID");
    };


    /**
     * Receives the table configuration and the owning session and hands both to AbstractDao.
     */
    public SeekRentDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Choosing ifNotExists true lets this run on a database where the table already exists
        // without an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns such as RENT_TYPE and AREA accept NULL, but SEEK_ID and IS_READ are NOT
        // NULL, which the primitive int fields always satisfy.
        db.execSQL("CREATE TABLE " + constraint + "\"SEEK_RENT_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDTIME\" TEXT," + // 1: addtime
                "\"TITLE\" TEXT," + // 2: title
                "\"HOUSE_FRAME\" TEXT," + // 3: houseFrame
                "\"PRICE\" TEXT," + // 4: price
                "\"BUILD_AREA\" TEXT," + // 5: buildArea
                "\"SEEK_ID\" INTEGER NOT NULL ," + // 6: seekId
                "\"LINKMAN\" TEXT," + // 7: linkman
                "\"RENT_TYPE\" TEXT," + // 8: rentType
                "\"AREA\" TEXT," + // 9: area
                "\"IS_READ\" INTEGER NOT NULL ," + // 10: isRead
                "\"ORDER_ID\" TEXT UNIQUE );"); // 11: orderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // If ifExists is false and the table is missing, SQLite reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEEK_RENT_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a prepared statement at 1-based indexes; for example, rentType has
     * ordinal 8 and goes to parameter 9, and area has ordinal 9 and goes to parameter 10.
     */
    protected final void bindValues(DatabaseStatement stmt, SeekRentData entity) {
        // Clearing before binding is what turns every skipped nullable field into NULL, because
        // the statement otherwise keeps the last entity's values.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindString(2, addtime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String houseFrame = entity.getHouseFrame();
        if (houseFrame != null) {
            stmt.bindString(4, houseFrame);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String buildArea = entity.getBuildArea();
        if (buildArea != null) {
            stmt.bindString(6, buildArea);
        }
        // Primitive ints have no null case and are bound directly.
        stmt.bindLong(7, entity.getSeekId());
 
        String linkman = entity.getLinkman();
        if (linkman != null) {
            stmt.bindString(8, linkman);
        }
 
        String rentType = entity.getRentType();
        if (rentType != null) {
            stmt.bindString(9, rentType);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(10, area);
        }
        stmt.bindLong(11, entity.getIsRead());
 
        // A null orderId is stored as NULL, and a duplicate non-null one fails the UNIQUE
        // constraint.
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(12, orderId);
        }
    }

    /**
     * Repeats the binding above for Android's SQLiteStatement, and both overloads must keep
     * matching indexes.
     */
    protected final void bindValues(SQLiteStatement stmt, SeekRentData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindString(2, addtime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String houseFrame = entity.getHouseFrame();
        if (houseFrame != null) {
            stmt.bindString(4, houseFrame);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
 
        String buildArea = entity.getBuildArea();
        if (buildArea != null) {
            stmt.bindString(6, buildArea);
        }
        stmt.bindLong(7, entity.getSeekId());
 
        String linkman = entity.getLinkman();
        if (linkman != null) {
            stmt.bindString(8, linkman);
        }
 
        String rentType = entity.getRentType();
        if (rentType != null) {
            stmt.bindString(9, rentType);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(10, area);
        }
        stmt.bindLong(11, entity.getIsRead());
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(12, orderId);
        }
    }

    /**
     * Returns the key column at offset, or null when that column is NULL.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row beginning at column offset, passing the columns in ordinal
     * order to the constructor. Nullable text is checked with isNull first, and seekId and isRead
     * are read with getInt.
     */
    public SeekRentData readEntity(Cursor cursor, int offset) {
        SeekRentData entity = new SeekRentData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addtime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // houseFrame
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // buildArea
            cursor.getInt(offset + 6), // seekId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // linkman
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rentType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // area
            cursor.getInt(offset + 10), // isRead
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // orderId
        );
        return entity;
    }
    
    /**
     * Puts the id SQLite assigned on insert into the entity and returns it as the key.
     */
    protected final Long updateKeyAfterInsert(SeekRentData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Gives null for a null entity as well as for an entity that has no id yet.
     */
    public Long getKey(SeekRentData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads the id without a null check, so the entity must not be null.
     */
    public boolean hasKey(SeekRentData entity) {
        return entity.getId() != null;
    }

    /**
     * Overwrites all twelve fields of an existing entity, including id, from the row at offset,
     * using the same offsets as the constructor version.
     */
    public void readEntity(Cursor cursor, SeekRentData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddtime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHouseFrame(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBuildArea(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSeekId(cursor.getInt(offset + 6));
        entity.setLinkman(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRentType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setArea(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsRead(cursor.getInt(offset + 10));
        entity.setOrderId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    protected boolean isEntityUpdateable() {
        return true;
    }

}
