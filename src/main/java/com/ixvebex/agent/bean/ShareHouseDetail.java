/*
 * Holds the text shown for one shared house: descriptive strings, feature and image lists, dated
 * entry lists, a Share, a contact mobile number and a money string. Only getters are provided.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class ShareHouseDetail {

    private String title;
    private String floor;
    private String buildArea;
    private String houseFrame;
    private String buildingType;
    private String layer;
    private String houseAge;
    /**
     * The only scalar here kept as an int; every other price or count field is text.
     */
    private int carbarnInPrice;
    private String carbarnCount;
    private String carbarnPrice;
    private String price;
    private String decorationDegree;
    private String houseUse;
    private String direction;
    private String property;
    private String bicycleArea;
    private String houseAppend;
    private String homeAppend;
    private String address;
    private String belongSchool;
    private String explain;
    /**
     * The string lists may be null if nothing filled them, so callers iterating them should check
     * first.
     */
    private List<String> characterList;
    private List<String> imgList;
    /**
     * Shares its element type with agencySeizeList, so the same rendering code can serve both
     * lists of dated entries.
     */
    private List<DynamicListBean> dynamicList;
    private List<DynamicListBean> agencySeizeList;
    /**
     * Reuses Share, so a detail screen can pass it to the share code without conversion.
     */
    private Share share;
    private String seeMobile;
    /**
     * The field name begins with a capital letter, unlike the others; getFcMoney reads it.
     */
    private String FcMoney;

    public String getTitle() {
        return title;
    }

    public String getFloor() {
        return floor;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public String getLayer() {
        return layer;
    }

    public String getHouseAge() {
        return houseAge;
    }

    public int getCarbarnInPrice() {
        return carbarnInPrice;
    }

    public String getCarbarnCount() {
        return carbarnCount;
    }

    public String getCarbarnPrice() {
        return carbarnPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getDecorationDegree() {
        return decorationDegree;
    }

    public String getSeeMobile() {
        return seeMobile;
    }

    public String getFcMoney() {
        return FcMoney;
    }

    public String getHouseUse() {
        return houseUse;
    }

    public String getDirection() {
        return direction;
    }

    public String getProperty() {
        return property;
    }

    public String getBicycleArea() {
        return bicycleArea;
    }

    public String getHouseAppend() {
        return houseAppend;
    }

    public String getHomeAppend() {
        return homeAppend;
    }

    public String getAddress() {
        return address;
    }

    public String getBelongSchool() {
        return belongSchool;
    }

    public String getExplain() {
        return explain;
    }

    public List<String> getCharacterList() {
        return characterList;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public List<DynamicListBean> getDynamicList() {
        return dynamicList;
    }

    public List<DynamicListBean> getAgencySeizeList() {
        return agencySeizeList;
    }

    public Share getShare() {
        return share;
    }

    /**
     * One dated text entry. Unlike most nested entry beans in this package, it is not
     * Serializable.
     */
    public static class DynamicListBean {

        private String addtime;
        private String content;

        public String getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }
    }
}
