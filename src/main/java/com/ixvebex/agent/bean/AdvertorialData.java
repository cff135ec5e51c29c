/*
 * Holds one shareable news item (link, counts, ids, text, images and a promotion flag) and lets
 * Android move it between components through a Parcel. writeToParcel flattens the twelve fields in
 * a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Values set through the getters and setters are the ones rebuilt on the other side. The
 * no-argument constructor leaves strings null and ints 0.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  @function 转发热门资讯实体
 *
 */
public class AdvertorialData implements  Parcelable{

    private String mUrl;

    private int shareCount;//分享数

    private int newsId;//资讯ID

    private String addTime;//增加时间

    private int siteId;//站点id

    private String photo;//资讯图片

    private String description;//资讯介绍

    private String mediaHead;//资讯头像

    private String title;//资讯标题

    private String mediaName;//媒体名称

    private int popularize;//是否推广 0未推广 1推广

    private String shareUrl;//分享地址


    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMediaHead() {
        return mediaHead;
    }

    public void setMediaHead(String mediaHead) {
        this.mediaHead = mediaHead;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getPopularize() {
        return popularize;
    }

    public void setPopularize(int popularize) {
        this.popularize = popularize;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag is needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. Strings and ints are interleaved, so reading them out of
     * step would give wrong values. A new field must go at the same position here and in the
     * Parcel constructor. Null strings are allowed and come back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mUrl);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.newsId);
        dest.writeString(this.addTime);
        dest.writeInt(this.siteId);
        dest.writeString(this.photo);
        dest.writeString(this.description);
        dest.writeString(this.mediaHead);
        dest.writeString(this.title);
        dest.writeString(this.mediaName);
        dest.writeInt(this.popularize);
        dest.writeString(this.shareUrl);
    }

    public AdvertorialData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so
     * instances come from CREATOR or from subclasses.
     */
    protected AdvertorialData(Parcel in) {
        this.mUrl = in.readString();
        this.shareCount = in.readInt();
        this.newsId = in.readInt();
        this.addTime = in.readString();
        this.siteId = in.readInt();
        this.photo = in.readString();
        this.description = in.readString();
        this.mediaHead = in.readString();
        this.title = in.readString();
        this.mediaName = in.readString();
        this.popularize = in.readInt();
        this.shareUrl = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<AdvertorialData> CREATOR = new Creator<AdvertorialData>() {
        @Override
        public AdvertorialData createFromParcel(Parcel source) {
            return new AdvertorialData(source);
        }

        // Returns an array of nulls, sized for the caller to fill.
        @Override
        public AdvertorialData[] newArray(int size) {
            return new AdvertorialData[size];
        }
    };
}
