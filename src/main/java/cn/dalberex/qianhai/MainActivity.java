/*
 * Main screen that hosts four tab pages in one container. Each tab selection calls showPage, which
 * hides every added page and shows or adds the chosen one in a single transaction. The activity
 * also attaches a MessagePresenter to itself to keep the unread badge on the third tab current,
 * refreshes it on every RefreshMsgNumEvent, and requests a pop-up page once, opening
 * IndexAdActivity when the response has an image URL.
 */
package cn.dalberex.qianhai;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.event.RefreshMsgNumEvent;
import cn.dalberex.qianhai.feature.bascontrol.BasMapControlFragment2;
import cn.dalberex.qianhai.feature.index.IndexFragment;
import cn.dalberex.qianhai.feature.message.MessageFragment;
import cn.dalberex.qianhai.feature.message.MessagePresenter;
import cn.dalberex.qianhai.feature.message.MessageView;
import cn.dalberex.qianhai.feature.mine.MineFragment;
import cn.dalberex.qianhai.feature.window.IndexAdActivity;
import cn.dalberex.qianhai.model.res.StartPageRes;
import cn.dalberex.qianhai.model.res.UnReadMessageRes;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiObserver;
import bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.RxTransformers;

/**
 * 主页：底部四个标签（首页、楼控、消息、我的）
 */
public class MainActivity extends BaseActivity implements MessageView {

    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    /**
     * The title and icon arrays are indexed together by tab position, so their order and lengths
     * must match; position 2 is the message tab that carries the badge.
     */
    private final String[] mTitles = {"首页", "楼控", "消息", "我的"};
    private final int[] mIconSelectIds = {R.mipmap.icon_tab_index_sel, R.mipmap.icon_tab_bas_sel,
            R.mipmap.icon_tab_msg_sel, R.mipmap.icon_tab_mine_sel};
    private final int[] mIconUnselectIds = {R.mipmap.icon_tab_index, R.mipmap.icon_tab_bas,
            R.mipmap.icon_tab_msg, R.mipmap.icon_tab_mine};
    // 各标签的页面
    private final Fragment[] mFragments = {
            IndexFragment.newInstance(),
            BasMapControlFragment2.newInstance(),
            MessageFragment.newInstance(),
            MineFragment.newInstance()
    };

    /**
     * Created together with the activity, attached in initAll and detached in onDestroy.
     */
    private final MessagePresenter mMessagePresenter = new MessagePresenter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void initAll() {
        super.initAll();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabs.add(new MainTab(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setTabData(tabs);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showPage(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Shows tab 0 at start so a page is present before any selection is made.
        showPage(0);
        // 消息标签显示未读数，随 RefreshMsgNumEvent 刷新
        mMessagePresenter.attachView(this);
        // Runs after attachView, so the count has a view to go to; later refreshes come from the
        // event subscription.
        mMessagePresenter.getUnReadNum();
        // Added to disposables, which BaseActivity clears in onDestroy; the result is moved to the
        // main thread because events may be posted from any thread.
        disposables.add(EventBus.getDefault().toObservable(RefreshMsgNumEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> mMessagePresenter.getUnReadNum()));
        // 首页弹窗广告
        ApiClient.getInstance().getApiService().getPopUpPage()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<StartPageRes>() {
                    // Only onSuccess is overridden, so a failed pop-up request falls through to
                    // ApiObserver's empty onError and shows nothing.
                    @Override
                    public void onSuccess(StartPageRes res) {
                        // Nothing opens when the response is null or its image URL is empty; the
                        // skip URL is passed as is.
                        if (res != null && !TextUtils.isEmpty(res.getImgUrl())) {
                            IndexAdActivity.start(MainActivity.this, res.getImgUrl(), res.getSkipUrl());
                        }
                    }
                });
    }

    @Override
    public void showUnReadNum(UnReadMessageRes unReadMessageRes) {
        // A count of 0 or less hides the badge on tab 2, while 5 unread shows 5 on the message
        // tab.
        if (unReadMessageRes.getUnReadNum() > 0) {
            mTabLayout.showMsg(2, unReadMessageRes.getUnReadNum());
        } else {
            mTabLayout.hideMsg(2);
        }
    }

    @Override
    public void showUnReadNumError(String error) {
        // On error the badge is hidden rather than left showing an old count.
        mTabLayout.hideMsg(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy has already cleared the event subscription.
        mMessagePresenter.detachView();
    }

    private void showPage(int position) {
        // Every added page is hidden first; the chosen page is then shown if it was added before,
        // or added to fl_content on first use, so pages keep their state between tab switches.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        Fragment page = mFragments[position];
        if (page != null) {
            if (page.isAdded()) {
                transaction.show(page);
            } else {
                transaction.add(R.id.fl_content, page);
            }
        }
        // commit is applied asynchronously, and like any commit it throws IllegalStateException if
        // called after the activity has saved its state.
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Tab entry for CommonTabLayout that pairs a title with its selected and unselected icon
     * resource ids.
     */
    private static class MainTab implements CustomTabEntity {
        private final String title;
        private final int selectedIcon;
        private final int unselectedIcon;

        MainTab(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }
}
