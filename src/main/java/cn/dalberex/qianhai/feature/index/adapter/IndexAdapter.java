/*
 * Home page list adapter that picks a row provider for each entry from the entry's server code.
 * registerItemProvider registers eight providers with the delegate, and three of them are also
 * kept in fields and exposed by getters so callers can reach those row renderers directly.
 */
package cn.dalberex.qianhai.feature.index.adapter;

import android.text.TextUtils;

import cn.dalberex.qianhai.model.res.IndexRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

import feature.index.provider.BannerProvider;
import feature.index.provider.BasModeListProvider;
import feature.index.provider.DoorProvider;
import feature.index.provider.ElevatorProvider;
import feature.index.provider.FunctionProvider;
import feature.index.provider.ImageProvider;
import feature.index.provider.NoticeProvider;
import feature.index.provider.SingleActivityProvider;

public class IndexAdapter extends MultipleItemRvAdapter<IndexRes.ResultBean, BaseViewHolder> {

    private ElevatorProvider elevatorProvider;
    private DoorProvider doorProvider;
    private BasModeListProvider basModeListProvider;

    public IndexAdapter(List<IndexRes.ResultBean> data) {
        super(data);
        // Must run after super(data): it creates mProviderDelegate and calls registerItemProvider,
        // so the provider fields stay null until it returns.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        elevatorProvider = new ElevatorProvider();
        doorProvider = new DoorProvider();
        basModeListProvider = new BasModeListProvider();
        mProviderDelegate.registerProvider(new BannerProvider());
        mProviderDelegate.registerProvider(new FunctionProvider());
        mProviderDelegate.registerProvider(new NoticeProvider());
        mProviderDelegate.registerProvider(elevatorProvider);
        mProviderDelegate.registerProvider(doorProvider);
        mProviderDelegate.registerProvider(new ImageProvider());
        mProviderDelegate.registerProvider(new SingleActivityProvider());
        mProviderDelegate.registerProvider(basModeListProvider);
    }

    public BasModeListProvider getBasModeListProvider() {
        return basModeListProvider;
    }

    public DoorProvider getDoorProvider() {
        return doorProvider;
    }

    public ElevatorProvider getElevatorProvider() {
        return elevatorProvider;
    }

    @Override
    protected int getViewType(IndexRes.ResultBean resultBean) {
        // A server code such as "7" becomes view type 7; null, empty, or codes with any non-digit
        // such as "7a" go to the fallback. TextUtils.isEmpty also guards null before isDigitsOnly
        // is called.
        if (!TextUtils.isEmpty(resultBean.getServerCode()) && TextUtils.isDigitsOnly(resultBean.getServerCode())) {
            return Integer.parseInt(resultBean.getServerCode());
        }
        // Fallback view type when the server code is missing or not numeric
        return 19;
    }
}
