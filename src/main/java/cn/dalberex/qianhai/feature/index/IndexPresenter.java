/*
 * Loads the home data for an attached IndexView: the index request goes through the shared API
 * client, success is passed to showIndex and failure to showLoadError with the server message.
 */
package cn.dalberex.qianhai.feature.index;

import cn.dalberex.qianhai.model.res.IndexRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import mvp.BasePresenter;

import util.RxTransformers;

public class IndexPresenter extends BasePresenter<IndexView> {

    public void loadIndex() {
        ApiClient.getInstance().getApi()
                .getIndex()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<IndexRes>() {
                    @Override
                    public void onSuccess(IndexRes res) {
                        // getView is checked in each callback because the answer can arrive after
                        // the view was detached, in which case it is dropped.
                        if (IndexPresenter.this.getView() != null) {
                            IndexPresenter.this.getView().showIndex(res);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        if (IndexPresenter.this.getView() != null) {
                            IndexPresenter.this.getView().showLoadError(message);
                        }
                    }
                });
    }

}
