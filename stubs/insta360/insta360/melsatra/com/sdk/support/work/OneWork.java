// Stand-in for the 360-camera SDK's OneWork: a work shot by the ONE camera, made of local files.
package insta360.melsatra.com.sdk.support.work;

import insta360.melsatra.com.sdk.support.IWork;

public class OneWork implements IWork {
    private LocalWork localWork;

    public void setLocalWork(LocalWork localWork) {
        this.localWork = localWork;
    }

    @Override
    public String[] getUrls() {
        return localWork == null ? new String[0] : localWork.getUrls();
    }
}
