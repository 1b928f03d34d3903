/*
 * Edits the name and phone numbers of the contact passed in the "phoneBaookBean" extra. Existing
 * numbers appear as editable rows, and a child click on a row removes that row. Saving collects
 * the text of every row, appends the separate new-number field if it is filled in, and posts the
 * result as JSON to Api.EditOneCantac. On a success flag the activity returns RESULT_OK and
 * closes, and PhoneBookDetailsActivity answers that (request 1002) by closing as well.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.PhonebookDetailsEditAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.EditOneCantacModel;
import com.bravario.oursky.bean.PhoneBaookBean;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookDetailsEditActivity extends BaseActivity {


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
    @BindView(R.id.iv_upload_pic)
    ImageView ivUploadPic;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.rv_phonebook)
    RecyclerView rvPhonebook;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Contact being edited; only its id and its starting name and numbers are read from it.
     */
    private PhoneBaookBean phoneBaookBean;
    PhonebookDetailsEditAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_book_details_edit);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        // Unlike the details screen, every skin value, 10 included, goes through ResIdUtils here.
        llBg.setBackgroundResource(ResIdUtils.getSkinResId(Integer.valueOf(SharedPreUtils.getInstance(this).getSkin())));
        tvTitle.setText("编辑联系人");
        tvRightTopBar.setText("保存");
        tvRightTopBar.setVisibility(View.VISIBLE);
        // The caller must supply a contact under this key; without it the next line fails with a
        // NullPointerException.
        phoneBaookBean= (PhoneBaookBean) getIntent().getSerializableExtra("phoneBaookBean");
        etName.setText(phoneBaookBean.getName());
        mAdapter = new PhonebookDetailsEditAdapter(R.layout.item_phonebook_edit, phoneBaookBean.getPhones());
        mAdapter.isFirstOnly(false);
        rvPhonebook.setItemAnimator(new DefaultItemAnimator());
        rvPhonebook.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvPhonebook);
        rvPhonebook.setAdapter(mAdapter);
        // A child click reported by the adapter removes that row's number from the adapter's list,
        // so it is not collected on save.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.remove(position);
            }
        });
    }

    /**
     * One handler covers back, the class row and the save button; the class row only opens
     * ClassifyActivity and expects no result here.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.ll_classify,R.id.tv_right_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.ll_classify:
                startActivity(new Intent(this, ClassifyActivity.class));
                break;
            case R.id.tv_right_top_bar:
                addOneCantact();
                break;
        }
    }

    /**
     * Validates the form and submits it. A blank name stops with a toast before anything else is
     * read.
     */
    private void addOneCantact() {
        List<String> numbers = new ArrayList<>();
        String name = etName.getText().toString().trim();
        String number = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入联系人姓名");
            return;
        }
        // The numbers as the rows show them, edits included.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that has no laid-out view,
            // for example one scrolled off screen; such a row falls back to the string stored in
            // the adapter.
            BaseViewHolder holder = (BaseViewHolder) rvPhonebook.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                // Example: with three numbers and the third row off screen, rows 0 and 1 give
                // their typed text and row 2 gives its stored number.
                numbers.add(String.valueOf(mAdapter.getData().get(i)).trim());
                continue;
            }
            EditText row = holder.getView(R.id.et_phone);
            numbers.add(row.getText().toString().trim());
        }
        // numberList is the same list object as numbers, so the extra number is appended after the
        // row numbers.
        List<String> numberList = numbers;
        // The new-number field adds a number only when it is not blank, while a row that was
        // cleared still adds an empty string.
        if(!TextUtils.isEmpty(number)){
            numberList.add(number);
        }

        // With every row removed and the new-number field empty, the list is empty and nothing is
        // sent; one row or one typed number is enough.
        if (numberList.size()==0) {
            showToast("请输入电话号码");
            return;
        }
        // Gson turns this model into the request body: the contact id at the top level, with the
        // name and numbers nested in the contact object.
        EditOneCantacModel editOneCantacModel = new EditOneCantacModel();
        EditOneCantacModel.CantactBean cantactBean = new EditOneCantacModel.CantactBean();
        editOneCantacModel.setId(phoneBaookBean.getId());
        cantactBean.setName(name);
        cantactBean.setPhones(numberList);
        editOneCantacModel.setCantact(cantactBean);
        String strEntity = new Gson().toJson(editOneCantacModel);
        OkUtil.postRequest(Api.EditOneCantac, this, strEntity, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Flag 1 is success: RESULT_OK is returned and this screen closes. Any other flag
                // keeps the form open with its input for another try.
                if (response.body().getFlag() == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("提交失败");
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
