/*
 * Persists SeekBuyData objects in the SEEK_BUY_DATA SQLite table through greenDAO's AbstractDao.
 * Each field has an ordinal in Properties, and createTable declares the columns in that order. The
 * bindValues overloads put field n into parameter n+1, and the readEntity methods take it from
 * cursor column offset+n, so adding or moving a field means changing all of them in step. The base
 * class calls bindValues for writes, readEntity for query results, and updateKeyAfterInsert once
 * SQLite has assigned a row id.
 */
package com.ixvebex.agent.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvebex.agent.bean.SeekBuyData;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SEEK_BUY_DATA".
*/
public class SeekBuyDataDao extends org.greenrobot.greendao.AbstractDao<SeekBuyData, Long> {

    /**
     * This name must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SEEK_BUY_DATA";

    /**
     * Properties of entity SeekBuyData.<br/>
    */
    public static class Properties {
        /**
         * The ordinal, the first constructor argument, is the field's column position: id is 0 and
         * orderId is 10, which gives eleven columns.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property addtime = new Property(1, String.class, "addtime", false, "ADDTIME");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * buyId and isRead are primitive ints with NOT NULL columns, so they are always bound;
         * every String field may be null and is then stored as NULL.
         */
        public final static Property buyId = new Property(3, int.class, "buyId", false, "BUY_ID");
        public final static Property houseFrame = new Property(4, String.class, "houseFrame", false, "HOUSE_FRAME");
        public final static Property price = new Property(5, String.class, "price", false, "PRICE");
        public final static Property buildArea = new Property(6, String.class, "buildArea", false, "BUILD_AREA");
        public final static Property linkman = new Property(7, String.class, "linkman", false, "LINKMAN");
        public final static Property area = new Property(8, String.class, "area", false, "AREA");
        public final static Property isRead = new Property(9, int.class, "isRead", false, "IS_READ");
        /**
         * orderId maps to a UNIQUE column, so two rows cannot share a non-null order id, but rows
         * with a null orderId are not limited in this way.
         */
        public final static Property orderId = new Property(10, String.class, "orderId", false, "ORDER_ID");
    };


    /**
     * Receives the table configuration and the owning session and passes both to AbstractDao.
     */
    public SeekBuyDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEEK_BUY_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDTIME\" TEXT," + // 1: addtime
                "\"TITLE\" TEXT," + // 2: title
                "\"BUY_ID\" INTEGER NOT NULL ," + // 3: buyId
                "\"HOUSE_FRAME\" TEXT," + // 4: houseFrame
                "\"PRICE\" TEXT," + // 5: price
                "\"BUILD_AREA\" TEXT," + // 6: buildArea
                "\"LINKMAN\" TEXT," + // 7: linkman
                "\"AREA\" TEXT," + // 8: area
                "\"IS_READ\" INTEGER NOT NULL ," + // 9: isRead
                "\"ORDER_ID\" TEXT UNIQUE );"); // 10: orderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEEK_BUY_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity, using the Properties ordinal
     * plus one as the parameter index; for example, buildArea has ordinal 6 and goes to parameter
     * 7.
     */
    protected final void bindValues(DatabaseStatement stmt, SeekBuyData entity) {
        // The statement is reused, so without this a null field would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // Leaving id unbound, and so NULL, on insert lets AUTOINCREMENT choose the key.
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
        // Primitive fields have no null case and are bound unconditionally.
        stmt.bindLong(4, entity.getBuyId());
 
        String houseFrame = entity.getHouseFrame();
        if (houseFrame != null) {
            stmt.bindString(5, houseFrame);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(6, price);
        }
 
        String buildArea = entity.getBuildArea();
        if (buildArea != null) {
            stmt.bindString(7, buildArea);
        }
 
        String linkman = entity.getLinkman();
        if (linkman != null) {
            stmt.bindString(8, linkman);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(9, area);
        }
        stmt.bindLong(10, entity.getIsRead());
 
        // A null orderId stays NULL, and the UNIQUE constraint rejects only duplicates of non-null
        // values.
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(11, orderId);
        }
    }

    /**
     * Does the same binding as the method above, for Android's SQLiteStatement, and the two bodies
     * must keep the same order and indexes.
     */
    protected final void bindValues(SQLiteStatement stmt, SeekBuyData entity) {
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
        stmt.bindLong(4, entity.getBuyId());
 
        String houseFrame = entity.getHouseFrame();
        if (houseFrame != null) {
            stmt.bindString(5, houseFrame);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(6, price);
        }
 
        String buildArea = entity.getBuildArea();
        if (buildArea != null) {
            stmt.bindString(7, buildArea);
        }
 
        String linkman = entity.getLinkman();
        if (linkman != null) {
            stmt.bindString(8, linkman);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(9, area);
        }
        stmt.bindLong(10, entity.getIsRead());
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(11, orderId);
        }
    }

    /**
     * Reads only the key column at offset and returns null when it is NULL.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a fresh entity from the row whose first column is at offset. Each nullable text
     * column is checked with isNull, so NULL becomes null rather than a string, while buyId and
     * isRead are read straight with getInt.
     */
    public SeekBuyData readEntity(Cursor cursor, int offset) {
        SeekBuyData entity = new SeekBuyData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addtime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // buyId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // houseFrame
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // price
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // buildArea
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // linkman
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // area
            cursor.getInt(offset + 9), // isRead
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // orderId
        );
        return entity;
    }
    
    /**
     * Stores the row id returned by the insert on the entity and returns it as the key.
     */
    protected final Long updateKeyAfterInsert(SeekBuyData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Handles null safely: a null entity and one not yet inserted both give null.
     */
    public Long getKey(SeekBuyData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so the caller must pass a non-null one.
     */
    public boolean hasKey(SeekBuyData entity) {
        return entity.getId() != null;
    }

    /**
     * Refreshes an existing entity in place from the row at offset, using the same column mapping
     * as the constructor version, and overwrites every field, including id.
     */
    public void readEntity(Cursor cursor, SeekBuyData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddtime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBuyId(cursor.getInt(offset + 3));
        entity.setHouseFrame(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBuildArea(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLinkman(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setArea(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsRead(cursor.getInt(offset + 9));
        entity.setOrderId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    protected boolean isEntityUpdateable() {
        return true;
    }

}
