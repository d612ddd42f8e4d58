/*
 * Lets the user pick people either from the phone's contacts or from the company user list, with a
 * live name search, an alphabet index bar and sticky headers. members holds the full list,
 * filteredMembers holds search hits, and selectedMembers is rebuilt from the isSelect flags on
 * members after each toggle. A prior selection arrives under "member_select" and can be trimmed in
 * MemberEditActivity through "select_members". The result goes back to the caller under
 * "member_select" when done is tapped. Company users come through MemberPresenter into
 * onLoadSuccess, which marks again those already chosen.
 */
package cn.dalberex.qianhai.feature.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import decoration.StickyHeaderDecoration;
import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseMvpActivity;
import cn.dalberex.qianhai.feature.member.adapter.MemberSelectAdapter;
import cn.dalberex.qianhai.feature.member.indexlib.IndexBar.widget.IndexBar;
import cn.dalberex.qianhai.model.req.CompanyUserReq;
import cn.dalberex.qianhai.model.res.CompanyUserRes;
import cn.dalberex.qianhai.utils.PhoneUtil;
import cn.dalberex.qianhai.view.CustomEditText;
import cn.dalberex.qianhai.view.CustomToolbar;
import cn.dalberex.qianhai.view.loading.MultipleStatusView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberSelectActivity extends BaseMvpActivity<MemberPresenter> implements MemberView<CompanyUserRes> {
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    @BindView(R.id.mv_load)
    MultipleStatusView mMvLoad;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.index_bar)
    IndexBar mIndexBar;
    @BindView(R.id.tv_sidebar)
    TextView mTvSideBar;
    @BindView(R.id.et_search)
    CustomEditText mEtSearch;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.iv_arrow_up)
    ImageView mIvArrowUp;
    /**
     * The adapter, index bar and sticky decoration share this one instance, so loaders clear and
     * refill it in place and never reassign it.
     */
    private List<MemberBean> members = new ArrayList<>();
    private List<MemberBean> filteredMembers = new ArrayList<>();
    /**
     * In company mode initFields replaces this with the caller's list; in contact mode it starts
     * empty.
     */
    private List<MemberBean> selectedMembers = new ArrayList<>();
    private MemberSelectAdapter adapter;
    private boolean isSystemContact;
    private StickyHeaderDecoration stickyDecoration;

    /**
     * Creates adapter and stickyDecoration, which showMembers uses. That is why initAll calls this
     * before either loader.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        mTvSelectNum.setText("已选择：" + this.selectedMembers.size() + "人");
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        adapter = new MemberSelectAdapter(members);
        mRv.setAdapter(adapter);
        // The decoration keeps its own data reference. showMembers and the search path update it
        // through setData.
        mRv.addItemDecoration(stickyDecoration = new StickyHeaderDecoration(context, members));
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mRv.addItemDecoration(decoration);
        mIndexBar.setPressedShowTextView(mTvSideBar)
                .setNeedRealIndex(true)
                .setLayoutManager(manager);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onSelectChildClick(adapter, view, position));
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) return;
                String input = s.toString();
                // Non-empty input keeps the members whose names contain it. For example, with
                // "Anna" and "Hanna", input "nna" keeps both, and "Ann" keeps only Anna.
                if (!TextUtils.isEmpty(input)) {
                    filteredMembers.clear();
                    for (int i = 0; i < members.size(); i++) {
                        MemberBean member = members.get(i);
                        // Substring match on the name is case-sensitive; getTrueName must not be
                        // null, which onLoadSuccess ensures for company users.
                        if (member.getTrueName().contains(input)) {
                            filteredMembers.add(member);
                        }
                    }
                    adapter.setShowPlainName(false);
                    adapter.setSearchKeyword(input);
                    adapter.setNewData(filteredMembers);
                    // While a search is active, the index bar and sticky headers get no data and
                    // the bar is hidden. Empty input restores both from members.
                    mIndexBar.setSourceData(null).invalidate();
                    stickyDecoration.setData(null);
                    mIndexBar.setVisibility(View.INVISIBLE);
                    // With no hits, the empty layout replaces the list and quotes the typed text.
                    if (filteredMembers.size() == 0) {
                        mMvLoad.showEmpty(R.layout.layout_no_search_result);
                        TextView tvHintNotFound = mMvLoad.findViewById(R.id.tv_hint_not_found);
                        tvHintNotFound.setText(String.format("找不到匹配“%s”的结果", mEtSearch.getText().toString()));
                    } else {
                        mMvLoad.showContent();
                    }
                } else {
                    // Cleared input shows the full list again and brings back the index bar and
                    // the content state.
                    adapter.setShowPlainName(true);
                    showMembers(members);
                    mIndexBar.setVisibility(View.VISIBLE);
                    mMvLoad.showContent();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        showMembers(members);
    }

    /**
     * Fills members with phone contacts in place. selectedMembers is not consulted here, so no
     * contact starts out selected.
     */
    private void loadSystemContacts() {
        members.clear();
        PhoneUtil phoneUtil = new PhoneUtil(context);
        members.addAll(phoneUtil.getContacts());
        mMvLoad.showContent();
        showMembers(members);
    }

    /**
     * position indexes adapter.getData(), which is filteredMembers during a search and members
     * otherwise. Both lists hold the same MemberBean objects, so a toggle on a search hit also
     * flags that entry in members.
     */
    private void onSelectChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_content || view.getId() == R.id.cb) {
            MemberBean member = (MemberBean) adapter.getData().get(position);
            member.setSelect(!member.isSelect());
            this.adapter.notifyDataSetChanged();

            // selectedMembers is rebuilt in the order of members, not in the order of clicks. If
            // two are selected and a search hit is toggled on, the count becomes three.
            selectedMembers.clear();
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).isSelect()) {
                    selectedMembers.add(members.get(i));
                }
            }
            mTvSelectNum.setText("已选择：" + selectedMembers.size() + "人");
            mIvArrowUp.setVisibility(selectedMembers.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Gives one list to the adapter, index bar and sticky headers together so the three stay in
     * step.
     */
    private void showMembers(List<MemberBean> members) {
        adapter.setNewData(members);
        mIndexBar.setSourceData(members).invalidate();
        stickyDecoration.setData(members);
    }

    @Override
    public void onLoadFailed(String msg) {
        mMvLoad.showError();
    }

    @Override
    protected void initListeners() {
        // The loading state stays until onLoadSuccess, onLoadFailed or loadSystemContacts replaces
        // it.
        mMvLoad.showLoading();
    }

    @Override
    protected void initData() {
        mToolbar.setTitle("选择人员");
    }

    @Override
    protected void initAll() {
        super.initAll();
        initView();
        if (isSystemContact) {
            loadSystemContacts();
        } else {
            presenter.loadCompanyUsers(new CompanyUserReq());
        }
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        isSystemContact = getIntent().getBooleanExtra("system_contact", false);
        if (!isSystemContact) {
            // In company mode, onLoadSuccess uses the caller's earlier selection to mark matching
            // users again.
            selectedMembers = (List<MemberBean>) getIntent().getSerializableExtra("member_select");
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying data is handled as the edited list coming back from
        // MemberEditActivity; requestCode is not checked.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Clearing the text fires onTextChanged with empty input, which restores the full list
            // before the flags are re-synced.
            mEtSearch.setText(null);
            mMvLoad.showContent();
            List<MemberBean> result = (List<MemberBean>) data.getSerializableExtra("select_members");
            selectedMembers.clear();
            // Clear and addAll keep the same list instance instead of replacing it.
            selectedMembers.addAll(result);
            mTvSelectNum.setText("已选择：" + selectedMembers.size() + "人");
            mIvArrowUp.setVisibility(selectedMembers.size() == 0 ? View.INVISIBLE : View.VISIBLE);
            for (MemberBean memberBean : members) {
                boolean isSelect = false;
                for (MemberBean member : selectedMembers) {
                    // Members are matched by userId. TextUtils.equals also treats two null ids as
                    // equal. If the edit screen removed one of three chosen members, that member's
                    // flag is cleared here.
                    if (TextUtils.equals(memberBean.getUserId(), member.getUserId())) {
                        isSelect = true;
                    }
                }
                memberBean.setSelect(isSelect);
            }
            showMembers(members);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_done, R.id.ll_bottomsheet})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_done:
                Intent it = new Intent();
                // Returns the current selection under the key the caller used to pass in the
                // earlier one.
                it.putExtra("member_select", (Serializable) selectedMembers);
                setResult(Activity.RESULT_OK, it);
                finish();
                break;
            case R.id.ll_bottomsheet:
                // The edit screen opens only when something is selected, with request code 1.
                if (selectedMembers.size() > 0) {
                    Intent intent = new Intent(context, MemberEditActivity.class);
                    intent.putExtra("select_members", (Serializable) selectedMembers);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter();
    }

    @Override
    public void onLoadSuccess(CompanyUserRes companyUserRes) {
        // The content state is shown even when the result list is null, and in that case members
        // stays unchanged.
        mMvLoad.showContent();
        if (companyUserRes.getResultList() != null) {
            members.clear();
            for (CompanyUserRes.ResultListBean result : companyUserRes.getResultList()) {
                // Users with an empty name are skipped, so the search's contains call never sees a
                // null name for company users.
                if (!TextUtils.isEmpty(result.getTrueName())) {
                    MemberBean member = new MemberBean(result.getUserId(), result.getTrueName(), result.getPhone());
                    // New beans are marked selected by userId. selectedMembers still holds the
                    // caller's objects until a toggle or an edit result rebuilds it.
                    for (MemberBean selectMember : selectedMembers) {
                        if (TextUtils.equals(result.getUserId(), selectMember.getUserId())) {
                            member.setSelect(true);
                        }
                    }
                    members.add(member);
                }
            }
            showMembers(members);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_select;
    }

}
