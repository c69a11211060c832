/*
 * Screen with three switches for comment, like and vote notifications, each stored as 1 for on and
 * 0 for off. On start it reads the saved flags from the presenter and checks the switches to
 * match. Any later toggle updates its own flag and sends all three to the presenter, which saves
 * and uploads them. The title bar's left button closes the screen.
 */
package com.welmerel.voice.ui.mine.setting.MessageManager;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.weight.BtTitleBar;

/**
 * 消息设置页面
 */

public class MessageManagerActivity extends BaseActivity<MessageManagerPresenter> implements IMessageManagerContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private BtTitleBar titleBar;

    @BindView(R.id.st_comment)
    Switch stComment;
    @BindView(R.id.st_like)
    Switch stLike;
    @BindView(R.id.st_vote)
    Switch stVote;

    /**
     * Copies of the three switch states, kept so each toggle can send the full set; only 1 is
     * shown as checked.
     */
    private int msgCommentState = 0;
    private int msgLikeState = 0;
    private int msgVoteState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_manager;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);

        // Listeners are attached before the switches are set below, so any setChecked that changes
        // a switch already runs onCheckedChanged and sends the settings.
        stComment.setOnCheckedChangeListener(this);
        stLike.setOnCheckedChangeListener(this);
        stVote.setOnCheckedChangeListener(this);

        msgCommentState = mPresenter.getCommentState();
        msgLikeState = mPresenter.getLikeState();
        msgVoteState = mPresenter.getVoteState();

        stComment.setChecked(msgCommentState == 1);
        stVote.setChecked(msgVoteState == 1);
        stLike.setChecked(msgLikeState == 1);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.st_comment:
                msgCommentState = b ? 1 : 0;
                break;
            case R.id.st_like:
                msgLikeState = b ? 1 : 0;

                break;
            case R.id.st_vote:
                msgVoteState = b ? 1 : 0;
                break;
            default:
                break;
        }
        // Runs on every toggle with all three values, e.g. turning like on while comment is 1 and
        // vote is 0 sends (1, 1, 0).
        mPresenter.changeSettings(msgCommentState, msgLikeState, msgVoteState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void changed(Boolean hasChange) {
        if (hasChange) {
        } else {

        }
    }
}
