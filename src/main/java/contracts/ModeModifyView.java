package contracts;

import cn.dalberex.qianhai.model.req.ModeSaveReq;

import mvp.BaseView2;

/**
 * Callbacks for loading, saving and deleting one scene mode.
 */
public interface ModeModifyView extends BaseView2 {

    /**
     * The detail arrives as ModeSaveReq, the same type used when saving.
     */
    void onModeDetailLoaded(ModeSaveReq info);

    void onDetailFailed(String msg);

    void onSaveSuccess();

    void onSaveFailed(String msg);

    void onDeleteSuccess();

    void onDeleteFailed(String msg);
}
