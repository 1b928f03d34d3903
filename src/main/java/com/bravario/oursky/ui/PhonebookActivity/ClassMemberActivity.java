/*
 * Shows the contacts of one phone-book group, which arrives as a serialized PhoneBookClassBean
 * under the "phoneBookClassBean" intent extra. onCreate binds the views, and init sets up the skin
 * background, the title and the list. It then turns the spinner on and calls onRefresh, which
 * fetches the group's contacts by class id and swaps them into the adapter; the spinner is cleared
 * when the request finishes. Tapping a contact opens PhoneBookDetailsActivity for a result. A
 * RESULT_OK coming back triggers the same fetch again, so changes made there show up here. The
 * extra must be present before init runs, because both the title and every request read it.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.readystatesoftware.chuck.internal.support.DividerItemDecoration;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.PhonebookAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.PhoneBaookBean;
import com.bravario.oursky.bean.PhoneBookClassBean;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;

import java.util.HashMap;
import java.util.List;

public class ClassMemberActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    /**
     * The group whose members are listed. It is set once in init from the intent and read by each
     * fetch for its id.
     */
    PhoneBookClassBean phoneBookClassBean;
    /**
     * The contact most recently tapped, handed on to the details screen.
     */
    PhoneBaookBean phoneBaookBean;
    @BindView(R.id.my_recycle)
    RecyclerView myRecycle;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    protected List<PhoneBaookBean> list;
    /**
     * Given to the adapter only at construction. Later loads replace the adapter's data through
     * setNewData, not through this field.
     */
    protected List<PhoneBaookBean> mDatas;
    private PhonebookAdapter mAdapter;
    private LinearLayoutManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_remeber);
        ButterKnife.bind(this);
        init();
        // The spinner is switched on by hand and the first load is started directly, because the
        // swipe listener only fires on a user gesture.
        setRefreshing(true);
        onRefresh();
    }

    private void init() {
        // The skin preference is stored as a string and parsed to an int. The value 10 selects a
        // plain white background, and any other value is resolved through ResIdUtils.getSkinResId.
        int skinInt = Integer.valueOf(SharedPreUtils.getInstance(this).getSkin());
        if (skinInt == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(skinInt)));
        }
        // Read here, before the title and list are set up, since both the title and
        // getAllContactsByClassId dereference it.
        phoneBookClassBean = (PhoneBookClassBean) getIntent().getSerializableExtra("phoneBookClassBean");
        tvTitle.setText(phoneBookClassBean.getName());
        myRecycle.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new PhonebookAdapter(R.layout.item_phone_book_member, mDatas);
        myRecycle.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter.isFirstOnly(false);
        myRecycle.setItemAnimator(new DefaultItemAnimator());
        mAdapter.bindToRecyclerView(myRecycle);
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);
        // Inflated against the recycler's parent without attaching, so it gets fitting layout
        // params. The adapter shows it whenever its data is empty.
        View view = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) myRecycle.getParent(), false);
        mAdapter.setEmptyView(view);
        myRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the adapter's current data, so the bean picked is the one the
                // user sees at that row.
                phoneBaookBean = mAdapter.getItem(position);
                // Request code 100 is sent, but onActivityResult does not check it and reloads on
                // any RESULT_OK.
                startActivityForResult(new Intent(ClassMemberActivity.this, PhoneBookDetailsActivity.class).putExtra("phoneBaookBean", phoneBaookBean), 100);

            }
        });

    }

    @Override
    public void onRefresh() {
        getAllContactsByClassId();
    }

    /**
     * The change is posted to the view's queue, so the setRefreshing(true) in onCreate takes
     * effect once the layout is attached. The null check covers a post that runs after the
     * bindings were cleared.
     */
    public void setRefreshing(final boolean isRefreshing) {
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(isRefreshing);
                }
            }
        });
    }

    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends a GET with the group id as the only parameter. onStart adds nothing beyond the
     * superclass.
     */
    private void getAllContactsByClassId() {
        HashMap<String, String> params = new HashMap<>();
        // Appending "" turns the numeric id into the string the parameter map needs; for example,
        // id 12 becomes "12".
        params.put("classId", phoneBookClassBean.getId() + "");
        OkUtil.getRequets(Api.GetAllContactsByClassId, this, params, new JsonCallback<List<PhoneBaookBean>>() {
            @Override
            public void onStart(Request<List<PhoneBaookBean>, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<List<PhoneBaookBean>> response) {
                // The answer replaces the list, so a group that was emptied shows empty.
                if (response != null) {
                    final List<PhoneBaookBean> data = response.body();
                    mAdapter.setNewData(data);
                }
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish once the request has ended, whether it succeeded or failed,
                // so the spinner stops in both cases.
                super.onFinish();
                setRefreshing(false);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getAllContactsByClassId();

        }
    }
}
