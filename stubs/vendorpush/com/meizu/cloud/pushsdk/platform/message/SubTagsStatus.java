// Stand-in for Meizu push SubTagsStatus: a status report of the push service.
package com.meizu.cloud.pushsdk.platform.message;

/**
 * Empty, unlike the library's status.
 */
public class SubTagsStatus {
}
