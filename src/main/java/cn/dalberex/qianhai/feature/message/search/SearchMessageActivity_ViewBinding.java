/*
 * Looks up the search screen's four views in the given root view and stores them in the activity's
 * fields, each lookup requiring the view to exist with the expected type. The activity's view
 * fields are usable only after this constructor has run.
 */
package cn.dalberex.qianhai.feature.message.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class SearchMessageActivity_ViewBinding implements Unbinder {
    public SearchMessageActivity_ViewBinding(SearchMessageActivity target, View source) {
        // The message strings name the target field and are used only in the error raised when a
        // lookup fails.
        target.mMvLoad = Utils.findRequiredViewAsType(source, R.id.mv_load, "field 'mMvLoad'", MultipleStatusView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", CustomEditText.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
