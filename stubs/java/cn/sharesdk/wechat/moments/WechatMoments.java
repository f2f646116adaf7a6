// Stand-in for ShareSDK (cn.sharesdk): the WechatMoments platform's name.
package cn.sharesdk.wechat.moments;

/**
 * Name of the WechatMoments share target.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
