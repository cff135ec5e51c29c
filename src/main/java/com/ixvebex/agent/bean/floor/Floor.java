/*
 * Adds to the inherited SecondSale fields one int column, id, which xUtils treats as the table's
 * key; the field has no getter here.
 */
package com.ixvebex.agent.bean.floor;

import com.ixvebex.agent.bean.second.SecondSale;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A community (floor) as a search returns it: the floor fields of SecondSale, kept in the local
 * table "floor" by FloorDao.
 */
@Table(name = "floor")
public class Floor extends SecondSale {

    @Column(name = "id", isId = true)
    private int id;
}
