// Stand-in for ShareSDK (cn.sharesdk): the Wechat platform's name.
package cn.sharesdk.wechat.friends;

/**
 * Name of the Wechat share target.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
