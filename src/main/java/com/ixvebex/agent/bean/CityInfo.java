/*
 * A Serializable city record with an explicit public no-argument constructor. Only cletter and
 * type have setters, so they alone can change after loading; the rest are read-only. city is an
 * int, alongside the string areaId, and cityLevel is a float.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class CityInfo implements Serializable {

    private String area;
    private String areaId;
    private int city;
    private float cityLevel;
    private String cityName;
    private String cletter;
    private String site;
    private String type;

    public CityInfo() {
    }

    public String getArea() {
        return area;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getCity() {
        return city;
    }

    public float getCityLevel() {
        return cityLevel;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCletter() {
        return cletter;
    }

    public void setCletter(String cletter) {
        this.cletter = cletter;
    }

    public String getSite() {
        return site;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
