/*
 * Activity shell that supplies the activity_new_person layout; its setup hook does nothing.
 */
package com.welmerel.voice.ui.mine.person;

import com.welmerel.voice.R;
import com.welmerel.voice.base.SimpleActivity;

public class NewPersonActivity extends SimpleActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_person;
    }

    @Override
    protected void initEventAndData() {


    }
}
