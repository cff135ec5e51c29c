// Stand-in for BeeCloud BCCallback: the result of a request.
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
