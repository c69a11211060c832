/*
 * Shows a popup menu of actions on one voice post: care for its publisher, delete, shield or
 * report. The constructor picks which actions appear from the publisher id and isMine. Each click
 * logs a stats event named after the current page, carries out the action through CareListener or
 * an IntentUtil screen, and closes the menu. The overrides give the base popup its layout, the
 * view to animate, a scale show animation and the view whose clicks dismiss it.
 */
package com.welmerel.voice.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.Util;

import razerdp.basepopup.BasePopupWindow;

public class MoreHomePopwindow extends BasePopupWindow implements View.OnClickListener {
    private TextView delete;
    private TextView care;
    private TextView shield;
    private TextView reported;
    private TextView cancel;
    private Context context;
    private SquareEntity model;
    private CareListener mListener;
    private boolean isMine;
    private String mCurrentPage;
    private boolean isReportUser;


    /**
     * Same as the constructor below, but also sets isReportUser, which makes report act on the
     * publisher alone; with the other constructor it stays false.
     */
    public MoreHomePopwindow(Context context, SquareEntity entity, CareListener listener, boolean isMine,boolean isReportUser,String currentPage) {
        this(context, entity, listener, isMine,currentPage);
        this.isReportUser=isReportUser;
    }


    /**
     * entity, its publisher and currentPage must be non-null, since the publisher id and the page
     * name are compared with equals.
     */
    public MoreHomePopwindow(Context context, SquareEntity entity, CareListener listener, boolean isMine,String currentPage) {
        super(context);
        this.context = context;
        model = entity;
        mListener = listener;
        this.isMine=isMine;
        mCurrentPage=currentPage;
        // The views are looked up after super(context) has set up the popup view.
        care = (TextView) findViewById(R.id.pop_more_care);
        delete = (TextView) findViewById(R.id.pop_more_delete);
        shield = (TextView) findViewById(R.id.pop_more_shield);
        reported = (TextView) findViewById(R.id.pop_more_reported);
        cancel = (TextView) findViewById(R.id.pop_more_cancle);
        care.setText(Util.isCareing(entity.getPublisher().getRelation())?"不想关心Ta了":"关心Ta");
        setViewClickListener(this, care, delete, shield, reported, cancel);

        // Publisher id "0" shows only report; id "-1" or isMine shows only delete; any other
        // publisher shows care, shield and report. The id test comes first, so "0" wins over
        // isMine, and cancel keeps its layout visibility.
        if (entity.getPublisher().getId().equals("0")) {
            care.setVisibility(View.GONE);
            shield.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            reported.setVisibility(View.VISIBLE);
        } else if (entity.getPublisher().getId().equals("-1")||isMine) {
            care.setVisibility(View.GONE);
            shield.setVisibility(View.GONE);
            reported.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            care.setVisibility(View.VISIBLE);
            shield.setVisibility(View.VISIBLE);
            reported.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultScaleAnimation());
        return set;
    }

    /**
     * Returns the whole popup view as the area whose clicks dismiss the popup.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_more_home);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        // On the details page the stats events use bare names such as voice/delete; on any other
        // page the page name is put in front, so page home gives home/voice/delete.
        switch (v.getId()) {
            case R.id.pop_more_cancle:
                dismiss();
                break;

            case R.id.pop_more_care:
                if(mCurrentPage.equals("details")){
                    StatsManager.getInstance().statsApi("voice/follow",model.getId());
                }else{
                    // The relation is read here, before the toggle below, so a publisher already
                    // cared for logs unfollow.
                    if(Util.isCareing(model.getPublisher().getRelation())){
                        StatsManager.getInstance().statsApi(mCurrentPage+"/voice/unfollow",model.getId());
                    }else{
                        StatsManager.getInstance().statsApi(mCurrentPage+"/voice/follow",model.getId());
                    }
                }
                // Util.care turns the old relation into the new one, and the listener then
                // receives the updated model.
                model.getPublisher().setRelation(Util.care(model.getPublisher().getRelation()));
                care.setText(Util.isCareing(model.getPublisher().getRelation())?"不想关心Ta了":"关心Ta");
                mListener.onCareListener(model);
                dismiss();
                break;
            case R.id.pop_more_delete:
                if(mCurrentPage.equals("details")){
                    StatsManager.getInstance().statsApi("voice/delete",model.getId());
                }else{
                    StatsManager.getInstance().statsApi(mCurrentPage+"/voice/delete",model.getId());
                }
                mListener.onDeleteListener(model);
                dismiss();
                break;
            case R.id.pop_more_reported:
                // A user report passes only the publisher id and logs no stats; a post report
                // passes the post id and the publisher id and logs the report event.
                if(isReportUser){
                    IntentUtil.getInstance().gotoInformActivity(context,model.getPublisher().getId());
                }else{
                    IntentUtil.getInstance().gotoInformActivity(context,model.getId(),model.getPublisher().getId());
                    if(mCurrentPage.equals("details")){
                        StatsManager.getInstance().statsApi("voice/report",model.getId());
                    }else{
                        StatsManager.getInstance().statsApi(mCurrentPage+"/voice/report",model.getId());
                    }
                }
                dismiss();
                break;
            case R.id.pop_more_shield:
                if(mCurrentPage.equals("details")){
                    StatsManager.getInstance().statsApi("voice/black",model.getId());
                }else{
                    StatsManager.getInstance().statsApi(mCurrentPage+"/voice/black",model.getId());
                }
                IntentUtil.getInstance().gotoShieldActivity(context, model.getPublisher().getId(),true);
                dismiss();
                break;

        }
    }

    public interface CareListener {
        void onCareListener(SquareEntity entity);
        void onDeleteListener(SquareEntity entity);
    }
}
