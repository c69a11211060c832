/*
 * A full-screen popup where the user types into one text field and taps a trigger icon; the icon
 * shows which of two phases the popup is in and whether the trimmed input is empty. The
 * isInPuttingTitle flag is the shared state: resetMode and changeMode move between the phases, and
 * onTextChanged reads the flag on every edit to pick one of four drawables. The caller's click
 * listener on the icon can query the flag and read getInputStr. Call resetMode before reusing the
 * popup to return to the first phase with empty text.
 */
package com.welmerel.voice.weight.popupwindow;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;

public class ReleaseLinkPopupWindow extends PopupWindow implements TextWatcher{
    private Activity mContext;
    private EditText inputArea;
    private ImageView triggerArea;
    private RelativeLayout layoutInfo;
    private View.OnClickListener mOnClickListener;
    /**
     * Starts true, matching resetMode, so edits made before any changeMode call pick the title
     * icons.
     */
    private boolean isInPuttingTitle = true;

    public ReleaseLinkPopupWindow(Activity context, View.OnClickListener tmp) {
        mContext = context;
        mOnClickListener = tmp;
        init();
    }

    public EditText getInputArea() {
        return inputArea;
    }

    public String getInputStr(){
        // Trims surrounding whitespace, so input of only spaces returns an empty string;
        // onTextChanged uses the same test to pick the low icons.
        return inputArea.getText().toString().trim();
    }

    public void resetMode() {
        // Set before clearing the text, because setText("") below fires onTextChanged, which reads
        // this flag and sets the title_l icon again.
        isInPuttingTitle = true;
        triggerArea.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_get_link_title_l));
        inputArea.setText("");
    }

    public void changeMode(int mode) {
        // Both branches leave the title phase. Mode 0 shows the done_l icon plus a manual-entry
        // hint, and any other value shows done_h. The icon is not recomputed from the current
        // text, so it holds until the next edit.
        if (mode == 0) {
            isInPuttingTitle = false;
            triggerArea.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_get_link_done_l));
            inputArea.setHint("链接有效，但无法获取标题，点击手动输入 …");
        } else {
            isInPuttingTitle = false;
            triggerArea.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_get_link_done_h));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Picks the drawable from the phase flag and from whether the trimmed field text is empty.
        // For example, in the second phase typing "a" gives done_h, and deleting it back to ""
        // gives done_l.
        if (isInPuttingTitle) {
            if (!TextUtils.isEmpty(inputArea.getText().toString().trim())) {
                triggerArea.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_get_link_title_h));
            } else {
                triggerArea.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_get_link_title_l));
            }
        } else {
            if (!TextUtils.isEmpty(inputArea.getText().toString().trim())) {
                triggerArea.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_get_link_done_h));
            } else {
                triggerArea.setImageDrawable(ContextCompat.getDrawable(VoiceApplication.getInstance(), R.drawable.icon_get_link_done_l));
            }
        }
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_vote_link, null);
        setContentView(view);

        // A tap anywhere on the full-screen root outside the card dismisses the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        layoutInfo = view.findViewById(R.id.pop_link_container);
        // The empty handler makes the card consume its own clicks, so taps inside it do not reach
        // the root listener above and close the popup.
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        inputArea = view.findViewById(R.id.input_area);
        // Registering this popup as the watcher is what drives the icon changes in onTextChanged.
        inputArea.addTextChangedListener(this);

        triggerArea = view.findViewById(R.id.link_trigger_area);
        // The icon click goes straight to the caller's listener; this class neither dismisses nor
        // reads the input on that tap.
        triggerArea.setOnClickListener(mOnClickListener);

        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View view){
        showAtLocation(view, Gravity.CENTER,0, 0);
    }


    public boolean isInPuttingTitle() {
        return isInPuttingTitle;
    }

    public void setInPuttingTitle(boolean inPuttingTitle) {
        isInPuttingTitle = inPuttingTitle;
    }
}
