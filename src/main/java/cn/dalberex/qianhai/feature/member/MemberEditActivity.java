/*
 * Shows the members received under the "select_members" extra and lets the user delete entries.
 * When done is tapped, it returns the edited list under the same key. initFields replaces the
 * empty default list with the received one. initAll then builds the adapter on whichever list
 * members holds at that point. Deleting changes members itself, so the returned list and the shown
 * list are always the same object.
 */
package cn.dalberex.qianhai.feature.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dalberex.qianhai.R;
import cn.dalberex.qianhai.base.BaseActivity;
import cn.dalberex.qianhai.feature.member.adapter.MemberEditAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberEditActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.selected_num)
    TextView mSelectedNum;
    private List<MemberBean> members = new ArrayList<>();

    /**
     * position indexes members directly, because the adapter was built on this same list. Only
     * taps on the delete button remove an entry.
     */
    private void removeMember(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ib_delete) {
            members.remove(position);
            // Passing the already changed list refreshes the rows. The count label is then
            // rewritten, so after deleting one of three entries it reads two.
            adapter.setNewData(members);
            mSelectedNum.setText("已选择：" + members.size() + "人");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initAll() {
        super.initAll();
        mSelectedNum.setText("已选择：" + this.members.size() + "人");
        MemberEditAdapter adapter = new MemberEditAdapter(members);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::removeMember);
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);
        // The caller has to put a List<MemberBean> under this key; the unchecked cast depends on
        // that.
        members = (List<MemberBean>) getIntent().getSerializableExtra("select_members");
    }

    @OnClick(R.id.tv_done)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_done:
                Intent it = new Intent();
                // The list goes back under the key it arrived with, and MemberSelectActivity reads
                // that key in onActivityResult.
                it.putExtra("select_members", (Serializable) members);
                setResult(Activity.RESULT_OK, it);
                finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_edit;
    }

}
