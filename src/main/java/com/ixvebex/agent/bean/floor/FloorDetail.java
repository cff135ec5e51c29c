/*
 * Holds the full detail of one building project: 6 ints, 2 doubles, 21 strings and a list of
 * ModelList groups. It implements Parcelable so the whole object can be written to an Android
 * Parcel and rebuilt from it. writeToParcel and the Parcel constructor walk all thirty fields in
 * the same order. The nested modelList goes through ModelList's own parcel code.
 */
package com.ixvebex.agent.bean.floor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FloorDetail implements Parcelable {

    /**
     * Each int and double field reads as 0 when never set, which cannot be told apart from a real
     * zero.
     */
    private int floorId;    //楼盘id
    private String floor;   //楼盘名称
    private String address;     //楼盘地址
    /**
     * Kept as text and carried through the parcel in the same way as the other strings.
     */
    private String floorFiling;
//    left_modules
    private double priceHouse;     //全市均价
    private double priceHouseRatioPrice;  //相比上月涨跌和比例
    private int saleCount;       //二手房出售个数
    private int leaseCount;      //二手房出租个数
    /**
     * A separate stored number; nothing here ties it to the size of modelList, so the two can
     * differ.
     */
    private int modelCount;      //楼盘模板个数
//    right_modules
    private int floorAge;        //楼龄
    /**
     * The household and building counts are strings, not ints, so they are never parsed or
     * range-checked here.
     */
    private String houseHolds;    //总户数
    private String buildings;    //总栋数
    private String buildArea;         //建筑面积
    private String occupyArea;       //占地面积
    /**
     * The rates are held as text exactly as supplied; any numeric comparison needs the caller to
     * parse them first.
     */
    private String cubageRate;   //容积率
    private String virescenceRate;     //绿化率
    private String buildRate;    //建筑密度
    private String rightsYear;    //产权年限
    private String floorUse;     //楼盘用途
    private String priceWyf;      //物业费
    private String wuye;         //物业
    private String company;      //开发商
//    bottom_modules
    private String gradeSchool;  //附近小学
    private String highSchool;   //附近初中
    private String nurserySchool; // 附近幼儿园
    private String brief;        //简介
//    floor_imgs_list
    private List<ModelList> modelList;

    /**
     * Declared after modelList, and also written and read right after it in the parcel.
     */
    private String defaultPhoto;

    private String carBarn;  //车位
    /**
     * An int year, 0 until set.
     */
    private int schoolUpdateYear;  //附近学校更新年份


    public String getDefaultPhoto() {
        return defaultPhoto;
    }

    public void setDefaultPhoto(String defaultPhoto) {
        this.defaultPhoto = defaultPhoto;
    }

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFloorFiling() {
        return floorFiling;
    }

    public void setFloorFiling(String floorFiling) {
        this.floorFiling = floorFiling;
    }

    public double getPriceHouse() {
        return priceHouse;
    }

    public void setPriceHouse(double priceHouse) {
        this.priceHouse = priceHouse;
    }

    public double getPriceHouseRatioPrice() {
        return priceHouseRatioPrice;
    }

    public void setPriceHouseRatioPrice(double priceHouseRatioPrice) {
        this.priceHouseRatioPrice = priceHouseRatioPrice;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public int getLeaseCount() {
        return leaseCount;
    }

    public void setLeaseCount(int leaseCount) {
        this.leaseCount = leaseCount;
    }

    public int getModelCount() {
        return modelCount;
    }

    public void setModelCount(int modelCount) {
        this.modelCount = modelCount;
    }

    public int getFloorAge() {
        return floorAge;
    }

    public void setFloorAge(int floorAge) {
        this.floorAge = floorAge;
    }


    public String getHouseHolds() {
        return houseHolds;
    }

    public void setHouseHolds(String houseHolds) {
        this.houseHolds = houseHolds;
    }

    public String getBuildings() {
        return buildings;
    }

    public void setBuildings(String buildings) {
        this.buildings = buildings;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getOccupyArea() {
        return occupyArea;
    }

    public void setOccupyArea(String occupyArea) {
        this.occupyArea = occupyArea;
    }

    public String getCubageRate() {
        return cubageRate;
    }

    public void setCubageRate(String cubageRate) {
        this.cubageRate = cubageRate;
    }

    public String getVirescenceRate() {
        return virescenceRate;
    }

    public void setVirescenceRate(String virescenceRate) {
        this.virescenceRate = virescenceRate;
    }

    public String getBuildRate() {
        return buildRate;
    }

    public void setBuildRate(String buildRate) {
        this.buildRate = buildRate;
    }

    public String getRightsYear() {
        return rightsYear;
    }

    public void setRightsYear(String rightsYear) {
        this.rightsYear = rightsYear;
    }

    public String getFloorUse() {
        return floorUse;
    }

    public void setFloorUse(String floorUse) {
        this.floorUse = floorUse;
    }

    public String getPriceWyf() {
        return priceWyf;
    }

    public void setPriceWyf(String priceWyf) {
        this.priceWyf = priceWyf;
    }

    public String getWuye() {
        return wuye;
    }

    public void setWuye(String wuye) {
        this.wuye = wuye;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getGradeSchool() {
        return gradeSchool;
    }

    public void setGradeSchool(String gradeSchool) {
        this.gradeSchool = gradeSchool;
    }

    public String getHighSchool() {
        return highSchool;
    }

    public void setHighSchool(String highSchool) {
        this.highSchool = highSchool;
    }

    public String getNurserySchool() {
        return nurserySchool;
    }

    public void setNurserySchool(String nurserySchool) {
        this.nurserySchool = nurserySchool;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public List<ModelList> getModelList() {
        return modelList;
    }

    public void setModelList(List<ModelList> modelList) {
        this.modelList = modelList;
    }

    public String getCarBarn() {
        return carBarn;
    }

    public void setCarBarn(String carBarn) {
        this.carBarn = carBarn;
    }

    public int getSchoolUpdateYear() {
        return schoolUpdateYear;
    }

    public void setSchoolUpdateYear(int schoolUpdateYear) {
        this.schoolUpdateYear = schoolUpdateYear;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all thirty fields in declaration order. A Parcel keeps no field names, so the
        // constructor below must read the same types in the same order. One mismatched type or
        // position misaligns every value read after it.
        dest.writeInt(this.floorId);
        dest.writeString(this.floor);
        dest.writeString(this.address);
        dest.writeString(this.floorFiling);
        // Each double takes 8 bytes and each int takes 4 in the parcel, so changing one write type
        // without the matching read shifts all later reads.
        dest.writeDouble(this.priceHouse);
        dest.writeDouble(this.priceHouseRatioPrice);
        dest.writeInt(this.saleCount);
        dest.writeInt(this.leaseCount);
        dest.writeInt(this.modelCount);
        dest.writeInt(this.floorAge);
        dest.writeString(this.houseHolds);
        dest.writeString(this.buildings);
        dest.writeString(this.buildArea);
        dest.writeString(this.occupyArea);
        dest.writeString(this.cubageRate);
        dest.writeString(this.virescenceRate);
        dest.writeString(this.buildRate);
        dest.writeString(this.rightsYear);
        dest.writeString(this.floorUse);
        dest.writeString(this.priceWyf);
        dest.writeString(this.wuye);
        dest.writeString(this.company);
        dest.writeString(this.gradeSchool);
        dest.writeString(this.highSchool);
        dest.writeString(this.nurserySchool);
        dest.writeString(this.brief);
        // writeTypedList writes a count and then each ModelList through its own writeToParcel,
        // without a class name. That is why the reader must use ModelList.CREATOR. A null list is
        // written as a count of -1.
        dest.writeTypedList(this.modelList);
        dest.writeString(this.defaultPhoto);
        dest.writeString(this.carBarn);
        dest.writeInt(this.schoolUpdateYear);
    }

    /**
     * Leaves every field at its default: 0, 0.0 or null.
     */
    public FloorDetail() {
    }

    protected FloorDetail(Parcel in) {
        // Reads back in exactly the order that writeToParcel used, from floorId through
        // schoolUpdateYear.
        this.floorId = in.readInt();
        this.floor = in.readString();
        this.address = in.readString();
        this.floorFiling = in.readString();
        this.priceHouse = in.readDouble();
        this.priceHouseRatioPrice = in.readDouble();
        this.saleCount = in.readInt();
        this.leaseCount = in.readInt();
        this.modelCount = in.readInt();
        this.floorAge = in.readInt();
        this.houseHolds = in.readString();
        this.buildings = in.readString();
        this.buildArea = in.readString();
        this.occupyArea = in.readString();
        this.cubageRate = in.readString();
        this.virescenceRate = in.readString();
        this.buildRate = in.readString();
        this.rightsYear = in.readString();
        this.floorUse = in.readString();
        this.priceWyf = in.readString();
        this.wuye = in.readString();
        this.company = in.readString();
        this.gradeSchool = in.readString();
        this.highSchool = in.readString();
        this.nurserySchool = in.readString();
        this.brief = in.readString();
        // createTypedArrayList returns null for a -1 count, so a null modelList stays null. An
        // empty list comes back as an empty ArrayList.
        this.modelList = in.createTypedArrayList(ModelList.CREATOR);
        this.defaultPhoto = in.readString();
        this.carBarn = in.readString();
        // This last read must match the last write, or any data after it in the parcel would be
        // misread.
        this.schoolUpdateYear = in.readInt();
    }

    /**
     * Parcel uses this static CREATOR to rebuild instances, and newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Parcelable.Creator<FloorDetail> CREATOR = new Parcelable.Creator<FloorDetail>() {
        @Override
        public FloorDetail createFromParcel(Parcel source) {
            return new FloorDetail(source);
        }

        @Override
        public FloorDetail[] newArray(int size) {
            return new FloorDetail[size];
        }
    };
}
