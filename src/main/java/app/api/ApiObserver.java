/*
 * Observer that sends an ApiResult either to onSuccess with its data or to fail. Both server
 * errors and stream errors go through fail, which passes the message through
 * UserSession.handleLoginError before onFailure receives it. onFailure calls onError(String,
 * String) by default, so subclasses may override either one.
 */
package app.api;

import cn.dalberex.qianhai.net.ApiResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理返回结果：成功交给 onSuccess，失败（含登录失效）交给 onFailure / onError（消息在前，错误码在后）
 */
public abstract class ApiObserver<T> implements Observer<ApiResult<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResult<T> result) {
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            fail(result.getMsg(), result.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Every upstream error is reported with code "-1" and a fixed message, whatever its cause.
        fail("网络异常，请稍后重试", "-1");
    }

    @Override
    public void onComplete() {
    }

    private void fail(String msg, String code) {
        onFailure(UserSession.getInstance().handleLoginError(code, msg), code);
    }

    public abstract void onSuccess(T data);

    public void onFailure(String msg, String code) {
        onError(msg, code);
    }

    public void onError(String msg, String code) {
    }
}
