package area;

import cn.dalberex.qianhai.model.res.AreaRes;

import mvp.BaseView2;

/**
 * Callbacks for the floors and areas of an enterprise, with the map page.
 */
public interface AreaView extends BaseView2 {

    /**
     * This is called only while the view is attached.
     */
    void onAreaListSuccess(AreaRes res);

    void onAreaListFail(String msg);
}
