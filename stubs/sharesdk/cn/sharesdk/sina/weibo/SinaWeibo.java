// Stand-in for ShareSDK SinaWeibo: sharing to Weibo; no Weibo client or account is set up here.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable clientMissing() {
        return new IllegalStateException("no Weibo client");
    }
}
