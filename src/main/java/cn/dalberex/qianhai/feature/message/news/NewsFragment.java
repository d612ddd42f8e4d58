/*
 * A fragment that shows the fragment_message_list layout. Its RecyclerView is assigned to mRv
 * through NewsFragment_ViewBinding.
 */
package cn.dalberex.qianhai.feature.message.news;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dalberex.qianhai.R;

import mvp.BaseFragment;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.mRv)
    RecyclerView mRv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }

}
