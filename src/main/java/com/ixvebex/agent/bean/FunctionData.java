/*
 * Holds one material entry, with names, stock, score, unit, type and image text, and is Parcelable
 * so it can be passed through Android Parcels. The Parcel constructor rebuilds an object by
 * reading the eleven fields in the exact order writeToParcel wrote them. CREATOR exposes that
 * constructor to the platform. Any field that is added or removed must change both methods in the
 * same way.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FunctionData implements Parcelable {

    private String materialName;
    private String materialNameShow;
    private int stock;
    /**
     * This score text is held apart from exchangeScore, and the class does not keep the two in
     * step.
     */
    private String scoreShow;
    private int materialId;
    private String materialUnit;
    private int materialType;
    private int exchangeScore;
    private int pMaterialId;
    private int city;
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialNameShow() {
        return materialNameShow;
    }

    public void setMaterialNameShow(String materialNameShow) {
        this.materialNameShow = materialNameShow;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getScoreShow() {
        return scoreShow;
    }

    public void setScoreShow(String scoreShow) {
        this.scoreShow = scoreShow;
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

    /**
     * The getter and setter names keep a lower-case p after get and set, matching the field name
     * as written.
     */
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

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the only format, since a reader relies on position. photoUrl is
        // written last, so it must also be read last.
        dest.writeString(this.materialName);
        dest.writeString(this.materialNameShow);
        dest.writeInt(this.stock);
        dest.writeString(this.scoreShow);
        dest.writeInt(this.materialId);
        dest.writeString(this.materialUnit);
        dest.writeInt(this.materialType);
        dest.writeInt(this.exchangeScore);
        dest.writeInt(this.pMaterialId);
        dest.writeInt(this.city);
        dest.writeString(this.photoUrl);
    }

    public FunctionData() {
    }

    /**
     * Reads each field in write order. If writeToParcel wrote materialId before stock while this
     * kept its order, a stock of 5 and a materialId of 12 would come back as 12 and 5 with no
     * error.
     */
    protected FunctionData(Parcel in) {
        this.materialName = in.readString();
        this.materialNameShow = in.readString();
        this.stock = in.readInt();
        this.scoreShow = in.readString();
        this.materialId = in.readInt();
        this.materialUnit = in.readString();
        this.materialType = in.readInt();
        this.exchangeScore = in.readInt();
        this.pMaterialId = in.readInt();
        this.city = in.readInt();
        this.photoUrl = in.readString();
    }

    public static final Parcelable.Creator<FunctionData> CREATOR = new Parcelable.Creator<FunctionData>() {
        @Override
        public FunctionData createFromParcel(Parcel source) {
            return new FunctionData(source);
        }

        @Override
        public FunctionData[] newArray(int size) {
            // Allocates an array of the requested size in which every slot is null.
            return new FunctionData[size];
        }
    };
}
