/*
 * Holds a city code and name with a list of NewHouse entries, each a floor string and a projectId.
 * Every level is Serializable, so the whole tree can be serialized together.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectInfo implements Serializable {

    private int city;
    private String cityName;
    /**
     * Declared as ArrayList, which is itself Serializable, rather than as List.
     */
    private ArrayList<NewHouse> floorList;

    public int getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public ArrayList<NewHouse> getFloorList() {
        return floorList;
    }

    /**
     * Must stay Serializable, or serializing a ProjectInfo whose list is non-empty would fail.
     */
    public static class NewHouse implements Serializable {

        private String floor;
        private int projectId;

        public String getFloor() {
            return floor;
        }

        public int getProjectId() {
            return projectId;
        }
    }
}
