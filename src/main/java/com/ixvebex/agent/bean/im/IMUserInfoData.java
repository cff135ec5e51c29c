/*
 * Wraps the chat kit's UserInfo: the constructor builds it from an id, a name and a parsed
 * portrait Uri, and the id and name are read back from it.
 */
package com.ixvebex.agent.bean.im;

import android.net.Uri;

import io.rong.imlib.model.UserInfo;

/** A user of IMTestActivity's list: the chat kit's UserInfo, with the portrait address as given. */
public class IMUserInfoData {

    private final UserInfo userInfo;
    private final String portraitUri;

    /**
     * portraitUri must not be null, since Uri.parse rejects null; the raw string is kept so
     * getPortraitUri returns exactly what was passed in.
     */
    public IMUserInfoData(String userId, String name, String portraitUri) {
        this.userInfo = new UserInfo(userId, name, Uri.parse(portraitUri));
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userInfo.getUserId();
    }

    public String getName() {
        return userInfo.getName();
    }

    public String getPortraitUri() {
        return portraitUri;
    }
}
