/*
 * Hosts the vote-publishing screen, with three editor fragments (double picture, single picture
 * and text) held in a pager, and sends the publish button to the presenter method that matches the
 * active editor. Each fragment reports through ReleaseCallFunction whether the publish button
 * should look selected. Switching editors goes through tellSwitch, which asks for confirmation
 * only when the current editor has input and answers through ReleaseSwitchCall; changeMode applies
 * the switch only when that answer is true. Intent extras carry an optional vote being followed up
 * and an ask type, which choose the bottom tip and are exposed through the view contract.
 */
package com.welmerel.voice.ui.main.release;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.base.BaseFragment;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.ui.main.release.doubleTab.DoublePicFragment;
import com.welmerel.voice.ui.main.release.singleTab.SinglePicFragment;
import com.welmerel.voice.ui.main.release.txtTab.TxtFragment;
import com.welmerel.voice.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener: every view given a listener in initEventAndData is
 * dispatched by id in onClick.
 */
public class ReleaseVoteActivity extends BaseActivity<ReleaseVotePresenter>
    implements IReleaseVoteContract.View, View.OnClickListener {

  /**
   * Bound fields are not private because ReleaseVoteActivity_ViewBinding assigns them directly
   * from the same package; they become null after unbind.
   */
  @BindView(R.id.layout_release_close) ImageView closeView;
  @BindView(R.id.tab_double_image) ImageView doubleImage;
  @BindView(R.id.tab_single_image) ImageView singleImage;
  @BindView(R.id.tab_txt_image) ImageView txtImage;

  /**
   * These are the tappable tab areas, and their ids select the mode in onClick; the matching
   * ImageViews above only show which tab is selected.
   */
  @BindView(R.id.tab_double_mode) RelativeLayout doubleLayout;
  @BindView(R.id.tab_single_mode) RelativeLayout singleLayout;
  @BindView(R.id.tab_txt_mode) RelativeLayout txtLayout;
  @BindView(R.id.release_center_view_pager) NoScrollViewPager centerPager;

  /**
   * There is one bottom holder per mode: left for double, center for single, right for text. After
   * a switch exactly one is VISIBLE and the others are INVISIBLE, so they keep their layout space.
   */
  @BindView(R.id.left_bottom_holder) LinearLayout leftHolder;
  @BindView(R.id.center_bottom_holder) LinearLayout centerHolder;
  @BindView(R.id.right_bottom_holder) LinearLayout rightHolder;
  /**
   * The selected state of releaseButton mirrors the active fragment's last report; releaseVote
   * does not read it.
   */
  @BindView(R.id.release_button) ImageView releaseButton;
  @BindView(R.id.release_bottom_tip) TextView releaseBottomTip;

  /**
   * Created once in initEventAndData and kept, so that tellSwitch and releaseVote query the same
   * instances the pager shows.
   */
  private DoublePicFragment doublePicFragment;
  private SinglePicFragment singlePicFragment;
  private TxtFragment txtFragment;

  /**
   * Holds the vote being followed up; it is null when the intent carries no askedVote extra.
   */
  private VoteEntity askedVote;
  /**
   * Is 0 when the intent has no askType. Values 1 and 2 pick the left and right tips in
   * fillAskTip, and any other nonzero value picks the all-voters tip.
   */
  private int askType = 0;//是否是追问

  /**
   * Stays -1 until the first permitted changeMode, so the initial changeMode(0) differs from it
   * and passes through tellSwitch's fallback branch. releaseVote does nothing while the value is
   * -1.
   */
  private int currentMode = -1;//0:代表双图；1：代表单图;2:代表纯文本

  @Override protected int getLayoutId() {
    return R.layout.activity_release_vote;
  }

  @Override protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override protected void initEventAndData() {

    // Both extras are optional: a missing askedVote gives null, and a missing askType gives 0,
    // which leaves the bottom tip as the layout set it.
    askedVote = (VoteEntity) getIntent().getSerializableExtra("askedVote");
    askType = getIntent().getIntExtra("askType", 0);

    closeView.setOnClickListener(this);
    doubleLayout.setOnClickListener(this);
    singleLayout.setOnClickListener(this);
    txtLayout.setOnClickListener(this);
    releaseButton.setOnClickListener(this);

    // List order is the mode index: position 0 is double, 1 is single and 2 is text. This must
    // match setCurrentItem(mode) in changeMode and the branches in releaseVote.
    List<BaseFragment> tList = new ArrayList<>();
    doublePicFragment = new DoublePicFragment();
    singlePicFragment = new SinglePicFragment();
    txtFragment = new TxtFragment();

    tList.add(doublePicFragment);
    tList.add(singlePicFragment);
    tList.add(txtFragment);
    ReleaseFragmentPagerAdapter adapter =
        new ReleaseFragmentPagerAdapter(getSupportFragmentManager(), tList);
    centerPager.setAdapter(adapter);

    // This runs synchronously because currentMode is -1: tellSwitch calls showNext(true) without a
    // dialog, so the double-picture tab, page 0 and the left holder are shown at once.
    changeMode(0);
    releaseButton.setSelected(false);
    // Each fragment toggles the publish button's look. permit must not be null because setSelected
    // takes a primitive boolean.
    doublePicFragment.setCallFunction(new ReleaseCallFunction() {
      @Override public void showPublick(Boolean permit) {
        releaseButton.setSelected(permit);
      }
    });
    singlePicFragment.setCallFunction(new ReleaseCallFunction() {
      @Override public void showPublick(Boolean permit) {
        releaseButton.setSelected(permit);
      }
    });
    txtFragment.setCallFunction(new ReleaseCallFunction() {
      @Override public void showPublick(Boolean permit) {
        releaseButton.setSelected(permit);
      }
    });
    fillAskTip();
  }

  /**
   * Ids not listed here are ignored. The mode ids go through changeMode, which does nothing when
   * the tapped mode is already current.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_release_close:
        finish();
        break;
      case R.id.release_button:
        releaseVote();
        break;
      case R.id.tab_double_mode:
        changeMode(0);
        break;
      case R.id.tab_single_mode:
        changeMode(1);
        break;
      case R.id.tab_txt_mode:
        changeMode(2);
        break;
    }
  }

  /**
   * The screen closes only on success; publishFailed just shows the message, so the editor keeps
   * its content for another try.
   */
  @Override public void publishSuccess() {
    ToastUtil.show(getString(R.string.bt_publish_vote_success));
    finish();
  }

  @Override public VoteEntity getAskedVote() {
    return askedVote;
  }

  @Override public int loadAskedType() {
    return askType;
  }

  @Override public void publishFailed(String msg) {
    ToastUtil.show(msg);
  }

  /**
   * Leaves the tip untouched when askType is 0. Example: askType 2 shows the tip saying the
   * follow-up goes only to users who voted right, and askType 3 shows the all-voters tip.
   */
  private void fillAskTip() {
    if (askType == 0) return;
    if (1 == askType) {
      releaseBottomTip.setText("* 此追问表态，仅会向投 左边 的用户发起，其他人不可见");
    } else if (2 == askType) {
      releaseBottomTip.setText("* 此追问表态，仅会向投 右边 的用户发起，其他人不可见");
    } else {
      releaseBottomTip.setText("* 此追问表态，会向 所有已投 用户发起，其他人不可见");
    }
  }

  /**
   * Asks the active fragment for its prepared vote and hands it to the presenter method for that
   * mode. Neither the vote nor releaseButton's selected state is checked here.
   */
  private void releaseVote() {
    if (0 == currentMode) {
      VoteEntity vote = doublePicFragment.loadPreparedVote();
      mPresenter.publishDoublePicVote(vote);
    } else if (1 == currentMode) {
      VoteEntity vote = singlePicFragment.loadPreparedVote();
      mPresenter.publishSinglePicVote(vote);
    } else if (2 == currentMode) {
      VoteEntity vote = txtFragment.loadPreparedVote();
      mPresenter.publishTextVote(vote);
    }
  }

  private void showAlert() {
    new AlertDialog.Builder(this).setMessage("切换模式将丢失当前编辑，确定要切换吗？")
        .setCancelable(true)
        .setNegativeButton(getString(R.string.bt_cancel), null)
        .setPositiveButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
          }
        })
        .show();
  }

  /**
   * Decides whether leaving the current mode is allowed and reports the answer through call. With
   * no input in the current fragment, or with currentMode -1, it answers true at once. Otherwise
   * it shows a confirm dialog: confirm clears that fragment's input and then answers true, and
   * cancel answers false. Dismissing the cancelable dialog with back or an outside tap triggers
   * neither button, so call is never invoked and the mode stays as it was.
   */
  private void tellSwitch(final ReleaseSwitchCall call) {
    if (currentMode == 0) {
      if (doublePicFragment.hasInputed()) {
        new AlertDialog.Builder(ReleaseVoteActivity.this).setMessage("切换模式将丢失当前编辑，确定要切换吗？")
            .setCancelable(true)
            .setNegativeButton(getString(R.string.bt_cancel), new DialogInterface.OnClickListener(){
              @Override public void onClick(DialogInterface dialogInterface, int i) {
                call.showNext(false);
              }
            })
            .setPositiveButton(getString(R.string.bt_confirm),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    // Clearing before showNext leaves the old fragment empty when the pager moves
                    // away from it.
                    doublePicFragment.cleardInputed();
                    call.showNext(true);
                  }
                })
            .show();
      } else {
        call.showNext(true);
      }
    } else if (currentMode == 1) {
      if (singlePicFragment.hasInputed()) {
        new AlertDialog.Builder(ReleaseVoteActivity.this).setMessage("切换模式将丢失当前编辑，确定要切换吗？")
            .setCancelable(true)
            .setNegativeButton(getString(R.string.bt_cancel), new DialogInterface.OnClickListener(){
              @Override public void onClick(DialogInterface dialogInterface, int i) {
                call.showNext(false);
              }
            })
            .setPositiveButton(getString(R.string.bt_confirm),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    singlePicFragment.cleardInputed();
                    call.showNext(true);
                  }
                })
            .show();
      } else {
        call.showNext(true);
      }
    } else if (currentMode == 2) {
      if (txtFragment.hasInputed()) {
        new AlertDialog.Builder(ReleaseVoteActivity.this).setMessage("切换模式将丢失当前编辑，确定要切换吗？")
            .setCancelable(true)
            .setNegativeButton(getString(R.string.bt_cancel), new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialogInterface, int i) {
                call.showNext(false);
              }
            })
            .setPositiveButton(getString(R.string.bt_confirm),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    txtFragment.cleardInputed();
                    call.showNext(true);
                  }
                })
            .show();
      } else {
        call.showNext(true);
      }
    } else {
      call.showNext(true);
    }
  }

  /**
   * The switch is applied only inside the callback, so while a dialog is open the UI and
   * currentMode stay unchanged until the user confirms. Example: in mode 0 with input, tapping the
   * text tab asks first; on confirm, currentMode becomes 2, txtImage is selected, page 2 is shown
   * and the right holder becomes visible.
   */
  private void changeMode(final int mode) {

    if (currentMode != mode) {//切换模式

      tellSwitch(new ReleaseSwitchCall() {
        @Override public void showNext(Boolean permit) {
          if (permit) {
            // The newly shown fragment has not reported yet, so the publish button starts
            // unselected.
            releaseButton.setSelected(false);
            currentMode = mode;
            if (mode == 0) {
              doubleImage.setSelected(true);
              singleImage.setSelected(false);
              txtImage.setSelected(false);

              centerPager.setCurrentItem(0);
              leftHolder.setVisibility(View.VISIBLE);
              centerHolder.setVisibility(View.INVISIBLE);
              rightHolder.setVisibility(View.INVISIBLE);
            }
            if (1 == mode) {
              doubleImage.setSelected(false);
              singleImage.setSelected(true);
              txtImage.setSelected(false);

              centerPager.setCurrentItem(1);
              leftHolder.setVisibility(View.INVISIBLE);
              centerHolder.setVisibility(View.VISIBLE);
              rightHolder.setVisibility(View.INVISIBLE);
            }
            if (2 == mode) {
              doubleImage.setSelected(false);
              singleImage.setSelected(false);
              txtImage.setSelected(true);

              centerPager.setCurrentItem(2);
              leftHolder.setVisibility(View.INVISIBLE);
              centerHolder.setVisibility(View.INVISIBLE);
              rightHolder.setVisibility(View.VISIBLE);
            }
          }
        }
      });
    }
  }
}
