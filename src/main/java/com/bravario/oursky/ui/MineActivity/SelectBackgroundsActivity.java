/*
 * Shows a three-column grid of background choices and stores the tapped position as the app's
 * skin. init builds eleven BackgrounsBean items with ids 0–10, passes them to SelectPicBgAdapter
 * and pre-checks the stored skin. Each tap checks that item, saves its position through
 * SharedPreUtils and writes it into Constants.SKIN, which RecycleActivity.init reads to pick its
 * background. The choice takes effect at once; onViewClicked only handles the back icon.
 */
package com.bravario.oursky.ui.MineActivity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravario.oursky.R;
import com.bravario.oursky.adapter.SelectPicBgAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.BackgrounsBean;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.util.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectBackgroundsActivity extends BaseActivity {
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
    SelectPicBgAdapter mAdapter;
    List<BackgrounsBean> backgrounsBeanList;

    @OnClick({R.id.iv_left_top_bar,R.id.tv_right_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_backgrounds);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("选择背景图片");
        tvRightTopBar.setText("确定");
        backgrounsBeanList = new ArrayList<>();
        // Eleven entries whose ids equal their positions, so the position saved on click matches
        // the item's id.
        for (int i = 0; i < 11; i++) {
            BackgrounsBean backgrounsBean = new BackgrounsBean();
            backgrounsBean.setId(i);
            backgrounsBeanList.add(backgrounsBean);
        }
        //创建三列的网格LayoutManager
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,3);
        myRecycle.setLayoutManager(mLayoutManager);
        // 创建并设置Adapter
        mAdapter = new SelectPicBgAdapter(this);
        myRecycle.setAdapter(mAdapter);
        mAdapter.setData(backgrounsBeanList);
        // The saved skin string is parsed to a grid position so the current background starts
        // checked.
        int skinId = Integer.valueOf(SharedPreUtils.getInstance(this).getSkin());
        mAdapter.check(skinId);
        //设置item监听
        mAdapter.setOnItemClickListener(new SelectPicBgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mAdapter.check(position);

                // Saved as a string, matching the parse in init, and mirrored into Constants.SKIN
                // so screens that read it after this, like RecycleActivity, use the new
                // background.
                SharedPreUtils.getInstance(SelectBackgroundsActivity.this).saveSkin(""+position);
                Constants.SKIN = position;
            }
        });

    }
}
