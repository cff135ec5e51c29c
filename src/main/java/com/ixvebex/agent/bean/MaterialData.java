/*
 * Describes one exchangeable material item (name, stock, id, unit, type, score cost, parent id,
 * city, photo address) and passes it between Android components as a Parcelable. writeToParcel
 * writes three strings and six ints in a fixed sequence, and the Parcel constructor reads them
 * back in the same sequence. MaterialInfoData and MaterialListData embed it.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MaterialData implements Parcelable {

    private String materialName;/*物料名称*/
    /**
     * Stock and exchangeScore are plain ints with no bounds check, so a negative value is stored
     * and parcelled as given.
     */
    private int stock;/*库存*/
    private int materialId;/*物料ID*/
    private String materialUnit;/*物料单位*/
    private int materialType;/*物料类型*/
    private int exchangeScore;/*兑换所需积分*/
    /**
     * The accessors getpMaterialId and setpMaterialId keep the field's lowercase p.
     */
    private int pMaterialId;/*上层功能*/
    private int city;/*物料使用城市*/
    private String photoUrl;/*物料照片*/

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getMaterialUnit() {
        return materialUnit;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public int getExchangeScore() {
        return exchangeScore;
    }

    public void setExchangeScore(int exchangeScore) {
        this.exchangeScore = exchangeScore;
    }

    public int getpMaterialId() {
        return pMaterialId;
    }

    public void setpMaterialId(int pMaterialId) {
        this.pMaterialId = pMaterialId;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Types are mixed, so the order matters twice: reading an int where a string was written
        // shifts every later field. The sequence is name, stock, id, unit, type, score, parent id,
        // city, photo.
        dest.writeString(this.materialName);
        dest.writeInt(this.stock);
        dest.writeInt(this.materialId);
        dest.writeString(this.materialUnit);
        dest.writeInt(this.materialType);
        dest.writeInt(this.exchangeScore);
        dest.writeInt(this.pMaterialId);
        dest.writeInt(this.city);
        dest.writeString(this.photoUrl);
    }

    /**
     * Every field starts as null or 0 until the setters run.
     */
    public MaterialData() {
    }

    /**
     * Must match writeToParcel position for position. For example, swapping the stock and
     * materialId reads here would silently give each the other's value, because both are ints.
     */
    protected MaterialData(Parcel in) {
        this.materialName = in.readString();
        this.stock = in.readInt();
        this.materialId = in.readInt();
        this.materialUnit = in.readString();
        this.materialType = in.readInt();
        this.exchangeScore = in.readInt();
        this.pMaterialId = in.readInt();
        this.city = in.readInt();
        this.photoUrl = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling. newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<MaterialData> CREATOR = new Creator<MaterialData>() {
        @Override
        public MaterialData createFromParcel(Parcel source) {
            return new MaterialData(source);
        }

        @Override
        public MaterialData[] newArray(int size) {
            return new MaterialData[size];
        }
    };
}
