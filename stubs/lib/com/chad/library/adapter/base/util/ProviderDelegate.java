// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/** The providers of a MultipleItemRvAdapter, by view type. */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider<?, ?>> mProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider<?, ?> provider) {
        mProviders.put(provider.viewType(), provider);
    }

    @SuppressWarnings("unchecked")
    public <T, V extends BaseViewHolder> BaseItemProvider<T, V> getProvider(int viewType) {
        return (BaseItemProvider<T, V>) mProviders.get(viewType);
    }
}
