/*
 * A BaseFragment that also implements BaseView2; its getLayoutId throws AbstractMethodError
 * instead of returning a layout.
 */
package cn.dalberex.qianhai.feature.bascontrol.fragment;

import base.BaseFragment;
import mvp.BaseView2;

public class ToiletFragment extends BaseFragment implements BaseView2 {



    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }
}
