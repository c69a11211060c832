/*
 * Both constructors run the same setup, so link detection is configured before any text arrives
 * and every text set later is scanned for web addresses.
 */
package com.welmerel.voice.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;

/**
 * TextView whose web addresses become tappable links each time its text is set.
 */
public class AlxUrlTextView extends AppCompatTextView {

    public AlxUrlTextView(Context context) {
        super(context);
        init();
    }

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The mask is applied when text is set, so it has to be in place before the first setText
        // call.
        setAutoLinkMask(Linkify.WEB_URLS);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
