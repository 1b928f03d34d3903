/*
 * Lets the user queue image files for upload into one catalog, then hands the queue to
 * UploadProgressActivity. onCreate binds the views, init turns the "pathList" extra into
 * FileInfoEntry objects tagged with the "catalogId" extra, and initView shows them in a
 * RecyclerView where a child click removes a row. Tapping the upload head image goes through the
 * permissions dispatcher to openPhoto, which opens the image selector; its result comes back in
 * onActivityResult and is appended to mFileInfoList. Tapping the right bar text sends catalogId
 * and the list to the upload screen and closes this one.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.UploadResourceAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.FileInfoEntry;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.imageselector.ImageConfig;
import com.bravario.oursky.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class UpResourcePicActivity extends BaseActivity {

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
    @BindView(R.id.iv_upload_head)
    ImageView ivUploadHead;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;
    @BindView(R.id.iv_video_flag)
    ImageView ivVideoFlag;
    @BindView(R.id.tv_player_time)
    TextView tvPlayerTime;
    @BindView(R.id.rl_player_bottom_bg)
    RelativeLayout rlPlayerBottomBg;
    @BindView(R.id.fl_video_head)
    FrameLayout flVideoHead;
    @BindView(R.id.upload_recycle)
    RecyclerView uploadRecycle;
    @BindView(R.id.iv_resources_type)
    ImageView ivResourcesType;
    @BindView(R.id.tv_resources_type)
    TextView tvResourcesType;
    @BindView(R.id.rl_resources_type)
    RelativeLayout rlResourcesType;
    @BindView(R.id.ll_upload_container)
    LinearLayout llUploadContainer;

    /**
     * Holds every entry queued for upload, from the launching intent and from each selector
     * result; its size decides whether the selector may open again.
     */
    private ArrayList<FileInfoEntry> mFileInfoList = new ArrayList<>(10);

    UploadResourceAdapter mAdapter;
    /**
     * Read with getIntExtra, so after init it holds 0 when the extra is missing and is never null.
     */
    Integer catalogId;
    private List<ImageItem> images = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_resource);
        // bind must follow setContentView so the lookups find the layout's views; init runs before
        // initView because initView hands mFileInfoList to the adapter.
        ButterKnife.bind(this);
        init();
        initView();

    }

    private void init() {
        catalogId = getIntent().getIntExtra("catalogId", 0);
        ArrayList<String> pathList = getIntent().getStringArrayListExtra("pathList");
        for (int i = 0; i < pathList.size(); i++) {
            String fileName = new File(pathList.get(i)).getName();
            // The name is split on literal dots and the first piece becomes the entry's name, e.g.
            // "a.b.jpg" gives "a"; a name with no dot is kept whole.
            String[] extension = fileName.split("\\.");
            FileInfoEntry file = new FileInfoEntry(pathList.get(i), extension[0]);
            file.setCatalogId(catalogId);
            mFileInfoList.add(file);
        }
    }

    private void initView() {
        tvTitle.setText("上传图片");
        tvRightTopBar.setText("上传");
        tvRightTopBar.setVisibility(View.VISIBLE);
        uploadRecycle.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UploadResourceAdapter(R.layout.item_up_resource);
        uploadRecycle.setAdapter(mAdapter);
        // The adapter starts with the entries built from the intent extra.
        mAdapter.setNewData(mFileInfoList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A click on any registered child view of a row removes that row from the
                // adapter's data.
                mAdapter.remove(position);
            }
        });

    }


    @OnClick({R.id.iv_left_top_bar, R.id.iv_upload_head, R.id.tv_right_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.iv_upload_head:
                // The selector opens only while fewer than 9 entries are queued; at 9 or more a
                // toast is shown instead.
                if (mFileInfoList.size()<9){

                    // Goes through the dispatcher rather than calling openPhoto directly, so the
                    // camera and storage permissions are checked or requested first.
                    UpResourcePicActivityPermissionsDispatcher.openPhotoWithPermissionCheck(this);
                }else {
                    showToast("上传图片数量已达到最高");
                }

                break;
            case R.id.tv_right_top_bar:
                Intent intent = new Intent(this, UploadProgressActivity.class);
                intent.putExtra("catalogId", catalogId);
                // The ArrayList travels as a Serializable extra, so each FileInfoEntry in it is
                // serialized along with it.
                intent.putExtra("FileInfoList", mFileInfoList);
                startActivity(intent);
                // Finishing here means going back from the upload screen does not return to this
                // one.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * openPhoto is reached only through the dispatcher, either at once when all three permissions
     * are held or after they are granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    })
    void openPhoto() {
        // The selector is styled with the app's primary and white colours, allows original images
        // and the camera, and reports back under Constants.SELECT_PHOTO_REQUERY.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                GlideLoader.getInstance()
                )
                // 状态栏背景颜色
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.colorWhite))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.colorWhite))
                // 开启原图功能
                .selectOriginalImage()
                // 已选图片数量
                .selectedNum(mAdapter.getData().size())
                // 开启拍照功能
                .showCamera()
                .requestCode(Constants.SELECT_PHOTO_REQUERY)
                .build();

        // The chosen paths come back in onActivityResult under the request code set above.
        ImageSelector.open(this, imageConfig);   // 开启图片选择

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can call openPhoto once the request it made is
        // granted.
        UpResourcePicActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled result and null data are all ignored.
        if (requestCode==Constants.SELECT_PHOTO_REQUERY&&resultCode==Activity.RESULT_OK&&data!=null){
            List<String> pathList = data.getStringArrayListExtra("select_result");
            ArrayList<FileInfoEntry> fileInfoEntries = new ArrayList<>(9);
            // Each returned path gets the same name rule as init: the file name up to its first
            // dot, tagged with catalogId.
            for (String path : pathList) {
                String fileName = new File(path).getName();
                String[] extension = fileName.split("\\.");
                FileInfoEntry file = new FileInfoEntry(path, extension[0]);
                file.setCatalogId(catalogId);
                fileInfoEntries.add(file);
            }
            // New entries go after the existing ones, then setNewData refreshes the list with the
            // whole queue.
            mFileInfoList.addAll(fileInfoEntries);
            mAdapter.setNewData(mFileInfoList);
        }
    }



}
