// Stand-in for RongCloud Push PushType: the channel a push came by.
package io.rong.push;

public enum PushType {
    RONG, XIAOMI, MEIZU, VIVO
}
