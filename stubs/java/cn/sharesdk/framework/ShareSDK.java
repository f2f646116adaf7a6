// Stand-in for ShareSDK (cn.sharesdk): platform lookup.
package cn.sharesdk.framework;

/**
 * Gives the share target of a platform name.
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
