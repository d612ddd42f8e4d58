/*
 * Shows the section's entry titles in a scrolling text banner. Scrolling starts and stops on
 * IndexMessageAnimEvent from the app event bus. Each bind disposes the previous bus subscription
 * kept in the banner's tag and subscribes again, so each banner view holds one live subscription.
 * Tapping a title opens its URL, requests its message info and uploads a click log. The more
 * button opens the notification list for logged-in users and the login screen for everyone else.
 */
package feature.index.provider;

import android.view.View;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.event.IndexMessageAnimEvent;
import cn.dalberex.qianhai.feature.index.MessageInfoPresenter;
import cn.dalberex.qianhai.feature.index.IndexNavigator;
import cn.dalberex.qianhai.feature.login.LoginActivity;
import cn.dalberex.qianhai.feature.message.notify.NotifyMessageActivity;
import cn.dalberex.qianhai.model.res.IndexRes;
import cn.dalberex.qianhai.view.TextBannerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.api.UserSession;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import bus.EventBus;

import util.ControlLogUtil;
import util.RxTransformers;

public class NoticeProvider  extends BaseItemProvider<IndexRes.ResultBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 19;
    }

    @Override
    public int layout() {
        return R.layout.layout_index_notice;
    }

    @Override
    public void convert(BaseViewHolder holder, IndexRes.ResultBean data, int position) {
        TextBannerView textBannerView = holder.getView(R.id.tv_headline);
        List<String> result = new ArrayList<>();
        // A null list gives an empty title list. Titles keep list order, so the banner's click
        // index matches the list index read in onNoticeClick.
        List<IndexRes.ResultBean.ListBean> list = data.getList();
        if (list != null) {
            for (IndexRes.ResultBean.ListBean item : list) {
                result.add(item.getTitle());
            }
        }
        textBannerView.setData(result);
        textBannerView.setItemOnClickListener((title, index) ->
                onNoticeClick(data, title, index));
        holder.getView(R.id.tv_more_notice).setOnClickListener(this::onMoreClick);
        // The banner keeps its bus subscription in its tag; a rebind disposes the old one first.
        if (textBannerView.getTag() instanceof Disposable) {
            ((Disposable) textBannerView.getTag()).dispose();
        }
        // The new Disposable is stored in the tag from onSubscribe, which RxJava calls at
        // subscribe time, before any event arrives. That way the next bind finds it and disposes
        // it.
        EventBus.getInstance().toObservable(IndexMessageAnimEvent.class)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Observer<IndexMessageAnimEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        textBannerView.setTag(disposable);
                    }

                    @Override
                    public void onNext(IndexMessageAnimEvent indexMessageAnimEvent) {
                        // An event with isStart true starts scrolling; any other event stops it.
                        if (indexMessageAnimEvent.isStart()) {
                            textBannerView.startScroll();
                        } else {
                            textBannerView.stopScroll();
                        }
                    }

                    // Errors are swallowed. After onError or onComplete the subscription ends, and
                    // the banner ignores events until it is bound again.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onNoticeClick(IndexRes.ResultBean itemData, String title, int position) {
        // position is the banner index, which equals the list index because of the order kept in
        // convert.
        IndexRes.ResultBean.ListBean notice = itemData.getList().get(position);
        // Passes "0" as the type argument and true as the flag, with the notice's URL.
        IndexNavigator.openPageWithFlag(mContext, String.valueOf(0), notice.getUrl(), true);

        // A new presenter is made for each tap, and its result is not used here.
        new MessageInfoPresenter().fetchMessageInfo(notice.getId(), notice.getTypeCode());
        ControlLogUtil.upload(ControlLogUtil.fromNotice(notice));
    }

    private void onMoreClick(View view) {
        // A logged-out user is sent to login and the method returns, so NotifyMessageActivity
        // opens only for a logged-in session.
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.launch(mContext);
            return;
        }
        NotifyMessageActivity.launch(mContext);
    }
}
