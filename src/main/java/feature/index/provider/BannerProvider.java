/*
 * Renders one index section as an auto-scrolling image carousel, with one page per entry of the
 * section's list. convert collects each entry's image URL in list order, so carousel page i
 * matches list entry i. jumpToItem depends on that match when it turns a page tap back into an
 * entry. A tap opens the entry's target through IndexNavigator, sends a banner-detail request and
 * uploads a click log.
 */
package feature.index.provider;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.model.req.BannerInfoReq;
import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zhpan.bannerview.BannerViewPager;

import app.api.ApiClient;
import app.api.ApiObserver;

import cn.dalberex.qianhai.feature.index.IndexNavigator;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import util.ControlLogUtil;
import util.RxTransformers;

import transformer.BannerTransformer;

/**
 * 轮播图
 */
public class BannerProvider extends BaseItemProvider<IndexRes.ResultBean, BaseViewHolder> {


    @Override
    public int viewType() {
        // The multi-type adapter picks a provider by this value, so 1001 must not be reused by
        // another provider registered with it.
        return 1001;
    }

    @Override
    public int layout() {
        return R.layout.layout_index_banner;
    }

    @Override
    public void convert(BaseViewHolder holder, IndexRes.ResultBean data, int position) {
        // URLs are appended in list order, so a page index can be used directly as a list index.
        // The list must be non-null here, because the loop reads it without a check.
        List<String> list = new ArrayList<>();
        for (IndexRes.ResultBean.ListBean item : data.getList()) {
            list.add(item.getImg_url());
        }
        ((BannerViewPager) holder.getView(R.id.banner_view)).
                setIndicatorView(holder.getView(R.id.indicator_view))
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(DensityUtils.dp2px(4))
                .setIndicatorSlideMode(4)
                .setIndicatorHeight(DensityUtils.dp2px(4))
                .setIndicatorSliderColor(mContext.getResources().getColor(R.color.gray_indicator), mContext.getResources().getColor(R.color.blue_indicator))
                .setIndicatorSliderWidth(DensityUtils.dp2px(4), DensityUtils.dp2px(12))
                .setPageMargin(DensityUtils.dp2px(8))
                .setRevealWidth(DensityUtils.dp2px(8))
                .setPageStyle(8)
                .setOnPageClickListener(index -> jumpToItem(data, index))
                .setPageTransformer(new BannerTransformer(4))
                .setInterval(5000)
                .create(list);
    }

    private void jumpToItem(IndexRes.ResultBean resultBean, int position) {
        // The index comes from the carousel's page click and relies on the list order kept in
        // convert.
        IndexRes.ResultBean.ListBean listBean = resultBean.getList().get(position);
        IndexNavigator.openByType(mContext, listBean.getAppCode(), listBean.getUrl(), listBean.getSmallRoutineId(), listBean.getSmallRoutinePath(), true, false, false);
        // This request is sent after navigation has already started. Both callbacks are empty, so
        // its result and any failure have no visible effect.
        ApiClient.getInstance().getApiService()
                .findBannerDetail(new BannerInfoReq(listBean.getId(), listBean.getFromToNotice()))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onError(String msg, String code) {

                    }

                    @Override
                    public void onSuccess(Void data) {

                    }
                });
        // The click log is uploaded right after the request is sent, whether or not that request
        // succeeds.
        ControlLogUtil.upload(ControlLogUtil.fromBanner(listBean));
    }
}
