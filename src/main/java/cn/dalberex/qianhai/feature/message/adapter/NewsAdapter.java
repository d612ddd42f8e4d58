/*
 * An adapter over String items, built with layout id 0 through a constructor visible only to
 * subclasses and the same package.
 */
package cn.dalberex.qianhai.feature.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

    protected NewsAdapter() {
        super(0);
    }
}
