// Stand-in for the 360-camera SDK's HdrResult: the outcome of a generate step.
package com.melsatra.insta360.sdk.hdr;

public class HdrResult {
}
