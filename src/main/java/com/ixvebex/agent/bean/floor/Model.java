/*
 * Describes one model entry with an int id, a double area and six strings, and implements
 * Parcelable. The parcel order differs from declaration order: floor is written seventh, after
 * floorUse, rather than second. The reader matches that order, so both sides must change together.
 * ModelList rebuilds these entries through CREATOR when it unmarshals its list.
 */
package com.ixvebex.agent.bean.floor;

import android.os.Parcel;
import android.os.Parcelable;

public class Model implements Parcelable {

    private int modelId;
    private String floor;
    private String houseNo;
    private String houseFrame;
    /**
     * The only floating-point field; it is parcelled with writeDouble and readDouble, unlike the
     * string fields.
     */
    private double houseArea;
    private String pic;
    private String floorUse;
    private String houseUse;

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public void setHouseFrame(String houseFrame) {
        this.houseFrame = houseFrame;
    }

    public double getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(double houseArea) {
        this.houseArea = houseArea;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getFloorUse() {
        return floorUse;
    }

    public void setFloorUse(String floorUse) {
        this.floorUse = floorUse;
    }

    public String getHouseUse() {
        return houseUse;
    }

    public void setHouseUse(String houseUse) {
        this.houseUse = houseUse;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: modelId, houseNo, houseFrame, houseArea, pic, floorUse, floor, houseUse. Each
        // read in the constructor must take the same position and type.
        dest.writeInt(this.modelId);
        dest.writeString(this.houseNo);
        dest.writeString(this.houseFrame);
        dest.writeDouble(this.houseArea);
        dest.writeString(this.pic);
        dest.writeString(this.floorUse);
        // floor goes here, seventh, not in its declared position, and the constructor reads it at
        // the same seventh step.
        dest.writeString(this.floor);
        dest.writeString(this.houseUse);
    }

    public Model() {
    }

    /**
     * Mirrors writeToParcel position by position, including reading floor after floorUse.
     */
    protected Model(Parcel in) {
        this.modelId = in.readInt();
        this.houseNo = in.readString();
        this.houseFrame = in.readString();
        this.houseArea = in.readDouble();
        this.pic = in.readString();
        this.floorUse = in.readString();
        this.floor = in.readString();
        this.houseUse = in.readString();
    }

    /**
     * Found through Model's class loader when ModelList.readList rebuilds each element.
     */
    public static final Parcelable.Creator<Model> CREATOR = new Parcelable.Creator<Model>() {
        @Override
        public Model createFromParcel(Parcel source) {
            return new Model(source);
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };
}
