/*
 * Wraps the list of Floor results; the list reads null when absent.
 */
package com.ixvebex.agent.bean.floor;

import java.util.List;

public class FloorList {

    private List<Floor> floorList;

    public List<Floor> getFloorList() {
        return floorList;
    }
}
