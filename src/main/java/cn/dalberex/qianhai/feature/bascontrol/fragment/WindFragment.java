/*
 * Fragment built on BaseFragment that implements BasDeviceView and overrides getLayoutId.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import base.BaseFragment;

import bas.BasDeviceView;

public class WindFragment extends BaseFragment implements BasDeviceView {
    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }
}
