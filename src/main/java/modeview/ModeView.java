package modeview;

import cn.dalberex.qianhai.model.res.BasModeHomeListRes;

import mvp.BaseView2;

/**
 * Callbacks for the scene modes of a region and for applying one of them.
 */
public interface ModeView extends BaseView2 {

    /**
     * Called with the region's modes from loadModes.
     */
    void onModesLoaded(BasModeHomeListRes res);

    /**
     * Reports a failed loadModes; applying a mode reports through onOperateModeFail.
     */
    void onModeError(String msg);

    /**
     * The mode was applied to the region.
     */
    void onCommandSuccess();

    /**
     * The mode could not be applied to the region.
     */
    void onOperateModeFail(String msg);
}
