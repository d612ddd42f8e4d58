/*
 * Shows two pages of ToiletFragment2 in a ViewPager under a sliding tab strip, one created with
 * argument "1" and the other with "0", each titled from titles by the same index. initData sets
 * the toolbar title, and initAll builds the fragment list, attaches the inner adapter and then
 * links the tab strip to the pager.
 */
package cn.dalberex.qianhai.feature.bascontrol;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.feature.bascontrol.fragment.ToiletFragment2;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import util.DensityUtils;

public class ToiletActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.tl_tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    /**
     * getPageTitle indexes this array by page position, so its order and length must match the
     * fragments added in initAll.
     */
    private String[] titles = new String[]{"男士卫生间", "女士卫生间"};
    private ArrayList<Fragment> fragments;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ToiletActivity.class));
    }

    @Override
    protected void initData() {
        super.initData();
        mToolbar.setTitle("蹲位监测");
    }

    @Override
    protected void initAll() {
        super.initAll();
        // The adapter reads this list through getItem and getCount, so it must be filled before
        // setAdapter.
        fragments = new ArrayList<>();
        fragments.add(ToiletFragment2.newInstance("1"));
        fragments.add(ToiletFragment2.newInstance("0"));
        ToiletPagerAdapter pagerAdapter = new ToiletPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Half the screen width so that two tabs span the strip; for example, a width of 1080
        // gives 540 per tab.
        int tabWidth = DensityUtils.getScreenWidth(context) / 2;
        mTabLayout.setTabWidth(tabWidth);
        // Called after the pager has its adapter, because the tab strip takes its tab count and
        // titles from that adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    private class ToiletPagerAdapter extends FragmentPagerAdapter {
        private ToiletPagerAdapter(FragmentManager fm) {
            // With this behaviour only the page on screen reaches the resumed state, and the other
            // page is held at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
         * rebuilds pages rather than keeping them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_toilet_two;
    }
}
