/*
 * Lets the user type a keyword and fetch matching resources into a list that has an empty view.
 * Both the keyboard's search action and the tv_search button call search(). search() trims the
 * input, stops with a toast when it is blank, and otherwise sends the keyword to Api.Search and
 * replaces the whole list with the reply. Tapping a row wraps that row's navId in a
 * GetTopNavByTabIdBean and hands both to RouterUtils to open the detail screen.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravario.oursky.R;
import com.bravario.oursky.adapter.OurSkyFragmentAdpter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.GetTopNavByTabIdBean;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.RouterUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

/**
 * Searches the portal's resources by name; a hit opens like the same item in its portal tab.
 */
public class SkySearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private OurSkyFragmentAdpter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_search);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OurSkyFragmentAdpter(R.layout.item_spaces, 0);
        mAdapter.bindToRecyclerView(mRecycler);
        // The empty view is inflated with the recycler as parent but not attached, so the adapter
        // can show it whenever the list has no items, including before the first search.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_data_activity, mRecycler, false));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetResourceListPrespone item = mAdapter.getItem(position);
                // Only the id of this new nav bean is set, taken from the hit's navId; no other
                // nav fields are filled.
                GetTopNavByTabIdBean nav = new GetTopNavByTabIdBean();
                nav.setId(item.getNavId());
                RouterUtils.startDetailActivity(mActivity, nav, item);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    private void search() {
        String keyword = et_search.getText().toString().trim();
        // The trimmed text is checked, so a keyword of only spaces also stops here and sends no
        // request.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键字");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        OkUtil.getRequets(Api.Search, this, params, new JsonCallback<List<GetResourceListPrespone>>() {
            @Override
            public void onSuccess(Response<List<GetResourceListPrespone>> response) {
                // setNewData replaces rather than appends, so each search shows only its own
                // results, and an empty reply brings back the empty view.
                mAdapter.setNewData(response.body());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }
}
