package cn.dalberex.qianhai.feature.bascontrol;

import androidx.fragment.app.Fragment;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.TestEnv;
import cn.dalberex.qianhai.base.BaseActivity;

/**
 * Hosts the control tab as MainActivity does: a BaseActivity with the fragment in a container.
 */
public class ControlTabHost extends BaseActivity {

    private BasMapControlFragment2 fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bas_group_detail;
    }

    @Override
    protected void initAll() {
        super.initAll();
        fragment = BasMapControlFragment2.newInstance();
        // commitNow adds the fragment synchronously, so its child fragment manager exists before
        // initAll returns and page() has something to search.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
    }

    /** The control tab's page of this type, once the pager has laid its pages out. */
    public <T extends Fragment> T page(Class<T> type) {
        // The pager adds its pages after launch, so wait until the type shows up instead of
        // returning null straight away.
        TestEnv.await(() -> find(type) != null);
        return find(type);
    }

    /**
     * Returns the first child page of the type, or null while there is none.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
