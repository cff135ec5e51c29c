/*
 * Models a reply whose payload is a list of estates with their price and position: RetBean carries
 * List<DataBean> directly, not one DataBean. Latitude and longitude arrive as strings, so a map
 * caller must parse them, and a bad or null value fails there rather than here.
 */
package com.ixvebex.agent.bean.price;

import com.ixvebex.agent.bean.RetBean;

import java.io.Serializable;
import java.util.List;

public class AreaFloorPrice extends RetBean<List<AreaFloorPrice.DataBean>> {

    public static class DataBean implements Serializable {

        private int floorId;
        private String floor;
        private String price;
        private String latitude;
        private String longitude;

        public int getFloorId() {
            return floorId;
        }

        public String getFloor() {
            return floor;
        }

        public String getPrice() {
            return price;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
