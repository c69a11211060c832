/*
 * Shows one square post passed in the intent as a share card, and saves that card as a JPEG in
 * external storage. initEventAndData reads the post and the page it came from, and showView fills
 * the card with author, time, text, the first image sized to the screen width, link, up to six
 * vote options and the top comment, hiding each part that is absent. Tapping save records a stats
 * event and renders the card area to a bitmap. Once write permission is granted, it writes the
 * file and asks the media scanner to index it.
 */
package com.welmerel.voice.ui.activity.share;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.SimpleActivity;
import com.welmerel.voice.model.entity.Images;
import com.welmerel.voice.model.entity.LinkEntity;
import com.welmerel.voice.model.entity.Options;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.model.entity.Vote;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.PixelUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShareActivity extends SimpleActivity {

    @BindView(R.id.save_share)
    TextView save;
    @BindView(R.id.linear_layout_share)
    LinearLayout shareArea;

    /*实际显示的内容*/
    @BindView(R.id.item_image)
    ImageView itemIamge;
    @BindView(R.id.item_tv_name)
    TextView itemTvName;    //用户
    @BindView(R.id.item_tv_time)
    TextView itemTvTime;    //发布时间
    @BindView(R.id.item_tv_centent)
    TextView itemTvCentent; //内容
    @BindView(R.id.item_link)
    LinearLayout itemLink;  //链接
    @BindView(R.id.item_link_img)
    ImageView itemLinkImg;
    @BindView(R.id.item_link_tv)
    TextView itemLinkTv;    //链接内容
    @BindView(R.id.item_vote)
    LinearLayout itemVote;  //投票
    @BindView(R.id.item_vote1)
    CardView itemVote1;
    @BindView(R.id.item_vote2)
    CardView itemVote2;
    @BindView(R.id.item_vote3)
    CardView itemVote3;
    @BindView(R.id.item_vote4)
    CardView itemVote4;
    @BindView(R.id.item_vote5)
    CardView itemVote5;
    @BindView(R.id.item_vote6)
    CardView itemVote6;
    @BindView(R.id.vote1_tv_title)
    TextView vote1TvTitle;
    @BindView(R.id.vote1_tv_num)
    TextView vote1TvNum;
    @BindView(R.id.vote2_tv_title)
    TextView vote2TvTitle;
    @BindView(R.id.vote2_tv_num)
    TextView vote2TvNum;
    @BindView(R.id.vote3_tv_title)
    TextView vote3TvTitle;
    @BindView(R.id.vote3_tv_num)
    TextView vote3TvNum;
    @BindView(R.id.vote4_tv_title)
    TextView vote4TvTitle;
    @BindView(R.id.vote4_tv_num)
    TextView vote4TvNum;
    @BindView(R.id.vote5_tv_title)
    TextView vote5TvTitle;
    @BindView(R.id.vote5_tv_num)
    TextView vote5TvNum;
    @BindView(R.id.vote6_tv_title)
    TextView vote6TvTitle;
    @BindView(R.id.vote6_tv_num)
    TextView vote6TvNum;
    @BindView(R.id.vote1_bg_yellow)
    TextView vote1BgYellow;
    @BindView(R.id.vote2_bg_yellow)
    TextView vote2BgYellow;
    @BindView(R.id.vote3_bg_yellow)
    TextView vote3BgYellow;
    @BindView(R.id.vote4_bg_yellow)
    TextView vote4BgYellow;
    @BindView(R.id.vote5_bg_yellow)
    TextView vote5BgYellow;
    @BindView(R.id.vote6_bg_yellow)
    TextView vote6BgYellow;
    @BindView(R.id.item_zqy)
    LinearLayout itemZqy;   //热门评论
    @BindView(R.id.item_tv_zqy_num)
    TextView itemTvZqyNum;
    @BindView(R.id.item_tv_zqy_content)
    TextView itemTvZqyContent;

    /**
     * The post shown on the card. It is set only when the intent carries it, and the save click
     * reads it again for its id.
     */
    private SquareEntity model;
    /**
     * Name of the page that opened this screen, used to build the stats path on save.
     */
    private String mCurrentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(this)
                .statusBarColorInt(ContextCompat.getColor(ShareActivity.this, R.color.black))
                .fitsSystemWindows(true)
                .init();

        // Without the post extra nothing is filled in, and model and mCurrentPage stay null.
        if (getIntent().getSerializableExtra("shareSquaer") != null) {
            model = (SquareEntity) getIntent().getSerializableExtra("shareSquaer");
            mCurrentPage = getIntent().getStringExtra("currentPage");
            showView(model);
        }
    }

    /**
     * Sets every part of the card from the given post, hiding each section whose data is null or
     * empty.
     */
    public void showView(SquareEntity model) {
        //内容展示
        itemTvName.setText(model.getPublisher().getName());
        itemTvTime.setText(Util.Date2StringVoice(model.getTime()));
        // Text made only of whitespace counts as empty and hides the view; otherwise the untrimmed
        // text is shown.
        if (Util.strIsEmpty(model.getText().trim())) {
            itemTvCentent.setVisibility(View.GONE);
        } else {
            itemTvCentent.setVisibility(View.VISIBLE);
            itemTvCentent.setText(model.getText());
        }
        if (model.getImages() == null || model.getImages().size() == 0) {
            itemIamge.setVisibility(View.GONE);
        } else {
            itemIamge.setVisibility(View.VISIBLE);
            Images img = model.getImages().get(0);

            //按图片宽高比计算显示高度
            int height;
            // Only the first image is shown, at full screen width, with its height scaled by the
            // image's aspect ratio in integer math. A 1080 px screen and an 800 by 600 image give
            // 1080 * 600 / 800 = 810 px.
            height = (ScreenUtil.getScreenWidth(this) * img.getH()) / img.getW();
            ViewGroup.LayoutParams params = itemIamge.getLayoutParams();
            params.height = height;
            params.width = ScreenUtil.getScreenWidth(this);
            itemIamge.setLayoutParams(params);

            // Glide is asked for a bitmap at exactly the view's computed width and height so the
            // image fills the laid-out box, with animation turned off.
            Glide.with(VoiceApplication.getInstance()).load(img.getLink())
                    .asBitmap()
                    .override(ScreenUtil.getScreenWidth(this), height)
                    .dontAnimate()
                    .into(itemIamge);
        }
        // link
        LinkEntity linkEntity = model.getLink();
        if (model.getLink() != null) {
            // The default link icon is set first so the view has an icon before the link's own
            // image is loaded into it.
            itemLinkImg.setImageResource(R.drawable.n_icon_link);
            itemLink.setVisibility(View.VISIBLE);
            BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), linkEntity.getImage(),
                    R.drawable.n_icon_link,
                    itemLinkImg);//图标
            // The link's text is shown when present; a null or empty text falls back to the raw
            // link.
            itemLinkTv.setText(TextUtils.isEmpty(linkEntity.getText()) ? linkEntity.getLink() : linkEntity.getText());
        } else {
            itemLink.setVisibility(View.GONE);
        }

        if (model.getVote() == null) {
            itemVote.setVisibility(View.GONE);
        } else {
            itemVote.setVisibility(View.VISIBLE);
            Vote vote = model.getVote();
            ArrayList<Options> voteItems = vote.getOptions();
            int voteNum = voteItems.size();

            // The four lists are parallel: index i in each holds the card, bar, title and count of
            // option i, so option order in the post maps to slot order on screen.
            ArrayList<CardView> itemList = new ArrayList<>();
            itemList.add(itemVote1);
            itemList.add(itemVote2);
            itemList.add(itemVote3);
            itemList.add(itemVote4);
            itemList.add(itemVote5);
            itemList.add(itemVote6);

            ArrayList<TextView> voteBgList = new ArrayList<>();
            voteBgList.add(vote1BgYellow);
            voteBgList.add(vote2BgYellow);
            voteBgList.add(vote3BgYellow);
            voteBgList.add(vote4BgYellow);
            voteBgList.add(vote5BgYellow);
            voteBgList.add(vote6BgYellow);

            ArrayList<TextView> voteTitleList = new ArrayList<>();
            voteTitleList.add(vote1TvTitle);
            voteTitleList.add(vote2TvTitle);
            voteTitleList.add(vote3TvTitle);
            voteTitleList.add(vote4TvTitle);
            voteTitleList.add(vote5TvTitle);
            voteTitleList.add(vote6TvTitle);

            ArrayList<TextView> voteNumList = new ArrayList<>();
            voteNumList.add(vote1TvNum);
            voteNumList.add(vote2TvNum);
            voteNumList.add(vote3TvNum);
            voteNumList.add(vote4TvNum);
            voteNumList.add(vote5TvNum);
            voteNumList.add(vote6TvNum);

            //初始化
            for (int i = 0; i < 6; i++) {
                // All six slots are reset first, with the card hidden, the bar and count
                // invisible, the bar width 0 and the title cleared. Slots without an option
                // therefore stay hidden, and bars start empty.
                itemList.get(i).setVisibility(View.GONE);
                voteBgList.get(i).setVisibility(View.INVISIBLE);
                voteNumList.get(i).setVisibility(View.INVISIBLE);

                TextView tv = voteBgList.get(i);
                ViewGroup.LayoutParams params = tv.getLayoutParams();
                params.width = 0;
                tv.setLayoutParams(params);

                voteTitleList.get(i).setText("");
            }
            //投票总数allNum
            int allNum = 0;
            // Total votes across all options, the denominator for each bar's width.
            for (int i = 0; i < voteNum; i++) {
                allNum += voteItems.get(i).getCount();
            }

            for (int i = 0; i < voteNum; i++) {
                itemList.get(i).setVisibility(View.VISIBLE);
                voteTitleList.get(i).setText(voteItems.get(i).getText());

                // An empty own-choice value means the user has not voted, so results stay hidden
                // and only titles show.
                if (Util.strIsEmpty(vote.getMyValue())) { // 未投票
                    voteBgList.get(i).setVisibility(View.INVISIBLE);
                    voteNumList.get(i).setVisibility(View.INVISIBLE);
                } else { // 投票过
                    // With zero total votes the bar keeps the width 0 from the reset loop, which
                    // also avoids dividing by zero.
                    if (allNum != 0) {
                        TextView tv = voteBgList.get(i);
                        ViewGroup.LayoutParams params = tv.getLayoutParams();
                        // The bar spans up to the screen width minus 32 dp, scaled by this
                        // option's share of all votes. If that span is 984 px and the option has 3
                        // of 12 votes, the width is 3 / 12 * 984 = 246 px.
                        double d = (ScreenUtil.getScreenWidth(mContext) - PixelUtil.dp2px(32));
                        params.width = (int) (Integer.valueOf(voteItems.get(i).getCount()).doubleValue()
                                / Integer.valueOf(allNum).doubleValue()
                                * d);
                        tv.setLayoutParams(params);
                    }

                    voteBgList.get(i).setVisibility(View.VISIBLE);
                    voteNumList.get(i).setVisibility(View.VISIBLE);
                    // The count is shown followed by 票. The bar then gets the yellow background
                    // for the option whose id equals the user's own choice and the gray one for
                    // every other option.
                    voteNumList.get(i).setText(voteItems.get(i).getCount() + "票");

                    //选中项和未选中项显示不一样的颜色
                    voteBgList.get(i).setBackgroundResource(
                            voteItems.get(i).getId().equals(vote.getMyValue()) ?
                                    R.drawable.bg_main_item_vote_yello : R.drawable.bg_main_item_vote_gray);
                }

            }

        }

        if (model.getTopComment() == null) {
            itemZqy.setVisibility(View.GONE);
        } else {
            itemZqy.setVisibility(View.VISIBLE);
            // The like count is padded with a leading space and followed by an apostrophe.
            itemTvZqyNum.setText(" " + model.getTopComment().getLikeCount() + "'");
            itemTvZqyContent.setText(model.getTopComment().getText());
        }
    }

    /**
     * 权限相关,动态获取读写权限
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together when saving, and request code 1 tags that
     * request.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @OnClick({R.id.btn_left, R.id.save_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.save_share:
                // The stats path is voice/share/save when the screen was opened from details;
                // otherwise the page name is prefixed, so a page named home gives
                // home/voice/share/save.
                if (mCurrentPage.equals("details")) {
                    StatsManager.getInstance().statsApi("voice/share/save", model.getId());
                } else {
                    StatsManager.getInstance().statsApi(mCurrentPage + "/voice/share/save", model.getId());
                }
                //保存图片
                Bitmap bitmap = ScreenUtil.getLinearLayoutBitmap(shareArea);
                // The card is captured before the permission check. When permission is not granted
                // yet, only the request is made and this bitmap is not saved on this tap.
                int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE
                    );

                } else
                    saveImageView(bitmap);
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG into a folder under the external storage root, creating that
     * folder when missing, then announces the file to the media scanner. Any IOException along the
     * way shows the failure toast instead of the success one.
     */
    private void saveImageView(Bitmap bitmap) {
        try {
            //SD卡目录
            File file;
            file = new File(Environment.getExternalStorageDirectory() + "/表态");
            if (!file.exists()) {
                // If the folder still does not exist after this, opening the stream below throws
                // and the catch shows the failure toast.
                file.mkdir();
            }
            // The millisecond timestamp prefix gives repeated saves new file names, so earlier
            // images are normally not overwritten.
            String desFileName = System.currentTimeMillis() + "Imageview.jpg";
            file = new File(Environment.getExternalStorageDirectory() + "/表态", desFileName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                //压缩格式
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // Quality 100 keeps the most JPEG detail, and the finally block closes the stream
                // even when compress or flush throws.
                fos.flush();
            } finally {
                fos.close();
            }
            /**
             * 把文件插入到系统图库
             */
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast lets the gallery list the new file without waiting for a full
            // media rescan.
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            this.sendBroadcast(intent);

            ToastUtil.show("保存成功");
        } catch (IOException ex) {
            ToastUtil.show("保存失败");
        }

    }
}
