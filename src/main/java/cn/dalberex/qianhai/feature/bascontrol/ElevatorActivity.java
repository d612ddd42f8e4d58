/*
 * Screen titled "呼梯" that shows the floor page inside fl_container under a custom toolbar; launch
 * starts it with a plain intent carrying no extras.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.feature.bascontrol.floor.FloorFragment;
import cn.dalberex.qianhai.view.CustomToolbar;

public class ElevatorActivity
        extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;

    /**
     * The intent has no FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context; on Android,
     * starting from a non-Activity context without that flag fails.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ElevatorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

        super.initData();

        mToolbar.setTitle("呼梯");
    }

    @Override
    protected void initAll() {

        // replace removes any fragment already in fl_container, so running this again swaps the
        // page rather than stacking a second one.
        super.initAll();
        // 在容器中显示楼层页面
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, FloorFragment.newInstance())
                .commit();
    }

    @Override
    public int getLayoutId() {
        // The layout must hold both the toolbar and fl_container.
        return R.layout.activity_elevator;
    }
}
