package cn.dalberex.qianhai.feature.bascontrol.fragment;

import mvp.BaseFragment;

import basdevice.BasDeviceView;

/**
 * The layout id is never provided, because getLayoutId always throws.
 */
public class WindFragment extends BaseFragment implements BasDeviceView {
    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }
}
