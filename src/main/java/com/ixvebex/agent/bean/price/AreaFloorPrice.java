package com.ixvebex.agent.bean.price;

import java.io.Serializable;
import java.util.List;

public class AreaFloorPrice {

    private int ret;
    private String msg;
    private List<DataBean> data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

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
