/*
 * Fetches the company user list for the member picker. The request runs on the io scheduler and
 * its result is delivered on the Android main thread to the attached view. Both callbacks first
 * check getView() for null, so a response that arrives after the view has detached is dropped.
 */
package cn.dalberex.qianhai.feature.member;

import app.api.ApiClient;
import app.api.ApiObserver;

import cn.dalberex.qianhai.model.req.CompanyUserReq;
import cn.dalberex.qianhai.model.res.CompanyUserRes;

import mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class MemberPresenter extends BasePresenter<MemberView> {
    /**
     * The request body is passed through unchanged. MemberSelectActivity sends an empty
     * CompanyUserReq.
     */
    public void loadCompanyUsers(CompanyUserReq body) {
        ApiClient.getInstance().getApiService()
                .getCompanyUsers(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CompanyUserRes>() {
                    @Override
                    public void onSuccess(CompanyUserRes companyUserRes) {
                        if (getView() != null) {
                            getView().onLoadSuccess(companyUserRes);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String errCode) {
                        if (getView() != null) {
                            // Passes errCode, not msg, to onLoadFailed.
                            getView().onLoadFailed(errCode);
                        }
                    }
                });
    }
}
