/*
 * Callbacks for save and delete results, with separate success and error methods for each.
 */
package cn.dalberex.qianhai.feature.bascontrol.floor;

import mvp.BaseView2;

public interface FloorAddEditView extends BaseView2 {

    void onAddEditError(String msg);

    void onSuccess();

    void onDeleteSuccess();

    void onDeleteError(String msg);
}
