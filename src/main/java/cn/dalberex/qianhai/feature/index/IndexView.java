/*
 * Callbacks through which IndexPresenter delivers the index response or a load error message.
 */
package cn.dalberex.qianhai.feature.index;

import cn.dalberex.qianhai.model.res.IndexRes;

import mvp.BaseView2;

public interface IndexView extends BaseView2 {

    void showIndex(IndexRes res);

    void showLoadError(String message);
}
