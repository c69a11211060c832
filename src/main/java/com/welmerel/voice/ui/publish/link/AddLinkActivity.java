/*
 * Screen where the user types a web link and hands it back to the caller as the "link" extra of a
 * RESULT_OK intent. The submit button stays disabled while the trimmed text is empty, which the
 * activity tracks as its own TextWatcher. Submit runs checkLink, which either shows a toast and
 * stays open or sets the result and finishes. A "link" extra passed in prefills the field.
 */
package com.welmerel.voice.ui.publish.link;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerel.voice.R;
import com.welmerel.voice.base.SimpleActivity;
import com.welmerel.voice.util.ToastUtil;

public class AddLinkActivity extends SimpleActivity implements TextWatcher {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_link;
    }

    @Override
    protected void initEventAndData() {
        // The watcher is attached before the prefill, so setText below fires onTextChanged and
        // enables submit for a non-empty link. An absent or empty extra leaves submit disabled.
        tvSubmit.setEnabled(false);
        etContent.addTextChangedListener(this);
        if (this.getIntent().getStringExtra("link")!=null){
            etContent.setText(this.getIntent().getStringExtra("link"));
        }

    }

    @OnClick({R.id.img_back, R.id.img_clear, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_clear:
                etContent.setText("");
                break;
            case R.id.tv_submit:
                checkLink(etContent.getText().toString().trim());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s and trims it, so whitespace-only input such as "   " keeps
        // submit gray and disabled.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            tvSubmit.setBackgroundResource(R.drawable.bg_main_item_vote_gray);
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.bg_main_item_vote_yello);
            tvSubmit.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void checkLink(String link) {
        if (!link.contains("http")) {
            ToastUtil.show("请输入有效的链接!");
        } else if (
                    !Patterns.WEB_URL.matcher(link).matches() && !URLUtil.isValidUrl(link)) {
                ToastUtil.show("请输入有效的链接!");
        } else {
            Intent data=new Intent();
            data.putExtra("link",etContent.getText().toString().trim());
            setResult(RESULT_OK,data);
            finish();
        }

    }

}
