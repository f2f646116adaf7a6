// Stand-in for Sophix hot-fix (com.taobao.sophix): patch queries.
package com.taobao.sophix;

import android.util.Log;

/**
 * No patch server exists here: a query finds no patch and nothing is loaded.
 */
public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        // This only logs; Sophix would ask its server for a patch and load it.
        Log.d("SophixManager", "no new patch");
    }
}
