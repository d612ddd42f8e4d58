package door;

import mvp.BaseView2;

/**
 * Callbacks for opening a building door.
 */
public interface OpenDoorView extends BaseView2 {

    /**
     * Called only while the presenter has this view attached.
     */
    void onDoorOpenSuccess();

    void onDoorOpenError(String message);
}
