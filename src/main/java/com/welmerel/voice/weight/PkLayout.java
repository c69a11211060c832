/*
 * Shows two players for a head-to-head vote, each in a screen-wide panel that starts half off
 * screen and can be dragged in. onTouch sends drags to dragAnim, which shifts a panel's margin,
 * and releases to checkScrollLayout, which snaps the panel open or hidden. A short tap on a hidden
 * panel votes through checkOnClickImage. A vote keeps the chosen player, loads the next one from
 * mDatas on the other side, pulses the praise icon, then slides the beaten card away. Votes pile
 * up in three parallel lists for callers, and when players run out an alert calls the close
 * listener.
 */
package com.welmerel.voice.weight;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.PlayerEntity;
import com.welmerel.voice.ui.adapter.PkAdapter;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.weight.cardlayout.PkCardLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PkLayout extends LinearLayout implements View.OnTouchListener {

    public static final int SNAP_VELOCITY = 200;
    private float downX;
    private float upX;
    /**
     * Margin params of the two panels. Drags and snaps change them in place and reapply them with
     * setLayoutParams.
     */
    private MarginLayoutParams leftParams;
    private MarginLayoutParams rightParams;
    private VelocityTracker mVelocityTracker;
    /**
     * Index in mDatas of the next player to bring in. It starts at 2 because setPlayerDatas shows
     * entries 0 and 1 first.
     */
    private int mCurrentPosition = 2;
    /**
     * Largest finger travel, in pixels, that a release may show and still count as a tap.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    /**
     * Set true only when a release snaps a panel back to hidden, and cleared on every move. A vote
     * tap needs it true.
     */
    private boolean isHide;
    /**
     * Holds one of the STATUS_ constants below, chosen by the last snap. getPlayerInfo reads it.
     */
    private int mShowSatus;
    /**
     * Screen width, read once at construction. Every margin bound and threshold below is a
     * fraction of it.
     */
    private int width = ScreenUtil.getScreenWidth(getContext());
    private final int STATUS_NONE_SHOW = 0, STATUS_LEFT_SHOW = 1, STATUS_RIGHT_SHOW = 2;
    private OnCloseListener mCloseListener;
    private OnMoveListener mMoveListener;
    private PkAdapter mLeftAdapter;
    private PkAdapter mRightAdapter;
    private List<PlayerEntity> mDatas = new ArrayList<>();
    private List<PlayerEntity> mLeftDatas = new ArrayList<>();  //左边用了数据
    private List<PlayerEntity> mRightDatas = new ArrayList<>();  //右边用了数据
    private ArrayList<String> mLeftIds = new ArrayList<>();     //所有左边人员的id
    private ArrayList<String> mRightIds = new ArrayList<>();    //所有右边人员的id
    private ArrayList<Integer> mValues = new ArrayList<>();     //所有投票值（左边为1，右边为2）

    /**
     * Each constructor runs init, so the view is built the same way from code or from XML.
     */
    public PkLayout(Context context) {
        super(context);
        init();
    }

    public PkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public List<PlayerEntity> getLeftDatas() {
        return mLeftDatas;
    }

    public List<PlayerEntity> getRightDatas() {
        return mRightDatas;
    }

    @BindView(R.id.layout_left)
    PkScrollView layoutLeft;
    @BindView(R.id.layout_right)
    PkScrollView layoutRight;
    @BindView(R.id.tv_left_college)
    TextView tvLeftCollege;
    @BindView(R.id.tv_right_college)
    TextView tvRightCollege;
    @BindView(R.id.tv_left_des)
    TextView tvLeftDes;
    @BindView(R.id.tv_right_des)
    TextView tvRightDes;
    @BindView(R.id.tv_left_hobby)
    TextView tvLeftHobby;
    @BindView(R.id.tv_right_hobby)
    TextView tvRightHobby;
    @BindView(R.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R.id.tv_right_name)
    TextView tvRightName;
    @BindView(R.id.layout_left_hobby)
    LinearLayout layoutLeftHobby;
    @BindView(R.id.layout_right_hobby)
    LinearLayout layoutRightHobby;
    @BindView(R.id.iv_vs)
    ImageView ivVs;
    @BindView(R.id.iv_left_praise)
    ImageView ivLeftPraise;
    @BindView(R.id.iv_right_praise)
    ImageView ivRightPraise;
    @BindView(R.id.iv_left_arrow_left)
    ImageView ivLeftArrowLeft;
    @BindView(R.id.iv_left_arrow_right)
    ImageView ivLeftArrowRight;
    @BindView(R.id.iv_right_arrow_left)
    ImageView ivRightArrowLeft;
    @BindView(R.id.iv_right_arrow_right)
    ImageView ivRightArrowRight;
    @BindView(R.id.layout_left_praise)
    RelativeLayout layoutLeftPraise;
    @BindView(R.id.layout_right_praise)
    RelativeLayout layoutRightPraise;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    /**
     * True from the start of a praise pulse until the beaten card finishes sliding off. Taps are
     * not counted as votes meanwhile.
     */
    private boolean isAminShow;

    private void init() {
        // Inflation must come before ButterKnife.bind, since the bound fields are looked up among
        // the inflated children.
        inflate(getContext(), R.layout.layout_pk, this);
        ButterKnife.bind(this);
        leftParams = (MarginLayoutParams) layoutLeft.getLayoutParams();
        rightParams = (MarginLayoutParams) layoutRight.getLayoutParams();
        // Each panel is one screen wide, with half of it pushed past its outer edge by a margin of
        // -width/2. For example, a 1080 px panel sits at -540 px, so the two visible halves share
        // the screen. Margins move between -width/2 (hidden) and 0 (fully shown).
        leftParams.width = width;
        rightParams.width = width;
        leftParams.leftMargin = -width / 2;
        rightParams.rightMargin = -width / 2;
        layoutLeft.setLayoutParams(leftParams);
        layoutRight.setLayoutParams(rightParams);
        // The layout handles its panels' touches itself, and onTouch tells them apart by view id.
        layoutLeft.setOnTouchListener(this);
        layoutRight.setOnTouchListener(this);
        rvLeft.setItemAnimator(new DefaultItemAnimator());
        mLeftAdapter = new PkAdapter(mLeftDatas, true);
        rvLeft.setAdapter(mLeftAdapter);
        rvLeft.setLayoutManager(new PkCardLayoutManager(rvLeft));
        mRightAdapter = new PkAdapter(mRightDatas, false);
        rvRight.setAdapter(mRightAdapter);
        rvRight.setItemAnimator(new DefaultItemAnimator());
        rvRight.setLayoutManager(new PkCardLayoutManager(rvRight));
        initTestData();
    }

    private void initTestData() {
        // Sizes each praise container to half the screen, matching the visible half of its panel.
        ViewGroup.LayoutParams layoutLeftParams = layoutLeftPraise.getLayoutParams();
        layoutLeftParams.width = width / 2;
        layoutLeftPraise.setLayoutParams(layoutLeftParams);
        ViewGroup.LayoutParams layoutRightParams = layoutRightPraise.getLayoutParams();
        layoutRightParams.width = width / 2;
        layoutRightPraise.setLayoutParams(layoutRightParams);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mCloseListener = listener;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        mMoveListener = listener;
    }

    //设置用户数据
    public void setPlayerDatas(List<PlayerEntity> datas) {
        // Needs at least two players: entry 0 goes to the left panel and entry 1 to the right. The
        // rest wait in mDatas for votes.
        mDatas.addAll(datas);
        setLeftInfo(mDatas.get(0));
        setRightInfo(mDatas.get(1));
    }

    private void setLeftRightIds(boolean isLeft) {
        // Records the pair at the head of each side together with the vote, 1 for left and 2 for
        // right, so the three lists stay index-aligned. It reads index 0, so it must run before
        // the beaten card is removed.
        mLeftIds.add(mLeftDatas.get(0).getId());
        mRightIds.add(mRightDatas.get(0).getId());
        mValues.add(isLeft ? 1 : 2);
    }

    private void setLeftInfo(PlayerEntity entity) {
        // The new player is appended behind any card still on screen and a fresh adapter is set
        // over the list. The text views show this newest player at once.
        mLeftDatas.add(entity);
        mLeftAdapter = new PkAdapter(mLeftDatas, true);
        rvLeft.setAdapter(mLeftAdapter);
        tvLeftName.setText(entity.getName());
        tvLeftCollege.setText(entity.getGroup());
        tvLeftDes.setText(entity.getDescription());
        tvLeftHobby.setText(entity.getHobby());
        layoutLeftHobby.setVisibility(TextUtils.isEmpty(entity.getHobby()) ? GONE : VISIBLE);
    }

    private void setRightInfo(PlayerEntity entity) {
        // Mirrors setLeftInfo for the right panel.
        mRightDatas.add(entity);
        mRightAdapter = new PkAdapter(mRightDatas, false);
        rvRight.setAdapter(mRightAdapter);
        tvRightName.setText(entity.getName());
        tvRightCollege.setText(entity.getGroup());
        tvRightDes.setText(entity.getDescription());
        tvRightHobby.setText(entity.getHobby());
        layoutRightHobby.setVisibility(TextUtils.isEmpty(entity.getHobby()) ? GONE : VISIBLE);
    }

    /**
     * Moves a panel by the gesture's horizontal offset from its press point. For the left panel, a
     * finger moving right gives a negative offset, which raises leftMargin toward 0 and pulls the
     * panel in. The right panel adds the offset, so a finger moving left grows rightMargin toward
     * 0. The margin is clamped before it is applied, then the overlay alpha is refreshed.
     */
    private void dragAnim(int moveDistanceX, boolean isLeftLayout) {
        if (isLeftLayout) {
            leftParams.leftMargin = leftParams.leftMargin - moveDistanceX;
            checkLeftLayoutBorder();
            layoutLeft.setLayoutParams(leftParams);
        } else {
            rightParams.rightMargin = rightParams.rightMargin + moveDistanceX;
            checkRightLayoutBorder();
            layoutRight.setLayoutParams(rightParams);
        }
        startAlphaAnim(isLeftLayout);
    }

    /**
     * Called on release to settle a panel at one of its two rest positions with a 300 ms animation
     * and to record the result in isHide and mShowSatus. The back and all tests are complements,
     * so exactly one branch runs.
     */
    private void checkScrollLayout(boolean isLeft) {
        if (isLeft) {
            // The snap threshold is a quarter of the width (270 px on a 1080 px screen). Past it
            // the panel returns to hidden. Short of it, or at exactly width/4, the panel opens
            // fully.
            if (shouldScrollToLeftBack()) {
                scrollLeftBack();
                isHide = true;
                mShowSatus = STATUS_NONE_SHOW;
            } else if (shouldScrollToLeftAll()) {
                scrollLeftAll();
                isHide = false;
                mShowSatus = STATUS_LEFT_SHOW;
            }
        } else {
            if (shouldScrollToRightBack()) {
                scrollRightBack();
                isHide = true;
                mShowSatus = STATUS_NONE_SHOW;
            } else if (shouldScrollToRightAll()) {
                scrollRightAll();
                isHide = false;
                mShowSatus = STATUS_RIGHT_SHOW;
            }
        }
    }

    /**
     * Keeps leftMargin within [-width/2, 0], for example [-540, 0] on a 1080 px screen. A drag can
     * neither pull the panel past fully shown nor push it further off screen than its hidden rest.
     */
    private void checkLeftLayoutBorder() {
        if (leftParams.leftMargin > 0)
            leftParams.leftMargin = 0;
        else if (leftParams.leftMargin < -width / 2)
            leftParams.leftMargin = -width / 2;
    }

    /**
     * Same bounds for rightMargin, applied to the right panel.
     */
    private void checkRightLayoutBorder() {
        if (rightParams.rightMargin > 0)
            rightParams.rightMargin = 0;
        else if (rightParams.rightMargin < -width / 2)
            rightParams.rightMargin = -width / 2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        createVelocityTracker(event);
        // Raising the touched panel keeps it drawn above the other where the two overlap as it
        // slides in.
        boolean isLeft = v.getId() == R.id.layout_left;
        (isLeft ? layoutLeft : layoutRight).bringToFront();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The other panel ignores touches until this gesture ends, so only one panel moves
                // at a time. The listener is restored on ACTION_UP or ACTION_CANCEL.
                if (isLeft)
                    layoutRight.setOnTouchListener(null);
                else
                    layoutLeft.setOnTouchListener(null);
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag clears isHide, so only a release that snaps back to hidden can enable a
                // vote.
                isHide = false;
                float moveX = event.getX();
                // Offset from the press point in pixels, truncated toward zero. downX stays fixed
                // for the whole gesture.
                int moveDistanceX = Float.valueOf(downX - moveX).intValue();
                dragAnim(moveDistanceX, isLeft);
                break;
            case MotionEvent.ACTION_UP:
                if (isLeft)
                    layoutRight.setOnTouchListener(this);
                else
                    layoutLeft.setOnTouchListener(this);
                upX = event.getX();
                // Snapping runs before the tap test because the test reads the isHide value it
                // sets.
                checkScrollLayout(isLeft);
                // a tap within the touch slop while the card is hidden counts as a vote
                if (isHide && !isAminShow && Math.abs(downX - upX) < touchSlop) {
                    checkOnClickImage(isLeft);
                }
                // The tracker is released on ACTION_UP or ACTION_CANCEL.
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isLeft)
                    layoutRight.setOnTouchListener(this);
                else
                    layoutLeft.setOnTouchListener(this);
                // A cancelled gesture still settles the panel but never counts as a vote.
                checkScrollLayout(isLeft);
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    /**
     * Maps how far the panel is pulled in to alpha. f is the extra visible width, and scale = f /
     * (width/2) runs from 0 when hidden to 1 when fully shown. With width 1080 and margin -270, f
     * = 270 and scale = 0.5. The VS icon and the arrows given 1 - scale fade out as the panel
     * opens, while the other two arrows fade in. At exactly the hidden offset f is 0, and nothing
     * is updated or reported.
     */
    private void startAlphaAnim(boolean isLeft) {
        float f;
        if (isLeft) {
            f = width / 2 - Math.abs(leftParams.leftMargin);
        } else {
            f = width / 2 - Math.abs(rightParams.rightMargin);
        }
        if (f != 0) {
            float scale = f / (width / 2);
            ivVs.setAlpha(1 - scale);
            ivLeftArrowLeft.setAlpha(1 - scale);
            ivLeftArrowRight.setAlpha(scale);
            ivRightArrowRight.setAlpha(1 - scale);
            ivRightArrowLeft.setAlpha(scale);
            mMoveListener.onLayoutMove(scale, isLeft);
        }
    }

    /**
     * A vote on one side replaces the other side's player. Voting left appends the next player to
     * the right list, pulses the left praise icon and advances mCurrentPosition. With four
     * players, votes take entries 2 and 3. The third vote then finds size 4 <= position 4, so it
     * shows the end alert and records the vote without advancing.
     */
    private void checkOnClickImage(boolean isLeft) {
        LogUtil.d(isLeft ? "click left" : "click right");
        if (mDatas.size() <= mCurrentPosition) {
            showAlert();
            setLeftRightIds(isLeft);
        } else {
            if (isLeft) {
                setRightInfo(mDatas.get(mCurrentPosition));
                startPraise(isLeft);
            } else {
                setLeftInfo(mDatas.get(mCurrentPosition));
                startPraise(isLeft);
            }
            setLeftRightIds(isLeft);
            mCurrentPosition++;
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so its only exit is the button,
     * which calls the close listener.
     */
    private void showAlert() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.bt_vote_end)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCloseListener.onLayoutClose();
                    }
                }).show();
    }

    /**
     * These three getters return the recorded lists themselves, and entry i of each describes the
     * same vote.
     */
    public ArrayList<String> getLeftIds() {
        return mLeftIds;
    }

    public ArrayList<String> getRightIds() {
        return mRightIds;
    }

    public ArrayList<Integer> getValues() {
        return mValues;
    }

    /**
     * Pulses the voted side's praise icon to 1.2x and back on both axes together over 800 ms. It
     * then hides both icons and starts the slide-off of the other side's card. isAminShow is set
     * first so taps during the pulse are ignored.
     */
    public void startPraise(final boolean isLeft) {
        isAminShow = true;
        ivLeftPraise.setVisibility(isLeft ? VISIBLE : GONE);
        ivRightPraise.setVisibility(!isLeft ? VISIBLE : GONE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(isLeft ? ivLeftPraise : ivRightPraise, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(isLeft ? ivLeftPraise : ivRightPraise, "scaleY", 1.0f, 1.2f, 1.0f);
        final AnimatorSet animSet = new AnimatorSet();
        animSet.play(animator1).with(animator2);
        animSet.setDuration(800);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivLeftPraise.setVisibility(GONE);
                ivRightPraise.setVisibility(GONE);
                onStartAnim(isLeft);
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

    }

    public void onStartAnim(final boolean isLeft) {
        // Takes the card at adapter position 0 on the losing side, the one just voted on. That
        // card needs to be laid out, as its holder is used directly.
        final View view = (isLeft ? rvRight : rvLeft).findViewHolderForAdapterPosition(0).itemView;
        // Slides that card upward by one screen width over 500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view,
                "translationY", 0f, -ScreenUtil.getScreenWidth(getContext()));
        anim.setDuration(500);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the card is off screen, the head of the losing list is dropped and the
                // adapter is told, leaving the newly added player in front. Votes are accepted
                // again from here.
                isAminShow = false;
                if (isLeft) {
                    mRightDatas.remove(0);
                    mRightAdapter.notifyItemRemoved(0);
                } else {
                    mLeftDatas.remove(0);
                    mLeftAdapter.notifyItemRemoved(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
        anim.start();
    }

    /**
     * One tracker lives per gesture: it is obtained on the first event, fed every event, and
     * released on up or cancel.
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Speed along x in pixels per second, since computeCurrentVelocity(1000) uses a one-second
     * unit, with the sign dropped.
     */
    private int getScrollVelocity() {
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    private void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    private boolean shouldScrollToLeftBack() {
        return Math.abs(leftParams.leftMargin) > width / 4;
    }

    private boolean shouldScrollToRightBack() {
        return Math.abs(rightParams.rightMargin) > width / 4;
    }

    private boolean shouldScrollToLeftAll() {
        return Math.abs(leftParams.leftMargin) <= width / 4;
    }

    private boolean shouldScrollToRightAll() {
        return Math.abs(rightParams.rightMargin) <= width / 4;
    }

    /**
     * Animates leftMargin over 300 ms from where the finger left it to the hidden offset,
     * reapplying the params and alpha on each frame. The other scroll methods do the same toward
     * their own targets.
     */
    private void scrollLeftBack() {
        ValueAnimator animator = ValueAnimator.ofInt(leftParams.leftMargin, -width / 2);
        animator.setDuration(300);
        animator.start();
        animator.setTarget(layoutLeft);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftParams.leftMargin = (int) animation.getAnimatedValue();
                layoutLeft.setLayoutParams(leftParams);
                startAlphaAnim(true);
            }
        });
    }

    private void scrollLeftAll() {
        // Same as scrollLeftBack, but the animation ends at 0, fully shown.
        ValueAnimator animator = ValueAnimator.ofInt(leftParams.leftMargin, 0);
        animator.setDuration(300);
        animator.start();
        animator.setTarget(layoutLeft);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftParams.leftMargin = (int) animation.getAnimatedValue();
                layoutLeft.setLayoutParams(leftParams);
                startAlphaAnim(true);
            }
        });
    }

    private void scrollRightBack() {
        ValueAnimator animator = ValueAnimator.ofInt(rightParams.rightMargin, -width / 2);
        animator.setDuration(300);
        animator.start();
        animator.setTarget(layoutRight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightParams.rightMargin = (int) animation.getAnimatedValue();
                layoutRight.setLayoutParams(rightParams);
                startAlphaAnim(false);
            }
        });
    }

    private void scrollRightAll() {
        ValueAnimator animator = ValueAnimator.ofInt(rightParams.rightMargin, 0);
        animator.setDuration(300);
        animator.start();
        animator.setTarget(layoutRight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightParams.rightMargin = (int) animation.getAnimatedValue();
                layoutRight.setLayoutParams(rightParams);
                startAlphaAnim(false);
            }
        });
    }

    public PlayerEntity getPlayerInfo() {
        // Returns the left list's front player when the left panel was last snapped open.
        // Otherwise it returns the right list's front player, including when neither panel is
        // shown.
        return mShowSatus == STATUS_LEFT_SHOW ? mLeftDatas.get(0) : mRightDatas.get(0);
    }

    /**
     * Called from the end-of-vote alert's button.
     */
    public interface OnCloseListener {
        void onLayoutClose();
    }

    /**
     * Receives each alpha update's scale, from 0 hidden to 1 fully shown, and which panel moved.
     */
    public interface OnMoveListener {
        void onLayoutMove(float scale, boolean isLeft);
    }
}
