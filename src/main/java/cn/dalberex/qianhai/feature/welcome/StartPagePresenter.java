/*
 * Fetches the launch-page configuration, running the request on the IO scheduler and delivering
 * callbacks on the Android main thread. A success passes the whole StartPageRes to the view, and
 * an error passes only its code; both are dropped when no view is attached.
 */
package cn.dalberex.qianhai.feature.welcome;

import cn.dalberex.qianhai.model.res.StartPageRes;

import app.api.ApiClient;
import app.api.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mvp.BasePresenter;

public class StartPagePresenter extends BasePresenter<StartPageView> {

    public void loadStartPage() {
        ApiClient
                .getInstance()
                .getApi()
                .getLaunchPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<StartPageRes>() {
                    @Override
                    public void onError(String message, String code) {
                        if (getView() != null) {
                            // The message text is discarded here, so views only ever see the code.
                            getView().onLoadError(code);
                        }
                    }

                    @Override
                    public void onSuccess(StartPageRes startPageRes) {
                        if (getView() != null) {
                            getView().onStartPageLoaded(startPageRes);
                        }
                    }
                });
    }
}
