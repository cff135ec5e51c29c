// Stand-in for ShareSDK WechatClientNotExistException: WeChat is not installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
