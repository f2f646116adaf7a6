// Stand-in for youth Banner (com.youth.banner): page tap listener.
package com.youth.banner.listener;

/**
 * Told the 0-based position of the tapped page.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
