package contracts;

import cn.dalberex.qianhai.model.res.BasModeListRes;

import mvp.BaseView2;

/**
 * Callbacks for the user's own scene modes.
 */
public interface ModeEditListView extends BaseView2 {

    /**
     * Called with the loaded list; onLoadFailed gets the error text instead.
     */
    void showModes(BasModeListRes res);

    void onLoadFailed(String msg);
}
