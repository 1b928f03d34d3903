/*
 * Asks the user for a link, fetches that page's title, and passes the link, the title and the
 * incoming catalogId on to UpUrlActivity. The confirm handler checks the text, shows a loading
 * indicator and runs getWebTitle on a new thread, because Jsoup's connect blocks on network I/O
 * and Android forbids that on the main thread. When UpUrlActivity returns RESULT_OK this screen
 * finishes as well.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class GetUrlTitleActivity extends BaseActivity {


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
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.et_url)
    EditText etUrl;

    private int catalogId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_url_title);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent. It is only passed through to UpUrlActivity.
        catalogId = getIntent().getIntExtra("catalogId", 0);
        tvTitle.setText("获取链接标题");
    }

    /**
     * Takes the text of the first title inside the first head; Jsoup's parser always creates a
     * head element. A page with no title throws IndexOutOfBoundsException inside the try. That,
     * and any network or parse failure, returns "", and the caller still goes on with an empty
     * title.
     */
    public static String getWebTitle(String url) {
        try {
            Document doc = Jsoup.connect(url).get();
            Elements titleElements = doc.select("head").get(0).select("title");
            String title = titleElements.get(0).text();
            return title;
        } catch (Exception e) {
            return "";
        }
    }

    @OnClick({R.id.iv_left_top_bar, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.btn_confirm:
                // Trimming makes input of spaces only count as empty.
                final String url = etUrl.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    showToast("链接不能为空");
                    return;
                }
                showLoading("请稍等");

                // Fetch the page title off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String title = getWebTitle(url);
                            dismissLoading();
                            Intent intent = new Intent(GetUrlTitleActivity.this, UpUrlActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("catalogId", catalogId);
                            intent.putExtra("url", url);
                            // Request code 100. onActivityResult checks only the result code.
                            startActivityForResult(intent, 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK finishes this screen. A cancel or back press leaves it open, so the user
        // can edit the link.
        if (resultCode == RESULT_OK)
            finish();
    }

}
