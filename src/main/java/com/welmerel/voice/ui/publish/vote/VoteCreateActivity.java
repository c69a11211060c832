/*
 * Lets the user edit up to six vote options and returns the non-blank ones to the caller. The six
 * fixed rows are gathered into parallel lists, so row i is handled by index, and currentNum says
 * how many leading rows are visible. Every text change runs checkInfo, which sets the submit state
 * and rebuilds options. initLayout packs the texts into the first rows after an add, a delete or a
 * prefill. Submit puts options in the result intent under "option", the same key used to read a
 * prefilled list on start.
 */
package com.welmerel.voice.ui.publish.vote;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerel.voice.R;
import com.welmerel.voice.base.SimpleActivity;
import com.welmerel.voice.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建投票选项界面
 */
public class VoteCreateActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.layout_item1)
    LinearLayout layoutItem1;
    @BindView(R.id.layout_item2)
    LinearLayout layoutItem2;
    @BindView(R.id.layout_item3)
    LinearLayout layoutItem3;
    @BindView(R.id.layout_item4)
    LinearLayout layoutItem4;
    @BindView(R.id.layout_item5)
    LinearLayout layoutItem5;
    @BindView(R.id.layout_item6)
    LinearLayout layoutItem6;
    @BindView(R.id.et_item1)
    EditText etItem1;
    @BindView(R.id.et_item2)
    EditText etItem2;
    @BindView(R.id.et_item3)
    EditText etItem3;
    @BindView(R.id.et_item4)
    EditText etItem4;
    @BindView(R.id.et_item5)
    EditText etItem5;
    @BindView(R.id.et_item6)
    EditText etItem6;
    @BindView(R.id.tv_add_item)
    TextView tvAddItem;

    /**
     * Non-blank option texts in row order, rebuilt by checkInfo and initLayout; submit returns
     * this list.
     */
    private List<String> options = new ArrayList<>();

    //动态vote的个数 默认创建时有两个选项
    private int currentNum = 2;

    /**
     * Rows and their edit fields are stored in the same order by initEventAndData, so index i of
     * each list refers to the same option.
     */
    private List<LinearLayout> layoutList = new ArrayList<>();
    private List<EditText> etList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_publish2;
    }

    @Override
    protected void initEventAndData() {
        // An option list from the caller, such as one from an earlier submit, fills the rows; it
        // may be absent, and then the rows start empty.
        List<String> getList = (List<String>) getIntent().getSerializableExtra("option");
        // Submit starts disabled until checkInfo finds every visible row filled.
        tvSubmit.setEnabled(false);
        layoutList.add(layoutItem1);
        layoutList.add(layoutItem2);
        layoutList.add(layoutItem3);
        layoutList.add(layoutItem4);
        layoutList.add(layoutItem5);
        layoutList.add(layoutItem6);
        etList.add(etItem1);
        etList.add(etItem2);
        etList.add(etItem3);
        etList.add(etItem4);
        etList.add(etItem5);
        etList.add(etItem6);
        // The listeners are attached before the fill below, so each setText there already runs
        // checkInfo.
        for (EditText editText : etList) {
            editText.addTextChangedListener(this);
        }
        if (getList != null && getList.size() > 0) {
            options.clear();
            options.addAll(getList);
            // The visible row count follows the filled options; for example, three options give
            // currentNum 3, and rows 1 to 3 are shown.
            currentNum = options.size();
            for (int i = 0; i < options.size(); i++) {
                etList.get(i).setText(options.get(i));
            }
            initLayout();
        }
    }

    @OnClick({R.id.img_back, R.id.img_delete1, R.id.img_delete2, R.id.img_delete3, R.id.img_delete4, R.id.img_delete5, R.id.img_delete6, R.id.tv_add_item, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete1:
                // Rows 1 and 2 are only cleared and never removed, so at least two rows stay; the
                // cleared text disables submit through checkInfo.
                etItem1.setText("");
                break;
            case R.id.img_delete2:
                etItem2.setText("");
                break;
            case R.id.img_delete3:
                // Clearing a row and then calling initLayout moves the later texts up: with rows
                // "a", "b", "c", "d" and row 3 deleted, options becomes [a, b, d], currentNum
                // becomes 3, and row 4 is emptied and hidden.
                etItem3.setText("");
                currentNum--;
                initLayout();
                break;
            case R.id.img_delete4:
                etItem4.setText("");
                currentNum--;
                initLayout();
                break;
            case R.id.img_delete5:
                etItem5.setText("");
                currentNum--;
                initLayout();
                break;
            case R.id.img_delete6:
                etItem6.setText("");
                currentNum--;
                initLayout();
                break;
            case R.id.tv_add_item:
                //动态增加一个vote选项
                currentNum++;
                // initLayout hides the add button at six rows, so this path cannot push currentNum
                // past 6; the new row is empty, so the checkInfo run by initLayout's setText calls
                // disables submit.
                initLayout();
                break;
            case R.id.tv_submit:
                Intent intent = new Intent();
                // options holds whatever the last checkInfo or initLayout collected; the cast
                // succeeds because it is an ArrayList.
                intent.putExtra("option", (Serializable) options);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Submit is enabled only when every one of the first currentNum fields has non-blank text. The
     * options list is then rebuilt from all six fields; hidden ones are kept empty by initLayout.
     */
    private void checkInfo() {
        // Only the visible rows are required; fields past currentNum may be empty.
        for (int i = 0; i < currentNum; i++) {
            String s = etList.get(i).getText().toString().trim();
            if (Util.strIsEmpty(s)) {
                tvSubmit.setBackgroundResource(R.drawable.bg_main_item_vote_gray);
                tvSubmit.setEnabled(false);
                return;
            }
        }
        tvSubmit.setBackgroundResource(R.drawable.bg_main_item_vote_yello);
        tvSubmit.setEnabled(true);
        options.clear();
        for (int i = 0; i < 6; i++) {
            String s = etList.get(i).getText().toString().trim();
            if (!Util.strIsEmpty(s)) {
                options.add(s);
            }
        }
    }

    //初始化界面布局
    private void initLayout() {
        // Options are collected from all six fields before the layout changes, which drops blanks
        // and keeps row order.
        options.clear();
        for (int i = 0; i < 6; i++) {
            String s = etList.get(i).getText().toString().trim();
            if (!Util.strIsEmpty(s)) {
                options.add(s);
            }
        }
        // At six rows no further option can be added.
        tvAddItem.setVisibility(currentNum == 6 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < currentNum; i++) {
            layoutList.get(i).setVisibility(View.VISIBLE);
        }
        // setText here fires onTextChanged, which runs checkInfo again; rows past the texts are
        // cleared, so a deleted text is not left in a hidden field.
        List<String> texts = new ArrayList<>(options);
        // The loop reads from the copy because each setText runs checkInfo, which clears and
        // refills options while the loop is still running.
        for (int i = 0; i < 6; i++) {
            etList.get(i).setText(i < texts.size() ? texts.get(i) : "");
        }
        // Rows past currentNum are hidden only after their fields have been emptied above.
        for (int i = currentNum; i < 6; i++) {
            layoutList.get(i).setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A change in any of the six fields rechecks the submit state and the collected options.
        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
