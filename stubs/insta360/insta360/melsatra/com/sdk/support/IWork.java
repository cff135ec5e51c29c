// Stand-in for the 360-camera SDK's IWork: a piece of work (the camera's picture files) that the
// SDK plays, stitches and exports.
package insta360.melsatra.com.sdk.support;

public interface IWork {
    /** The local files of the work. */
    String[] getUrls();
}
