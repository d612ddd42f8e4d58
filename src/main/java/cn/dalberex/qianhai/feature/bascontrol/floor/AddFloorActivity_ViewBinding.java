package cn.dalberex.qianhai.feature.bascontrol.floor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomToolbar;

import com.flyco.tablayout.SegmentTabLayout;

import m0.b_2;
import m0.c_2;

/**
 * 添加常用呼梯页用View Binding
 */
public class AddFloorActivity_ViewBinding implements Unbinder {
    private View startFloorView;
    private View endFloorView;
    private View sureView;
    private View swapView;

    /**
     * Binds the views and click handlers. The two text views and the button are both stored in
     * fields and routed to onViewClick; the swap icon only gets the click handler.
     */
    public AddFloorActivity_ViewBinding(final AddFloorActivity target, View source) {

        // These lookups fail if the layout lacks the id, with the quoted field name used in the
        // error.
        target.mToolbar = c_2.c(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mTabArea = c_2.c(source, R.id.tabArea, "field 'mTabArea'", SegmentTabLayout.class);

        View view;
        view = c_2.b(source, R.id.tvStartFloor, "field 'mTvStartFloor' and method 'onViewClick'");
        target.mTvStartFloor = c_2.a(view, R.id.tvStartFloor, "field 'mTvStartFloor'", TextView.class);
        // The view references are kept so their listeners can be cleared on unbind.
        startFloorView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClick(v);
            }
        });

        view = c_2.b(source, R.id.tvEndFloor, "field 'mTvEndFloor' and method 'onViewClick'");
        target.mTvEndFloor = c_2.a(view, R.id.tvEndFloor, "field 'mTvEndFloor'", TextView.class);
        endFloorView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClick(v);
            }
        });

        view = c_2.b(source, R.id.btnSure, "field 'mBtnSure' and method 'onViewClick'");
        target.mBtnSure = c_2.a(view, R.id.btnSure, "field 'mBtnSure'", Button.class);
        sureView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClick(v);
            }
        });

        view = c_2.b(source, R.id.ivSwap, "method 'onViewClick'");
        swapView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClick(v);
            }
        });
    }
}
