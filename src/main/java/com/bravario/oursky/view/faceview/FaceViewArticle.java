package com.bravario.oursky.view.faceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

/**
 * The article editors' emoji panel: a tapped emoji goes in at the cursor of the given EditText. The
 * button view opens and closes it; focus on the hide toggle view closes it.
 */
public class FaceViewArticle extends GridView {

    private static final String[] EMOJI = {"😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎",
            "😢", "😭", "😡", "😱", "👍", "👏", "🙏", "💪", "🎉", "🌹", "❤", "☀"};

    private EditText mEdit;

    public FaceViewArticle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(8);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOJI));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEdit != null) {
                    mEdit.getText().insert(Math.max(mEdit.getSelectionStart(), 0), EMOJI[position]);
                }
            }
        });
    }

    public void setEdit(EditText edit) {
        mEdit = edit;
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
