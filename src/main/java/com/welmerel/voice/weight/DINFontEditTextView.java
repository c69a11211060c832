/*
 * An edit text that, from each constructor, applies the typeface held by the VoiceApplication
 * instance, so every such field shares that font.
 */
package com.welmerel.voice.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.welmerel.voice.VoiceApplication;

public class DINFontEditTextView extends AppCompatEditText {

    public DINFontEditTextView(Context context) {
        super(context);
        setTypeface();
    }

    public DINFontEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface();
    }

    public DINFontEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface();
    }

    // 设置字体
    private void setTypeface() {
        if (VoiceApplication.getInstance().getTEXT_TYPE() == null) {
            // With no shared typeface, the view's current typeface is set again, which leaves the
            // font from its attributes or defaults in place.
            setTypeface(getTypeface());
        } else {
            setTypeface(VoiceApplication.getInstance().getTEXT_TYPE());
        }
    }
}
