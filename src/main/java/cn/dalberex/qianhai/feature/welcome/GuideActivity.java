/*
 * Shows four onboarding pages in a swipeable pager with a dot indicator, then leads on to
 * WelcomeActivity. The pages are GuideFragment instances 0 to 3. On the last page the start button
 * replaces the indicator, and tapping it opens WelcomeActivity and finishes this screen, so back
 * does not return to the guide.
 */
package cn.dalberex.qianhai.feature.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.guide_indicator)
    CircleIndicator mIndicator;

    @BindView(R.id.guide_view_pager)
    ViewPager mViewPager;


    @BindView(R.id.tv_start)
    TextView mTvStart;

    @Override
    protected void initAll() {
        super.initAll();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(GuideFragment.newInstance(0));
        fragmentList.add(GuideFragment.newInstance(1));
        fragmentList.add(GuideFragment.newInstance(2));
        fragmentList.add(GuideFragment.newInstance(3));
        mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragmentList));
        mIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The 3 is the last page index and must change with the page count; this callback
                // does not fire for the initially shown page, so the layout decides the starting
                // visibility.
                mTvStart.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                mIndicator.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTvStart.setOnClickListener(this::openWelcome);
    }

    private void openWelcome(View view) {
        startActivity(new Intent(context, WelcomeActivity.class));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @SuppressLint("WrongConstant")
    private static class PageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        private PageAdapter(FragmentManager fm, List<Fragment> fragments) {
            // Only the visible fragment reaches the resumed state; neighbouring pages stay
            // started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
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
            // Every page reports an empty title.
            return "";
        }


    }
}
