/*
 * Shows the user's enterprise certification status and the actions allowed for it. Every onResume,
 * and every UserInfoChangeEvent from the event bus, puts the status view into loading and fetches
 * the certificate. renderCertificate then maps the returned status code onto the name, state, tips
 * and the two buttons, and stores the certificate id. The cancel dialog later sends that id to
 * cancelCertificateCheck, whose success triggers the same reload. The apply button opens
 * EnterpriseCertActivity, and coming back from it reloads through onResume.
 */
package cn.dalberex.qianhai.feature.mine.enterprise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import app.api.ApiClient;
import app.api.ApiObserver;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.event.UserInfoChangeEvent;
import cn.dalberex.qianhai.model.req.CancelCheckReq;
import cn.dalberex.qianhai.model.res.CertificateRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.dialog.DasConfirmDialog;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import bus.EventBus;

import util.StringUtils;
import util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 企业认证
 */
public class EnterpriseActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.tv_enterprise_name)
    TextView mTvEnterpriseName;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.btn_submit)
    Button mBtnApply;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    /**
     * Id from the most recent successful load. It stays null until renderCertificate has run with
     * a non-null response, and it is the id sent when a review is cancelled.
     */
    private String certificateId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Retry in the error layout repeats the load that failed.
        mMvLoad.setOnRetryClickListener(this::onRetryClick);
    }

    @Override
    protected void initAll() {
        super.initAll();
        // Apply opens the certification form; cancel asks for confirmation before any request is
        // made.
        mBtnApply.setOnClickListener(this::onApplyClick);
        mBtnCancel.setOnClickListener(this::onCancelClick);

    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("企业认证");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The returned disposable joins the shared disposables container. Events are handled on
        // the main thread because the handler touches views.
        disposables.add(EventBus.getDefault().toObservable(UserInfoChangeEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoChanged));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the status after returning from the form or any other
        // screen, not only on first launch.
        mMvLoad.showLoading();
        loadCertificate();
    }

    /**
     * Reacts to a user info change by rerunning onResume, which calls the superclass resume again
     * and then reloads the certificate.
     */
    private void onUserInfoChanged(UserInfoChangeEvent event) throws Exception {
        onResume();
    }

    private void onCancelClick(View view) {
        showCancelConfirmDialog();
    }

    private void showCancelConfirmDialog() {
        // Two-button confirmation drawn at 90% of the width. Only the confirm branch does
        // anything; choosing cancel leaves the review untouched.
        DasConfirmDialog dialog = new DasConfirmDialog(context);
        dialog.setContent("确定要取消审核吗？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.setConfirmListener(new DasConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The shared loading dialog shown here is dismissed in both callbacks of
                // cancelCertificateCheck.
                LoadingDialog2.getInstance(context).show();
                cancelCertificateCheck(certificateId);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.showWithWidth(0.9f);
    }

    /**
     * Opens this screen from any context. newIntent below builds the same intent without starting
     * it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EnterpriseActivity.class));
    }

    private void cancelCertificateCheck(String certificateId) {
        // Sends the cancel request off the main thread. On success the screen goes back to loading
        // and fetches the certificate again to show the new status. On failure the server message
        // is toasted and the current view stays.
        ApiClient.getInstance().getApiService().cancelCertificateCheck(new CancelCheckReq(certificateId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onError(String msg, String code) {
                        LoadingDialog2.getInstance(context).dismiss();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(Void res) {
                        LoadingDialog2.getInstance(context).dismiss();
                        mMvLoad.showLoading();
                        loadCertificate();
                    }
                });
    }

    private void loadCertificate() {
        // Fetches the current certificate; callers show the loading state first. An error replaces
        // the content with the error layout, whose retry button leads back here through
        // onRetryClick.
        ApiClient.getInstance().getApiService().getCertificate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CertificateRes>() {
                    @Override
                    public void onError(String msg, String code) {
                        mMvLoad.showError(R.layout.layout_error_view);
                    }

                    @Override
                    public void onSuccess(CertificateRes res) {
                        mMvLoad.showContent();
                        renderCertificate(res);
                    }
                });
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, EnterpriseActivity.class);
    }

    @SuppressLint("SetTextI18n")
    private void renderCertificate(CertificateRes res) {
        // A successful call with no body is treated like a failed load.
        if (res == null) {
            mMvLoad.showError(R.layout.layout_error_view);
            return;
        }
        this.certificateId = res.getId();
        // Status codes map to four layouts. 1 and 6 show the not-certified prompt with the apply
        // button. 2 shows the in-review state with only the cancel button. 3 and 4 show the
        // failure state with the server's reason and a reapply button. 5 shows the certified state
        // with no buttons. Any other code leaves the views as they were.
        switch (res.getStatus()) {
            case 1://未认证
            case 6://未认证
                mTvEnterpriseName.setText("您还未进行企业认证");
                mTvState.setVisibility(View.GONE);
                mTvTips.setText("更多功能，认证后即可体验");
                mBtnApply.setVisibility(View.VISIBLE);
                mBtnApply.setText("去认证");
                mBtnCancel.setVisibility(View.GONE);
                break;

            case 2://正在审核
                mTvEnterpriseName.setText(StringUtils.nullToEmpty(res.getEnterpriseName()));
                mTvState.setVisibility(View.VISIBLE);
                mTvState.setText("审核中");
                mTvState.setTextColor(getResources().getColor(R.color.orange2));
                mTvTips.setText("您的认证申请已提交，请耐心等候");
                mBtnApply.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.VISIBLE);
                break;

            case 3://审核失败
            case 4://审核失败
                mTvEnterpriseName.setText(StringUtils.nullToEmpty(res.getEnterpriseName()));
                mTvState.setVisibility(View.VISIBLE);
                mTvState.setText("审核失败");
                mTvState.setTextColor(getResources().getColor(R.color.red));
                mTvTips.setText("失败原因：" + res.getReason());
                mBtnApply.setVisibility(View.VISIBLE);
                mBtnApply.setText("重新认证");
                mBtnCancel.setVisibility(View.GONE);
                break;

            case 5://已认证
                mTvEnterpriseName.setText(StringUtils.nullToEmpty(res.getEnterpriseName()));
                mTvState.setVisibility(View.VISIBLE);
                mTvState.setText("已认证");
                mTvState.setTextColor(getResources().getColor(R.color.green2));
                mTvTips.setVisibility(View.GONE);
                mBtnApply.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
                break;

        }
    }

    private void onRetryClick(View v) {
        mMvLoad.showLoading();
        loadCertificate();
    }

    /**
     * Opens the form; when it closes, onResume here reloads the status.
     */
    private void onApplyClick(View v) {
        EnterpriseCertActivity.start(context);
    }
}
