/*
 * Hosts a four-page ViewPager of MyMeetingFragment lists under a TabLayout, each page filtered by
 * its own select type (0, 3, 4, 1 in tab order). Selecting a tab restyles its label and posts a
 * RefreshMeetingEvent carrying that page's select type on the EventBus, so only the matching
 * fragment reloads. The page order in initView, the titles array and the position-to-type chain in
 * onTabSelected must stay aligned, because tab position i is both the fragment index and the title
 * index.
 */
package cn.dalberex.qianhai.feature.meeting.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.event.RefreshMeetingEvent;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import bus.EventBus;

public class MyMeetingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Page fragments in tab order; the adapter holds this same list, so index i here is page i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * One title per page; its length must equal the fragments count because getPageTitle indexes
     * it by page position.
     */
    private String[] titles = new String[]{"全部", "未开始", "正在进行", "已结束"};

    /**
     * Builds the launch intent without starting it, for callers that start the activity
     * themselves.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MyMeetingActivity.class);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyMeetingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("我的会议");
    }

    @Override
    protected void initAll() {
        super.initAll();
        // Runs after super.initAll, so the bound views are in place before tabs and pages are set
        // up.
        initView();
    }

    private void initView() {
        // Select type per page: page 0 gets 0, page 1 gets 3, page 2 gets 4, page 3 gets 1,
        // matching the labels in titles.
        fragments.add(MyMeetingFragment.newInstance(0));
        fragments.add(MyMeetingFragment.newInstance(3));
        fragments.add(MyMeetingFragment.newInstance(4));
        fragments.add(MyMeetingFragment.newInstance(1));

        for (int i = 0; i < titles.length; i++) {
            mTab.addTab(mTab.newTab().setText(titles[i]));
        }

        // Links tabs and pages, so a tap on a tab switches the page and a swipe selects the tab.
        mTab.setupWithViewPager(mViewPager);

        MeetingPagerAdapter pagerAdapter = new MeetingPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page created alongside the current one, so
        // switching tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(3);

        //第一个标签默认使用选中样式
        ((TextView) ((LinearLayout) ((LinearLayout) mTab.getChildAt(0)).getChildAt(0)).getChildAt(1))
                .setTextAppearance(context, R.style.TabLayoutTextSelectedStyle);

        // Label styles are swapped by walking TabLayout's internal views: child 0 is the tab
        // strip, its child at the tab position is the tab view, and that view's child 1 is the
        // TextView; this depends on the library's view layout.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //更改显示
                ((TextView) ((LinearLayout) ((LinearLayout) mTab.getChildAt(0)).getChildAt(tab.getPosition()))
                        .getChildAt(1)).setTextAppearance(context, R.style.TabLayoutTextSelectedStyle);

                // Maps the tab position back to the page's select type; for example, selecting
                // position 1 posts 3, which only the fragment created with newInstance(3) reacts
                // to.
                if (tab.getPosition() == 0) {
                    EventBus.getDefault().post(new RefreshMeetingEvent(0));
                } else if (tab.getPosition() == 1) {
                    EventBus.getDefault().post(new RefreshMeetingEvent(3));
                } else if (tab.getPosition() == 2) {
                    EventBus.getDefault().post(new RefreshMeetingEvent(4));
                } else if (tab.getPosition() == 3) {
                    EventBus.getDefault().post(new RefreshMeetingEvent(1));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) ((LinearLayout) ((LinearLayout) mTab.getChildAt(0)).getChildAt(tab.getPosition()))
                        .getChildAt(1)).setTextAppearance(context, R.style.TabLayoutTextStyle);
            }

            // Reselecting the current tab does nothing, so it triggers no reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_meeting_mine;
    }

    /**
     * Serves the prebuilt fragments and titles by position; it creates no fragments of its own.
     */
    private static class MeetingPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private String[] titles;

        private MeetingPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            // Only the visible page is resumed; the other kept pages stay at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when no fragment for that position is already
            // in the FragmentManager, so the prebuilt instance is used for the first creation.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
