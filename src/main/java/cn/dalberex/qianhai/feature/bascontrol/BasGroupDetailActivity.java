/*
 * Screen that shows one group of a building control system. start packs the system id, type and
 * group name into the intent, and initAll reads them back to set the toolbar title and choose the
 * detail fragment.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.feature.bascontrol.fragment.LampGroupDetailFragment;
import cn.dalberex.qianhai.view.CustomToolbar;

/**
 * 楼控系统组详情
 */
public class BasGroupDetailActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  CustomToolbar mToolbar;

  /**
   * The deviceName argument is stored under "group_name" and later becomes the toolbar title,
   * while systemType is stored under "device_type".
   */
  public static void start(Context context, String systemId, String systemType, String deviceName) {
    Intent starter = new Intent(context, BasGroupDetailActivity.class);
    starter.putExtra("system_id", systemId);
    starter.putExtra("device_type", systemType);
    starter.putExtra("group_name", deviceName);
    context.startActivity(starter);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_bas_group_detail;
  }

  @Override protected void initAll() {
    super.initAll();
    String title = getIntent().getStringExtra("group_name");
    String systemId = getIntent().getStringExtra("system_id");
    String systemType = getIntent().getStringExtra("device_type");
    mToolbar.setTitle(title);
    // Only the "lamp" type places a fragment in fl_container. For any other type the container
    // stays empty.
    if (TextUtils.equals(systemType, "lamp")) {
      //灯控系统子设备
      getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, LampGroupDetailFragment.newInstance(systemId))
          .commit();
    }
  }
}
