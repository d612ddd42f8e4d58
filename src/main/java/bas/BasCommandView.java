package bas;

import mvp.BaseView2;

/**
 * Callbacks for a device command.
 */
public interface BasCommandView extends BaseView2 {

    /**
     * This is called only while the view is attached.
     */
    void onCommandSuccess();

    void onCommandFail(String msg);
}
