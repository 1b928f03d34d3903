/*
 * Shows the phonebook groups fetched from the server and lets the user pick one, add a new one by
 * name, or delete one after a long press and a confirmation. onCreate calls init to wire the
 * adapter, dialog and listeners, then shows the spinner and calls onRefresh, which runs
 * getAllClass; that request's onFinish hides the spinner again. The long-press listener stores the
 * row in itemPostion, and the dialog's positive button later reads it through deleteClass. A
 * successful add reloads the whole list, while a successful delete removes only that row locally.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.PhoneBookClassAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.PhoneBookClassBean;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;

import java.util.List;

public class ClassifyManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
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
    @BindView(R.id.my_recycle)
    RecyclerView myRecycle;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_add)
    AppCompatButton btnAdd;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Holds the group rows; getAllClass replaces its whole data set and deleteClass removes single
     * entries from it.
     */
    PhoneBookClassAdapter mAdapter;
    /**
     * Built once in init and reused for every long press; only its message changes between
     * presses.
     */
    private AlertDialog mAlertDialog;
    /**
     * Adapter position of the most recently long-pressed row; set when the dialog opens and read
     * by deleteClass both for the request path and for the local removal.
     */
    private int itemPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_manage);
        ButterKnife.bind(this);
        init();
        // The spinner is switched on by hand because calling onRefresh directly does not animate
        // the layout's own indicator the way a swipe does; getAllClass's onFinish switches it off.
        setRefreshing(true);
        onRefresh();

    }

    @Override
    public void onRefresh() {
        getAllClass();
    }

    /**
     * The change is posted to the view's queue so it applies after the layout is attached, since
     * onCreate calls this before the first layout pass. The null check covers mRefresh being
     * cleared by the binding's unbind before the posted task runs.
     */
    public void setRefreshing(final boolean refreshing) {
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(refreshing);
                }
            }
        });
    }


    private void init() {
        // The dialog is not cancelable, so only its two buttons close it; the positive button
        // starts deleteClass for the row stored in itemPostion.
        mAlertDialog = new AlertDialog.Builder(ClassifyManageActivity.this)
                .setTitle("是否删除")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteClass();
                    }
                }).create();
        tvTitle.setText("选择分组");
        mAdapter = new PhoneBookClassAdapter(R.layout.item_phonebook_class);
        // Passing false makes the adapter replay its item animation every time a row comes into
        // view, not only the first time.
        mAdapter.isFirstOnly(false);
        myRecycle.setItemAnimator(new DefaultItemAnimator());
        myRecycle.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(myRecycle);
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);
        // Inflated against the list's parent so that its layout params resolve. The adapter shows
        // it whenever the data is empty, for example before the first load returns or after the
        // last group is deleted.
        View view = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) myRecycle.getParent(), false);
        mAdapter.setEmptyView(view);
        myRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The group name becomes the dialog message and the position is remembered for
                // deleteClass. Returning true consumes the long press, so the ordinary click
                // listener does not also select the row.
                mAlertDialog.setMessage(mAdapter.getData().get(position).getName());
                mAlertDialog.show();
                itemPostion = position;
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a row returns the tapped group bean under the key phoneBookClassBean
                // with RESULT_OK and closes the screen, so the caller receives it in
                // onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("phoneBookClassBean", mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The add button is enabled only while the field holds at least one character, and
                // its background is swapped to show that state. A single space still enables it,
                // but addClass trims that to empty and shows a toast instead of sending a request.
                if (s.length() > 0) {
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    btnAdd.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple_bg));
                    btnAdd.setEnabled(true);
                } else {
                    btnAdd.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners_btn_bg_grey));
                    btnAdd.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Sends a GET for the full group list and replaces the adapter data on success. OkGo calls
     * onFinish after either success or error, so the spinner stops even when loading fails.
     */
    private void getAllClass() {
        OkUtil.getRequets(Api.GetAllClass, this, new JsonCallback<List<PhoneBookClassBean>>() {

            @Override
            public void onStart(Request<List<PhoneBookClassBean>, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<List<PhoneBookClassBean>> response) {
                if (response != null) {
                    mAdapter.setNewData(response.body());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                setRefreshing(false);
            }


        });
    }

    /**
     * Reached through the debounced listeners that the view binding attaches to the back icon and
     * the add button.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.btn_add:
                addClass();
                break;
        }
    }

    private void addClass() {
        // The name is trimmed before both the emptiness check and sending, so leading and trailing
        // spaces are never submitted.
        String trim = etName.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            showToast("请输入群组名称");
            return;
        }
        // The name travels as a query parameter, and Uri.encode escapes characters that would
        // break the URL. For example, "A&B" becomes "A%26B" and a space becomes "%20".
        OkUtil.postRequest(Api.AddClass + "?name=" + Uri.encode(trim), this, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请稍等");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // A flag of 1 means the server accepted the group. The list is then fetched again
                // rather than updated locally, so the new row appears with its server-assigned id.
                if (response.body().getFlag() == 1) {
                    getAllClass();
                } else {
                    showToast("请求失败");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });

    }

    private void deleteClass() {
        // The id of the row at itemPostion is appended as a path segment. The same position is
        // reused on success to remove that row.
        OkUtil.postRequest(Api.DeleteClass + "/" + mAdapter.getData().get(itemPostion).getId(), this, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请稍等");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    // The row is removed locally, with the adapter notified, instead of reloading
                    // the list.
                    mAdapter.remove(itemPostion);
                } else {
                    showToast("删除失败");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
