/*
 * Receives the loaded launch-page configuration, or the error code when loading it fails.
 */
package cn.dalberex.qianhai.feature.welcome;

import cn.dalberex.qianhai.model.res.StartPageRes;

import mvp.BaseView2;

public interface StartPageView extends BaseView2 {

    void onStartPageLoaded(StartPageRes startPage);

    void onLoadError(String code);
}
