/*
 * Shows the signed-in user's header and a short menu on the "mine" tab. onResume draws the header
 * from the session's stored UserInfo and, when logged in, asks MinePresenter for a fresh copy from
 * the server, which comes back through showUserInfo and redraws. A MineRefreshEvent on the
 * EventBus re-runs that same onResume path. Menu taps and avatar taps send logged-out users to the
 * login screen, except for the settings entry.
 */
package cn.dalberex.qianhai.feature.mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.db.bean.UserInfo;
import cn.dalberex.qianhai.event.MineRefreshEvent;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.feature.mine.adapter.MineHomeAdapter;
import cn.dalberex.qianhai.feature.mine.bean.MineListBean;
import cn.dalberex.qianhai.feature.mine.enterprise.EnterpriseActivity;
import cn.dalberex.qianhai.feature.mine.modify.UserInfoActivity;
import cn.dalberex.qianhai.feature.photo.PhotoViewPageActivity;
import cn.dalberex.qianhai.feature.setting.SettingActivity;
import cn.dalberex.qianhai.model.MediaPreviewBean;
import cn.dalberex.qianhai.view.MediumBoldTextView;

import app.api.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import base.BaseListFragment;
import bus.EventBus;

import util.ImageLoader;
import util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class MineFragment extends BaseListFragment<MinePresenter> implements MineView {

    @BindView(R.id.rv_mine)
    RecyclerView mRvMine;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    MediumBoldTextView mTvName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_2;
    }

    /**
     * Menu entries carry ids 0, 1 and 4; onMenuItemClick switches on the id, not on the list
     * position.
     */
    private void initMenu() {
        List<MineListBean> mineListBeans = new ArrayList<>();
        mineListBeans.add(new MineListBean(0, R.drawable.ic_person_2, "个人信息"));
        mineListBeans.add(new MineListBean(1, R.drawable.ic_company_2, "企业认证"));
        mineListBeans.add(new MineListBean(4, R.drawable.ic_setting_2, "设置"));
        MineHomeAdapter mineAdapter = new MineHomeAdapter(mineListBeans);
        mRvMine.setLayoutManager(new LinearLayoutManager(context));
        mRvMine.setAdapter(mineAdapter);
        // The list is captured so a position maps back to its entry's id; for example, position 2
        // gives id 4, settings.
        mineAdapter.setOnItemClickListener((adapter, view, position) -> onMenuItemClick(mineListBeans, adapter, view, position));
    }

    @SuppressLint("SetTextI18n")
    private void updateProfile() {
        // userInfo comes from the session in onResume, then from the server in showUserInfo, so
        // this must not run before onResume has set it.
        ImageLoader.load(mIvHead, userInfo.getHeadPortrait(), R.drawable.ic_head_default);
        if (UserSession.getInstance().isLoggedIn()) {
            mTvName.setText(userInfo.getNickName());
            mTvAccount.setVisibility(View.VISIBLE);
            // A missing phone number shows a dash placeholder instead of an empty account line.
            String phoneContent = TextUtils.isEmpty(userInfo.getPhone()) ? "— —" : userInfo.getPhone();
            mTvAccount.setText("账号：" + phoneContent);
        } else {
            mTvName.setText("请点击头像进行登录");
            mTvAccount.setVisibility(View.GONE);
        }
    }

    private void onMenuItemClick(List<MineListBean> mineListBeans, BaseQuickAdapter adapter, View view, int position) {
        int menuId = mineListBeans.get(position).getId();
        // Logged-out users may open only settings (id 4); any other entry opens login.
        if (!UserSession.getInstance().isLoggedIn() && menuId != 4) {
            //跳转到登录界面
            LoginActivity.start(context);
            return;
        }
        switch (menuId) {
            case 0:
                //个人信息
                UserInfoActivity.start(context);
                break;
            case 1:
                //企业认证
                EnterpriseActivity.start(context);
                break;
            case 2:
                ToastUtils.show("功能暂未开放");
                break;
            case 3:
                ToastUtils.show("功能暂未开放");
                break;
            case 4:
                //设置
                SettingActivity.start(context);
                break;
        }
    }

    /**
     * Re-runs onResume so the header is re-read from the session and, if logged in, fetched again.
     */
    private void onRefreshEvent(MineRefreshEvent event) throws Exception {
        onResume();
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Replaces the session copy read in onResume with the server copy, then redraws.
        this.userInfo = userInfo;
        updateProfile();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        initMenu();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The subscription is added to disposables and observed on the main thread because the
        // handler touches views.
        disposables.add(EventBus.getInstance().toObservable(MineRefreshEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRefreshEvent));
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is drawn from the stored session data first, so it shows before, or without,
        // a network reply.
        userInfo = UserSession.getInstance().getUserInfo();
        updateProfile();
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        presenter.loadUserInfo();
    }

    @OnClick(R.id.iv_head)
    public void onViewClick() {
        // A logged-in tap opens the avatar in the photo viewer as a single-item list titled with
        // the header label; otherwise login opens.
        if (UserSession.getInstance().isLoggedIn()) {
            List<MediaPreviewBean> list = new ArrayList<>();
            MediaPreviewBean mediaPreviewBean = new MediaPreviewBean();
            mediaPreviewBean.setFilePath(userInfo.getHeadPortrait());
            list.add(mediaPreviewBean);
            PhotoViewPageActivity.start(context, "个人头像", list, false);
        } else {
            LoginActivity.start(context);
        }
    }
}
