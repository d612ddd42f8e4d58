/*
 * Shows a guide page whose only action, the btn_bind button, closes it and returns to the caller;
 * it posts no event and sets no result.
 */
package cn.dalberex.qianhai.feature.card.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.view.CustomToolbar;

/**
 * 一卡通支付开通指引：开通在园区的支付系统办理，办好后回到一卡通页，那里重新查询支付状态
 */
public class PaymentGuideActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;

    /**
     * Builds a plain explicit intent with no extras, since the page needs no input.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PaymentGuideActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_guide;
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("开通指引");
    }

    @OnClick(R.id.btn_bind)
    public void onViewClick(View view) {
        finish();
    }
}
