/*
 * Collects an enterprise name, the applicant's real name and an optional note, and submits them as
 * a certification request. Typing in the name field queries the server for matching enterprises
 * and lists them in a drop-down popup under the field. Choosing a match fills the field and
 * records it as selectedEnterpriseName, so the resulting text change does not search again. The
 * text watcher, the search callback and the item click share the popup, its adapter and
 * enterpriseList. A successful submit closes the screen.
 */
package cn.dalberex.qianhai.feature.mine.enterprise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.api.ApiClient;
import app.api.ApiObserver;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.feature.mine.adapter.EnterpriseNamePopupAdapter;
import cn.dalberex.qianhai.model.req.SaveCertificateReq;
import cn.dalberex.qianhai.model.res.EnterpriseListRes;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.LoadingDialog2;
import cn.dalberex.qianhai.view.MaxHeightRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;
import util.InputFilterUtils;
import util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 企业认证
 */
public class EnterpriseCertActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.et_enterprise_name)
    EditText mEtEnterpriseName;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_extra_info)
    EditText mEtExtraInfo;
    @BindView(R.id.tv_extra_txt_num)
    TextView mTvExtraTxtNum;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Created in initPopup. It holds enterpriseList as its data and receives the typed keyword
     * before each search.
     */
    private EnterpriseNamePopupAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Backing list for the popup. It is cleared before each accepted search result, and whenever
     * the field is emptied or matches the picked name.
     */
    private List<EnterpriseListRes.ListBean> enterpriseList = new ArrayList<>();
    /**
     * Last name picked from the popup; text equal to it is not searched again.
     */
    private String selectedEnterpriseName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_cert;
    }

    private void initView() {
        mToolbar.setTitle("企业认证");
        // The name fields are capped at 20 characters and the note at 100, which matches the
        // counter's denominator.
        mEtEnterpriseName.setFilters(InputFilterUtils.lengthFilters(20));
        mEtUserName.setFilters(InputFilterUtils.lengthFilters(20));
        mEtExtraInfo.setFilters(InputFilterUtils.lengthFilters(100));
        mEtExtraInfo.addTextChangedListener(new TextWatcher() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current note length; for example, 37 typed characters display 37/100字.
                mTvExtraTxtNum.setText(String.format("%d/100字", s.toString().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtEnterpriseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Non-empty text that differs from the picked name starts a search. For example,
                // picking an item sets the text to that name, so this check sees equal strings and
                // takes the else branch instead, clearing the list and closing the popup. Typing
                // one more character makes the strings differ and searches again. An emptied field
                // also takes the else branch.
                if (str.length() > 0 && !TextUtils.equals(selectedEnterpriseName, str)) {
                    // The adapter must already exist here, so initPopup has to run before the
                    // first text change.
                    adapter.setKeyword(str);
                    searchEnterpriseName(str);
                } else {
                    enterpriseList.clear();
                    dismissPopup();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each keystroke issues its own request. Failures are ignored and leave any open popup as it
     * is.
     */
    private void searchEnterpriseName(String enterpriseName) {
        ApiClient.getInstance().getApiService().getEnterprises(enterpriseName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EnterpriseListRes>() {
                    @Override
                    public void onError(String msg, String code) {
                    }

                    @Override
                    public void onSuccess(EnterpriseListRes res) {
                        // A reply for text the field no longer holds (typed on or a suggestion
                        // picked while the request ran) is dropped.
                        if (!TextUtils.equals(enterpriseName, mEtEnterpriseName.getText().toString())) {
                            return;
                        }
                        // The list is cleared before refilling, so old matches never mix with new
                        // ones. An empty or missing list closes the popup.
                        enterpriseList.clear();
                        if (res.getList() != null && res.getList().size() > 0) {
                            if (TextUtils.isEmpty(mEtEnterpriseName.getText().toString())) {
                                return;
                            }
                            enterpriseList.addAll(res.getList());
                            adapter.setNewData(enterpriseList);
                            showPopup();
                        } else {
                            dismissPopup();
                        }
                    }
                });
    }

    private void showPopup() {
        // Opens the popup only if it is not already showing, 15dp below the name field; later
        // results just refresh the adapter.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(mEtEnterpriseName, 0, DensityUtils.dp2px(15.0f));
        }
    }

    /**
     * initView registers the watchers before initPopup creates the adapter and popup that they
     * use. This works only because no text change happens between the two calls.
     */
    @Override
    protected void initAll() {
        super.initAll();
        initView();
        initPopup();
        mBtnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void initPopup() {
        View v = getLayoutInflater().inflate(R.layout.popup_enterprise_name, null);
        // The guard builds the popup, adapter and listeners only once, though the layout is still
        // inflated on every call.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            MaxHeightRecyclerView recyclerView = v.findViewById(R.id.rv_enterprise_name);
            // The popup is neither focusable nor closed by outside touches, so the name field
            // keeps focus and input while suggestions show. It is closed by the watcher, an item
            // click, an empty search result or onTouchEvent.
            popupWindow.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new EnterpriseNamePopupAdapter(enterpriseList);
            adapter.setOnItemClickListener(this::onEnterpriseItemClick);
            recyclerView.setAdapter(adapter);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(EnterpriseCertActivity::onPopupDismissed);
        }
    }

    private void onEnterpriseItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The name is recorded before setText so the watcher treats the change as a selection, not
        // new input.
        selectedEnterpriseName = enterpriseList.get(position).getEnterpriseName();
        mEtEnterpriseName.setText(selectedEnterpriseName);
        // Moves the cursor to the end of the inserted name.
        mEtEnterpriseName.setSelection(mEtEnterpriseName.getText().length());
        dismissPopup();
    }

    private static void onPopupDismissed() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes closes the suggestions.
        dismissPopup();
        return super.onTouchEvent(event);
    }

    /**
     * Enterprise name and real name are required and checked in that order, with a toast for the
     * first one missing. The note may be empty.
     */
    private void onSubmitClick(View v) {
        String enterpriseName = mEtEnterpriseName.getText().toString();
        String realName = mEtUserName.getText().toString();
        String remark = mEtExtraInfo.getText().toString();
        if (TextUtils.isEmpty(enterpriseName)) {
            ToastUtils.show("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show("请输入真实姓名");
            return;
        }
        saveCertificate(new SaveCertificateReq(enterpriseName, realName, remark));
        // The loading dialog is dismissed in both result callbacks of saveCertificate.
        LoadingDialog2.getInstance(context).show();
    }

    private void saveCertificate(SaveCertificateReq req) {
        ApiClient.getInstance().getApiService().saveCertificate(req)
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
                        // On success the form closes, and the status page reloads in its onResume.
                        LoadingDialog2.getInstance(context).dismiss();
                        ToastUtils.show("提交成功");
                        finish();
                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EnterpriseCertActivity.class));
    }
}
