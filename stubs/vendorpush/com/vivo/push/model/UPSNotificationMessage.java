// Stand-in for Vivo push UPSNotificationMessage: a notification that was pushed.
package com.vivo.push.model;

/**
 * Empty, unlike the library's message.
 */
public class UPSNotificationMessage {
}
