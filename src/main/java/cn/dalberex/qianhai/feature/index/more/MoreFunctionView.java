package cn.dalberex.qianhai.feature.index.more;

import cn.dalberex.qianhai.model.res.MoreFunctionRes;

import mvp.BaseView2;

/**
 * Callbacks for loading the function catalogue and saving my functions.
 */
public interface MoreFunctionView extends BaseView2 {

    /**
     * Receives the whole reply, my functions and the catalogue together.
     */
    void onGetFunctionsSuccess(MoreFunctionRes moreFunctionRes);

    void onGetFunctionsError(String message);

    void onModifySuccess();

    void onModifyError(String message);
}
