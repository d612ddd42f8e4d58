/*
 * A screen that titles its toolbar and hosts a MessageNotifyFragment in fl_container. launch
 * starts it with a plain explicit Intent. initAll puts a fresh fragment instance into the
 * container and commits; that fragment handles all list loading and events.
 */
package cn.dalberex.qianhai.feature.message.notify;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.view.CustomToolbar;

public class NotifyMessageActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NotifyMessageActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_message;
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("消息资讯");
    }

    @Override
    protected void initAll() {
        super.initAll();
        MessageNotifyFragment notifyFragment = MessageNotifyFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace is used rather than add, so running initAll again swaps out the fragment instead
        // of stacking a second one.
        transaction.replace(R.id.fl_container, notifyFragment);
        transaction.commit();
    }

}
