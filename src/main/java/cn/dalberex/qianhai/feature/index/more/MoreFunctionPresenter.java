/*
 * Runs two independent requests on the shared API client, each using the schedulers from
 * RxTransformers, and passes the outcome to the attached view. Loading the catalogue ends in
 * onGetFunctionsSuccess or onGetFunctionsError; saving ends in onModifySuccess or onModifyError.
 * Neither call depends on the other having run first.
 */
package cn.dalberex.qianhai.feature.index.more;

import cn.dalberex.qianhai.model.req.FunctionModifyReq;
import cn.dalberex.qianhai.model.res.MoreFunctionRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

/**
 * Loads my functions with the catalogue, and saves my functions in order.
 */
public class MoreFunctionPresenter extends BasePresenter<MoreFunctionView> {

    public void loadFunctions() {
        ApiClient.getInstance().getApi().getMoreFunctions()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<MoreFunctionRes>() {
                    @Override
                    public void onSuccess(MoreFunctionRes res) {
                        // The view may have detached while the request ran; with a null view the
                        // result is dropped without notice.
                        if (getView() != null) {
                            getView().onGetFunctionsSuccess(res);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onGetFunctionsError(msg);
                        }
                    }
                });
    }

    /**
     * The request body alone decides what is saved and in what order; the reply has no body, so
     * success only signals the view.
     */
    public void modifyFunctions(FunctionModifyReq req) {
        ApiClient.getInstance().getApi().editMyApplication(req)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        if (getView() != null) {
                            getView().onModifySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        if (getView() != null) {
                            getView().onModifyError(msg);
                        }
                    }
                });
    }
}
