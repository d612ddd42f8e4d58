// Stand-in for the Umeng share SDK (not served): only the members this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** No share is started through it here, so there is no share result to hand on. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
