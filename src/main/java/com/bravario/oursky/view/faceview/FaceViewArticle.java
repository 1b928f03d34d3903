package com.bravario.oursky.view.faceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.bravario.oursky.view.xrichtext.RichTextEditor;

/**
 * The article editors' emoji panel: a tapped emoji goes in at the cursor of the given EditText, or
 * of the given rich editor's last focused text block. The button view opens and closes it; focus on
 * the hide toggle view closes it.
 */
public class FaceViewArticle extends GridView {

    private static final String[] EMOJI = {"😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎",
            "😢", "😭", "😡", "😱", "👍", "👏", "🙏", "💪", "🎉", "🌹", "❤", "☀"};

    private EditText mEdit;
    private RichTextEditor mEditor;

    public FaceViewArticle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(8);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOJI));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditText edit = mEditor != null ? mEditor.getLastFocusEdit() : mEdit;
                if (edit != null) {
                    edit.getText().insert(Math.max(edit.getSelectionStart(), 0), EMOJI[position]);
                }
            }
        });
    }

    public void setEdit(EditText edit) {
        mEdit = edit;
    }

    public void setEdit(RichTextEditor editor) {
        mEditor = editor;
    }

    public void setBtnView(View btn) {
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public void setHideToggle(View view) {
        view.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setVisibility(GONE);
                }
            }
        });
    }
}
