/*
 * Shows one blog article. It reads the article id, title, date and an ownership flag from the
 * launching intent, fetches the article's HTML from the server, and splits it into text and image
 * pieces off the main thread. The pieces are then appended in order to a rich text view. Tapping
 * an image opens all of the article's images in a full-screen viewer, starting at the tapped one.
 * The owner also gets an edit action; a successful result from the editor triggers a fresh fetch
 * and a clean re-render.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ImageUtils;
import com.bravario.oursky.util.StringUtils;
import com.bravario.oursky.view.GlideSimpleLoader;
import com.bravario.oursky.view.xrichtext.RichTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleShowActivity extends BaseActivity {
    @BindView(R.id.fab_note)
    FloatingActionButton fabNote;
    @BindView(R.id.content_note)
    LinearLayout contentNote;

    /**
     * Sent as the blogId request parameter and handed to the editor; it is 0 when the intent
     * carries no id.
     */
    Integer blogId;
    boolean isMy;
    String title;
    private String date;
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
    @BindView(R.id.tv_note_title)
    TextView tvNoteTitle;
    @BindView(R.id.tv_note_time)
    TextView tvNoteTime;
    @BindView(R.id.tv_note_group)
    TextView tvNoteGroup;
    @BindView(R.id.tv_note_content)
    RichTextView tvNoteContent;
    LinearLayout contentNew;

    private ImageWatcherHelper iwHelper;
    /**
     * Raw HTML from the last successful fetch; each image tap parses it again to build the
     * viewer's list.
     */
    private String myContent;
    /**
     * Handle of the latest render subscription; each showDataSync call replaces it, so onStop can
     * cancel only the most recent one.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artucle_show);
        ButterKnife.bind(this);
        init();
        // init must run first because the request reads blogId.
        getBlogContent();
    }

    private void init() {
        isMy = getIntent().getBooleanExtra("isMy", false);
        blogId = getIntent().getIntExtra("blogId", 0);
        title = getIntent().getStringExtra("title");
        date = getIntent().getStringExtra("date");
        tvTitle.setText(title);
        //创建ImageWatcherHelper
        iwHelper = ImageWatcherHelper.with(ArticleShowActivity.this, new GlideSimpleLoader());
        tvNoteTime.setText(date);
        tvRightTopBar.setText("编辑");
        // Only the owner sees the edit action; for everyone else it is GONE, so it takes no space
        // and cannot be clicked.
        if (isMy) {
            tvRightTopBar.setVisibility(View.VISIBLE);
        } else {
            tvRightTopBar.setVisibility(View.GONE);
        }
    }

    private void dealWithContent() {
        // Clearing first keeps a reload after editing from appending the new content below the
        // old.
        tvNoteContent.clearAllLayout();
        showDataSync(myContent);
        //预览界面图片点击
        tvNoteContent.setOnRtImageClickListener(new RichTextView.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath) {
                try {
                    // Rebuilds the ordered list of image paths on each tap; the clicked path's
                    // position in that list is the viewer's starting page, e.g. tapping the second
                    // of three images gives index 1.
                    ArrayList<String> pathList = StringUtils.getTextFromHtml(myContent, true);
                    int index = pathList.indexOf(imagePath);
                    List<Uri> list = new ArrayList<>();
                    for (int i = 0; i < pathList.size(); i++) {
                        Uri uri = ImageUtils.getUriFromPath(pathList.get(i));
                        list.add(uri);
                    }
                    iwHelper.show(list, index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 异步显示数据
     *
     * @param html
     */
    private void showDataSync(final String html) {
        // Splitting runs on an io thread, and each piece is delivered on the main thread, where
        // child views may be added; delivery keeps the emission order, so the layout follows the
        // HTML order.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                showEditData(e, html);
            }
        }).subscribeOn(Schedulers.io())//生产事件在io
                .observeOn(AndroidSchedulers.mainThread())// 消耗事件在UI线程
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(String text) {
                        try {
                            if (tvNoteContent != null) {
                                // A piece containing both "<img" and "src=" becomes an image view
                                // built from its extracted source; any other piece, such as
                                // "Hello", becomes a text view.
                                if (text.contains("<img") && text.contains("src=")) {
                                    String imagePath = StringUtils.getImgSrc(text);
                                    tvNoteContent.addImageViewAtIndex(tvNoteContent.getLastIndex(), imagePath);
                                } else {
                                    //解析文本字符
                                    tvNoteContent.addTextViewAtIndex(tvNoteContent.getLastIndex(), text);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the split throws; pieces added before the failure stay on
                        // screen.
                        showToast("解析错误：图片不存在或已损坏");
                    }
                });
    }


    /**
     * 解析字符
     *
     * @param e
     * @param html 需要被解析的字符
     */
    private void showEditData(ObservableEmitter<String> e, String html) {
        try {
            // Each piece is emitted separately, so the main thread can add its view as soon as it
            // arrives.
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                e.onNext(text);
            }
            // Completion is signalled only after every piece has gone out; an exception stops
            // emission at that point and goes to onError instead.
            e.onComplete();
        } catch (Exception e1) {
            e1.printStackTrace();
            e.onError(e1);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Disposing stops delivery of any remaining pieces once the activity is stopped; the null
        // check covers a stop before any render has begun.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }


    @Override
    public void onBackPressed() {
        // While the image viewer is open, back closes the viewer instead of leaving the article.
        if (iwHelper.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                Intent intent = new Intent(this, EditImgArticleActivity.class);
                // Only the id is passed to the editor; the request code 100 is not checked when
                // the result comes back.
                intent.putExtra("blogId", blogId);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever its request code, refetches the article so the edits appear.
        if (resultCode == RESULT_OK) {
            getBlogContent();
        }
    }

    private void getBlogContent() {
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as a string, e.g. 42 becomes "42".
        params.put("blogId", blogId + "");
        OkUtil.getRequets(Api.GetBlogContent, this, params, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator shows when the request starts and is hidden in onFinish,
                // which OkGo calls after either success or failure.
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Only a flag of 1 with non-empty data is rendered; any other response leaves the
                // current content as it is.
                if (response.body().getFlag() == 1
                        && !TextUtils.isEmpty(response.body().getData())) {
                    try {
                        if (response.body().getData() != null) {
                            myContent = response.body().getData();
                            tvNoteTitle.setText(title);
                            // Rendering is posted to the content view, so it runs on the UI thread
                            // after the view's pending layout work.
                            tvNoteContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    dealWithContent();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }
}
