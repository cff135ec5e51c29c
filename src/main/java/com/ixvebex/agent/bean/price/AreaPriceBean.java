/*
 * Models the area price map data: the city coordinates as two doubles and a list of areas, each
 * with an average price and a position. The city coordinates read 0.0 when absent, while each
 * area's coordinates are strings that callers must parse. Unlike AreaFloorPrice it does not extend
 * RetBean.
 */
package com.ixvebex.agent.bean.price;

import java.io.Serializable;
import java.util.List;

public class AreaPriceBean {

    private double cityLatitude;
    private double cityLongitude;
    private List<AreaPriceListBean> areaPriceList;

    public double getCityLatitude() {
        return cityLatitude;
    }

    public double getCityLongitude() {
        return cityLongitude;
    }

    public List<AreaPriceListBean> getAreaPriceList() {
        return areaPriceList;
    }

    public static class AreaPriceListBean implements Serializable {

        private String area;
        private String averagePrice;
        private String latitude;
        private String longitude;

        public String getArea() {
            return area;
        }

        public String getAveragePrice() {
            return averagePrice;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
