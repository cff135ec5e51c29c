/*
 * Static helpers over the xUtils DbManager from the inherited DbHelper singleton. save inserts a
 * Floor only when no row has its floorId, buildDaoConfig reads all stored floors, and clear drops
 * the Floor table.
 */
package com.ixvebex.agent.database;

import android.content.Context;

import com.base.lib.helper.db.DbHelper;
import com.ixvebex.agent.bean.floor.Floor;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class FloorDao extends DbHelper {
    // 仅当该楼盘尚未保存时才插入
    public static void save(Context context, Floor floor) throws DbException {
        DbManager db = getInstance().getDb(context);
        Floor floorDb = db.selector(Floor.class).where("floorId", "=", floor.getFloorId()).findFirst();
        if (floorDb == null) {
            db.save(floor);
        }
    }

    public static List<Floor> buildDaoConfig(Context context) {
        List<Floor> senses = null;
        try {
            senses = getInstance().getDb(context).findAll(Floor.class);
        } catch (DbException e) {
        }
        // Returns null when the query throws, because the exception is swallowed, so callers must
        // handle null.
        return senses;
    }
    
    public static void clear(Context context) throws DbException {
        getInstance().getDb(context).dropTable(Floor.class);
    }
}
