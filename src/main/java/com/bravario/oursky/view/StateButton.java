package com.bravario.oursky.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The send button of the chat input bar.
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
