// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view a RefreshLayout shows at its top while refreshing. */
public interface RefreshHeader {

    View getView();
}
