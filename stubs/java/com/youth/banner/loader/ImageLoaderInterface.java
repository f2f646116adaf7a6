// Stand-in for youth Banner (com.youth.banner): makes a page view and shows an image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Creates the view of one banner page and loads an image path into it.
 */
public interface ImageLoaderInterface<T extends View> {
    /**
     * Unlike the library's interface, this one does not extend Serializable.
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
