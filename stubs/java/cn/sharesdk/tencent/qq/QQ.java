// Stand-in for ShareSDK (cn.sharesdk): the QQ platform's name.
package cn.sharesdk.tencent.qq;

/**
 * Name of the QQ share target.
 */
public class QQ {
    public static final String NAME = "QQ";
}
