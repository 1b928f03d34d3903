/*
 * Activity that only inflates its layout in onCreate; it binds no views, fetches nothing and
 * handles no clicks.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.os.Bundle;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;

public class PhoneBookClassifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_book_classify);

    }
}
