package cn.dalberex.qianhai.feature.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.feature.login.TabItem;
import cn.dalberex.qianhai.model.res.UnReadMessageRes;
import cn.dalberex.qianhai.view.CommonDasTabLayout;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.api.UserSession;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import base.BaseFragment;
import bus.EventBus;

import util.ControlLogUtil;
import util.UnreadBadgeHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class MessageFragment extends BaseFragment implements MessageView {

    @BindView(R.id.tab_layout)
    CommonDasTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.mTv_msgNum)
    TextView mTvMsgNum;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.mTv_all_read)
    TextView mTvAllRead;

    private String[] titles = {"工作提醒"};

    private ArrayList<CustomTabEntity> tabList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private MessagePresenter presenter;
    private MarkAllReadPresenter allReadPresenter;

    private void initTabs() {
        fragments.add(MessageCommandFragment.newInstance(2));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(tabPagerAdapter);
        for (String title : titles) {
            tabList.add(new TabItem(title));
        }
        mTabLayout.setTabData(tabList);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        private TabPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int i) {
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mMvLoad.setOnRetryClickListener(this::onLoginClick);
    }

    private void onLoginClick(View view) {
        LoginActivity.start(mContext);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initTabs();
        ControlLogUtil.upload(ControlLogUtil.buildPageLog("1"));
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        presenter = new MessagePresenter();
        presenter.attachView(this);
        allReadPresenter = new MarkAllReadPresenter();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        Disposable refreshMsgNum = EventBus.getInstance()
                .toObservable(RefreshMsgNumEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshMsgNum);
        mDisposable.add(refreshMsgNum);
    }

    @Override
    public void showUnReadNum(UnReadMessageRes unReadMessageRes) {
        UnreadBadgeHelper.setUnreadNum(mTvMsgNum, unReadMessageRes.getUnReadNum());
    }

    @Override
    public void showUnReadNumError(String error) {
        UnreadBadgeHelper.setUnreadNum(mTvMsgNum, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UserSession.getInstance().isLoggedIn()) {
            mMvLoad.showError(R.layout.not_login);
            mTvAllRead.setVisibility(View.GONE);
        } else {
            mMvLoad.showContent();
            mTvAllRead.setVisibility(View.VISIBLE);
            presenter.getUnReadNum();
        }
    }

    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.mTv_all_read) {
            allReadPresenter.markAllRead(String.valueOf(2));
        }
    }

    private void onRefreshMsgNum(RefreshMsgNumEvent event) throws Exception {
        presenter.getUnReadNum();
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

}
