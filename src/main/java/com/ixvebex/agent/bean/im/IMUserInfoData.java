package com.ixvebex.agent.bean.im;

public class IMUserInfoData {

    private String userId;
    private String name;
    private String portraitUri;

    public IMUserInfoData(String userId, String name, String portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }
}
