/*
 * Renders a one-to-one chat as a multi-type list. Each message is mapped to a view type from its
 * type string and coming flag, and each type is registered with its own layout. setContent then
 * fills the head picture, a read-countdown label, an optional time header and the body for the
 * message kind. For text rows with a running countdown, the host is notified through the
 * TimeCallBack set by setTimeCallBack.
 */
package com.bravario.oursky.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.msg.Msg;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.FileUtils;
import com.bravario.oursky.util.ImgSpan;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.TimeTool;

import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<Msg, BaseViewHolder> {
    private static final int TYPE_SEND_TEXT = 1;//发送文本消息
    private static final int TYPE_RECEIVE_TEXT =2;//接收文本消息

    private static final int TYPE_SEND_IMAGE = 3;//发送图片消息
    private static final int TYPE_RECEIVE_IMAGE = 4;//接收图片消息

    private static final int TYPE_SEND_VIDEO = 5;//发送视频消息
    private static final int TYPE_RECEIVE_VIDEO =6;//接收视频消息

    private static final int TYPE_SEND_FILE = 7;//发送文件消息
    private static final int TYPE_RECEIVE_FILE = 8; //接收文件消息

    private static final int TYPE_SEND_AUDIO = 9;//语音


    private static final int TYPE_RECEIVE_AUDIO = 10;//语音

    /**
     * setContent invokes this callback for counting-down text rows, so it needs to be set before
     * such a row is bound.
     */
    public void setTimeCallBack(TimeCallBack timeCallBack) {
        this.timeCallBack = timeCallBack;
    }

    public interface TimeCallBack{
        /**
         * Receives the adapter position of a text row with read permission 1, coming flag 0 and a
         * countdown of 1.
         */
        void returnItem(int position);
    }
    private TimeCallBack timeCallBack;

    // 各消息类型对应的布局文件
    private static final int SEND_TEXT = R.layout.item_text_send;//1 发送人文字消息
    private static final int SEND_IMAGE = R.layout.item_image_send;//3 发送人图像消息
    private static final int SEND_VIDEO = R.layout.item_video_send;//5 发送人视频消息
    private static final int SEND_FILE = R.layout.item_file_send;//7 发送人文件

    private static final int RECEIVE_TEXT = R.layout.item_text_receive;//2 接收人文字消息
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive; //4 接收人图像消息
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;//6 接收人视频消息
    private static final int RECEIVE_FILE = R.layout.item_file_receive; //8 接收人文件
    private static final int SEND_AUDIO = R.layout.item_audio_send;//9 语音
    private static final int RECEIVE_AUDIO = R.layout.item_audio_receive;//10 接收人语音

    public ChatAdapter(Context context,List<Msg> list) {
        super(list);

        //第一步
        setMultiTypeDelegate(new MultiTypeDelegate<Msg>() {
            // Coming flag 1 picks the send layout and any other flag picks the receive layout, so
            // type "img" with flag 1 gives 3 and with flag 0 gives 4. "file" and "files" share the
            // file layouts. Each number returned here is paired with its layout in the
            // registration chain below.
            @Override
            protected int getItemType(Msg entity) {
                int comingflag = entity.getIsComing();
                boolean isComing = true;
                if (comingflag == 1){
                    isComing =  true;
                }else {
                    isComing = false;
                }
                // 根据返回值，加载对应的视图
                if ("text".equals(entity.getType())) {
                    return isComing ?  TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT ;
                } else if ("img".equals(entity.getType())) {
                    return isComing ? TYPE_SEND_IMAGE:TYPE_RECEIVE_IMAGE;
                } else if ("file".equals(entity.getType())) {
                    return isComing ? TYPE_SEND_FILE : TYPE_RECEIVE_FILE;
                }else if ("files".equals(entity.getType())) {
                    return isComing ? TYPE_SEND_FILE : TYPE_RECEIVE_FILE;
                }else if ("audio".equals(entity.getType())) {
                    return isComing ? TYPE_SEND_AUDIO : TYPE_RECEIVE_AUDIO;
                }
                return 0;
            }
        });

        //第二步
        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
                .registerItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
                .registerItemType(TYPE_SEND_VIDEO, SEND_VIDEO)
                .registerItemType(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO)
                .registerItemType(TYPE_SEND_FILE, SEND_FILE)
                .registerItemType(TYPE_RECEIVE_FILE, RECEIVE_FILE)
                .registerItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
                .registerItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO);
    }

    @Override
    protected void convert(BaseViewHolder helper, Msg item) {
        setContent(helper,item);
    }

    /**
     * Handles every row kind in one pass: it resolves the head picture address, sets the countdown
     * label, decides on the time header, and then fills the body views that match the message
     * type.
     */
    private void setContent(BaseViewHolder baseViewHolder, Msg item) {
        String headUrl = "";
        // A head URL that already starts with API_URL_ANYUN is used as is; any other value is
        // treated as a path under API_URL_ANYUN_PIC_Y0.
        if (item.getHeadurl().startsWith(com.bravario.oursky.net.Api.API_URL_ANYUN)){
            headUrl = item.getHeadurl();
        }else {
            headUrl = Api.API_URL_ANYUN_PIC_Y0 + item.getHeadurl();
        }
        baseViewHolder.addOnClickListener(R.id.chat_item_header);
        TextView wrTime = baseViewHolder.getView(R.id.item_tv_time);
        TextView readTime = baseViewHolder.getView(R.id.item_tv_readtemp);
        TextView itemTvName = baseViewHolder.getView(R.id.item_tv_name);
        // Read permission 0 hides the countdown label and 2 always shows it, while 1 shows it only
        // on text rows with coming flag 0.
        if (item.getReadperm() == 0){
            readTime.setVisibility(View.GONE);
        }else if (item.getReadperm() == 1){
            if (item.getType().equals("text")){
                if (item.getIsComing() == 0){
                    readTime.setVisibility(View.VISIBLE);
                    // At a countdown of 1 the host is handed this row's adapter position.
                    if (item.getCountdown() == 1){
                        timeCallBack.returnItem(baseViewHolder.getAdapterPosition());
                    }
                }else {
                    readTime.setVisibility(View.GONE);
                }
            }else {
                readTime.setVisibility(View.GONE);
            }
        }else if (item.getReadperm() == 2){
            readTime.setVisibility(View.VISIBLE);
        }
        // The text is written on every path, even when the label is hidden; for example, a
        // countdown of 5 gives "5s后消失".
        readTime.setText(item.getCountdown() + "s后消失");
        // Rows with coming flag 0 hide the sender name view.
        if (item.getIsComing() == 0){
            itemTvName.setVisibility(View.GONE);
        }
        // The first row always shows its time. Later rows show it only when at least 120000 ms
        // (two minutes) have passed since the previous message: dates 1000000 and 1090000 differ
        // by 90000, so that header stays hidden. Dates are strings parsed with Long.valueOf, so a
        // non-numeric date throws NumberFormatException.
        if (baseViewHolder.getLayoutPosition() == 0){
            wrTime.setVisibility(View.VISIBLE);
            String str1 = TimeTool.getGeneralTime(Long.valueOf(item.getDate()));
            wrTime.setText(str1);
        }else {
            // This takes the layout position as the data index of the current row, so the previous
            // message is the entry one index earlier.
            Msg preMsg = getData().get(baseViewHolder.getLayoutPosition() - 1);
            if (Long.valueOf(item.getDate()) - Long.valueOf(preMsg.getDate()) < 2*60*1000){
                wrTime.setVisibility(View.GONE);
            }else {
                wrTime.setVisibility(View.VISIBLE);
                String str1 = TimeTool.getGeneralTime(Long.valueOf(item.getDate()));
                wrTime.setText(str1);
            }
        }
        if (item.getType().equals("text")){
            // Text content goes through ImgSpan.getEmojiSpanStr and is set as a SpannableString.
            SpannableString spannableString = ImgSpan.getEmojiSpanStr(item.getContent(),mContext);
            GlideLoader.getInstance().displayImage(mContext,headUrl, (ImageView) baseViewHolder.getView(R.id.chat_item_header));
            baseViewHolder.setText(R.id.chat_item_content_text,spannableString);
        }else if (item.getType().equals("file")){
            // The icon is chosen from the lower-cased type that FileUtils derives from the data
            // field, but data containing "blog" gets the blog icon instead. Body clicks on
            // rc_message are forwarded only for single-file rows.
            String type = FileUtils.getFileType(item.getData()).toLowerCase();
            baseViewHolder.addOnClickListener(R.id.rc_message);
            GlideLoader.getInstance().displayImage(mContext,headUrl, (ImageView) baseViewHolder.getView(R.id.chat_item_header));
            baseViewHolder.setText(R.id.msg_tv_file_name,item.getContent());
            if (item.getData().contains("blog")){
                baseViewHolder.setImageResource(R.id.rc_msg_iv_file_type_image, R.mipmap.ic_blog);
            }else {
                baseViewHolder.setImageResource(R.id.rc_msg_iv_file_type_image, ResIdUtils.getPictureResId(type));
            }
        }else if(item.getType().equals("files")){
            // "files" rows show one fixed icon and register no click on the message body.
            GlideLoader.getInstance().displayImage(mContext,headUrl, (ImageView) baseViewHolder.getView(R.id.chat_item_header));
            baseViewHolder.setText(R.id.msg_tv_file_name,item.getContent());
            baseViewHolder.setImageResource(R.id.rc_msg_iv_file_type_image, R.mipmap.ic_msg_files);
        }else if (item.getType().equals("audio")){
            // Audio rows forward clicks on rlAudio, and the duration text is the content followed
            // by a double quote mark.
            baseViewHolder.addOnClickListener(R.id.rlAudio);
            GlideLoader.getInstance().displayImage(mContext,headUrl, (ImageView) baseViewHolder.getView(R.id.chat_item_header));
            baseViewHolder.setText(R.id.tvDuration,item.getContent() + "\"");
        }else if (item.getType().equals("img")){
            // The listeners keep no picture address for img, so only the head picture is loaded.
            GlideLoader.getInstance().displayImage(mContext,headUrl, (ImageView) baseViewHolder.getView(R.id.chat_item_header));
        }
    }
}
