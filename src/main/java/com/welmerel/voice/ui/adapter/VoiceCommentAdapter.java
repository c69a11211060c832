/*
 * Binds a voice comment into item_voice_comment rows through fillData. Each row shows the
 * commenter header, an optional attached image, up to four reply previews, a reply-count footer
 * and like or unlike buttons. Taps on the avatar button go to the shared mListener with the
 * position as tag. Other taps open the profile, the comment details, a big-image popup or a routed
 * URL, and likes go through VoiceDetailsPresenter. addClickablePart turns each reply's parsed HTML
 * entries, plus entries fillData appends, into colored clickable spans. Vote taps change the
 * model's like count in place, so a later rebind shows the new count.
 */
package com.welmerel.voice.ui.adapter;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.Images;
import com.welmerel.voice.model.entity.ParseHtmlEntity;
import com.welmerel.voice.model.entity.VoiceCommentEntity;
import com.welmerel.voice.ui.main.voicedetails.VoiceDetailsPresenter;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.SchemeHandler;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.popupwindow.BigImagePopupWindow;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class VoiceCommentAdapter extends BtBaseAdapter<VoiceCommentEntity> {

    /**
     * Click handler attached to the avatar button of every row; the row position is stored as that
     * view's tag so the handler can find the item.
     */
    private View.OnClickListener mListener;
    /**
     * Receives commentLike and commentUnLike when the thumbs are tapped.
     */
    private VoiceDetailsPresenter mPresenter;

    public VoiceCommentAdapter(List<VoiceCommentEntity> datas, VoiceDetailsPresenter mPresenter) {
        super(R.layout.item_voice_comment, datas);
        this.mPresenter = mPresenter;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, final int position, final VoiceCommentEntity model) {
        final RelativeLayout btnAvatar = (RelativeLayout) baseViewHolder.getView(R.id.btn_avatar);
        ImageView ivAvatar = (ImageView) baseViewHolder.getView(R.id.iv_avatar);
        TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
        TextView tvTime = (TextView) baseViewHolder.getView(R.id.tv_time);
        TextView tvContent = (TextView) baseViewHolder.getView(R.id.tv_content);
        ImageView imgImage = (ImageView) baseViewHolder.getView(R.id.img_image);

        if (model.getImages() != null) {
            imgImage.setVisibility(View.VISIBLE);
            // Util.countShowSize gives the display size for the attached image. The popup below
            // opens the image's own link at full view.
            Images image = Util.countShowSize(model.getImages());
            BtImageLoaderUtil.getInstance().loadSizeImg(mContext, image.getLink(), image.getW(), image.getH(), imgImage);
            imgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BigImagePopupWindow pop = new BigImagePopupWindow(mContext, model.getImages().getLink());
                    pop.setNeedPopupFade(true)
                            .setDismissWhenTouchOutside(true)
                            .showPopupWindow();
                }
            });
        } else {
            imgImage.setVisibility(View.GONE);
        }

        LinearLayout layoutReply = (LinearLayout) baseViewHolder.getView(R.id.layout_reply);
        TextView autv1 = (TextView) baseViewHolder.getView(R.id.autv_item1);
        TextView autv2 = (TextView) baseViewHolder.getView(R.id.autv_item2);
        TextView autv3 = (TextView) baseViewHolder.getView(R.id.autv_item3);
        TextView autv4 = (TextView) baseViewHolder.getView(R.id.autv_item4);
        TextView tvNum = (TextView) baseViewHolder.getView(R.id.tv_num_reply);

        // Held in a list so reply i maps to text view i in the loop below.
        final List<TextView> autvs = new ArrayList<>();
        autvs.add(autv1);
        autvs.add(autv2);
        autvs.add(autv3);
        autvs.add(autv4);

        if (model != null && model.getCommenter() != null) {
            tvName.setText(model.getCommenter().getName());
            tvTime.setText(Util.convertToFeedTimeStr(model.getTime()));
            tvContent.setText(model.getText());
            btnAvatar.setTag(position);
            btnAvatar.setOnClickListener(mListener);
            BtImageLoaderUtil.getInstance().load(model.getCommenter().getAvatar(), R.drawable.bt_icon_head_default, ivAvatar);
            // This listener is on the avatar image itself, separate from the button's shared
            // mListener. It records a stat and opens the commenter's profile.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatsManager.getInstance().statsApi("voice/comment/avatar", model.getId());
                    IntentUtil.getInstance().gotoMineActivity(mContext, model.getCommenter().getId());
                }
            });

            // When replyCount is positive, getReplies() must be non-null, since its size bounds
            // the loop.
            if (model.getReplyCount() > 0) {
                layoutReply.setVisibility(View.VISIBLE);
                int linCount = 0;
                // All four views are hidden first, so a recycled row can't show replies left from
                // another comment.
                for (TextView unused : autvs) {
                    unused.setVisibility(View.GONE);
                }
                // Stops at the shorter of the reply list and the four views, or once about four
                // lines are used. Only parsed replies add to linCount, by ceil(length / 20). For
                // example, a 45-character reply adds 3, so one more reply may follow before the
                // count reaches 4 or more.
                for (int i = 0; i < model.getReplies().size() && i < autvs.size() && linCount < 4; i++) {
                    TextView textView = autvs.get(i);
                    textView.setVisibility(View.VISIBLE);
                    String sre = model.getReplies().get(i).getText();
                    // A reply whose parse gives null or no entries is shown as its raw text, with
                    // no spans.
                    List<ParseHtmlEntity> list = Util.parseHtml(sre);

                    if (list != null && list.size() != 0) {
                        // Html.fromHtml drops the tags, so allText is the visible text that the
                        // span positions are searched in.
                        String allText = Html.fromHtml(model.getReplies().get(i).getText()).toString();
                        // The full-width colon splits the replier's name from the body. text5
                        // starts at the colon itself, so for a reply such as "Ann：hi" it is "：hi".
                        // Without a colon, text5 is empty and no entry is added.
                        int colon = allText.indexOf("：");
                        String name = colon >= 0 ? allText.substring(0, colon) : allText;
                        String text5 = colon >= 0 ? allText.substring(colon, allText.length()) : "";
                        if (!TextUtils.isEmpty(text5)) {
                            ParseHtmlEntity entity = new ParseHtmlEntity();
                            entity.setName(text5);
                            // This marker value is what addClickablePart checks to give the body
                            // the black span that opens comment details.
                            entity.setUrlStr("文本内容1204");
                            list.add(entity);
                        }
                        // A reply image adds a "查看图片" entry and appends the same words to allText,
                        // so addClickablePart can find them at the end and attach the image popup.
                        if (model.getReplies().get(i).getImages() != null) {
                            ParseHtmlEntity entity = new ParseHtmlEntity();
                            entity.setName("查看图片");
                            entity.setUrlStr(model.getReplies().get(i).getImages().getLink());
                            list.add(entity);
                            allText = allText + " 查看图片";
                        }
                        // LinkMovementMethod is needed for taps on the ClickableSpans to reach
                        // their onClick.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setText(addClickablePart(allText, list, model.getId()), TextView.BufferType.SPANNABLE);
                        // The compound += casts the double result back to int. For example, 41
                        // characters count as 3 lines.
                        linCount += Math.ceil(allText.length() / 20.0);
                    } else {
                        textView.setText(model.getReplies().get(i).getText());
                    }
                }
                // Footer with the total reply count; tapping anywhere in the reply block opens the
                // comment details and records a stat.
                tvNum.setText("共 " + model.getReplyCount() + " 条回复 >");
                layoutReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtil.getInstance().gotoCommentDetailsActivity(mContext, model.getId());
                        StatsManager.getInstance().statsApi("voice/comment/info", model.getId());
                    }
                });
            } else {
                layoutReply.setVisibility(View.GONE);
            }
        } else {
            // Without a model or commenter, texts, listeners and avatar are reset, so a recycled
            // row shows nothing from its last comment.
            tvName.setText("");
            tvTime.setText("");
            tvContent.setText("");
            btnAvatar.setOnClickListener(null);
            ivAvatar.setOnClickListener(null);
            ivAvatar.setImageResource(R.drawable.bt_icon_head_default);
        }
        final TextView tvDingNum = (TextView) baseViewHolder.getView(R.id.item_tv_num_ding);
        tvDingNum.setText("" + model.getLikeCount());
        final ImageView imgDing = (ImageView) baseViewHolder.getView(R.id.item_img_ding);
        final ImageView imgCai = (ImageView) baseViewHolder.getView(R.id.item_img_cai);
        // Both icons go back to unpressed and disabled before myValue is checked, so a recycled
        // row starts from a clean state.
        imgDing.setImageResource(R.drawable.n_icon_ding0);
        imgCai.setImageResource(R.drawable.n_icon_cai0);
        imgDing.setEnabled(false);
        imgCai.setEnabled(false);
        // myValue 1 shows the like as pressed and 2 the dislike, and both buttons stay disabled.
        // Disabled views deliver no clicks, so listeners left from an earlier binding don't fire.
        if (model.getMyValue() == 1) {
            imgDing.setImageResource(R.drawable.n_icon_ding_press);
        } else if (model.getMyValue() == 2) {
            imgCai.setImageResource(R.drawable.n_icon_cai_press);
        } else {
            imgDing.setEnabled(true);
            imgCai.setEnabled(true);
            // The like tap records a stat and calls the presenter. It raises the model's count
            // right away and disables both buttons, so the user gets only one vote.
            imgDing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatsManager.getInstance().statsApi("voice/comment/like", model.getId());
                    mPresenter.commentLike(model.getId());
                    model.setLikeCount(model.getLikeCount() + 1);
                    tvDingNum.setText("" + model.getLikeCount());
                    imgDing.setImageResource(R.drawable.n_icon_ding_press);
                    imgDing.setEnabled(false);
                    imgCai.setEnabled(false);
                }
            });
            imgCai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatsManager.getInstance().statsApi("voice/comment/unlike", model.getId());
                    mPresenter.commentUnLike(model.getId());
                    // The count drops by one but never below zero: 5 becomes 4, and 0 stays 0.
                    model.setLikeCount(model.getLikeCount() > 0 ? model.getLikeCount() - 1 : 0);
                    tvDingNum.setText("" + model.getLikeCount());
                    imgCai.setImageResource(R.drawable.n_icon_cai_press);
                    imgDing.setEnabled(false);
                    imgCai.setEnabled(false);
                }
            });
        }

    }


    /**
     * 富文本匹配
     *
     * @param str       原字符串
     * @param list      要改变的集合
     * @param commentId 识别点击所用
     */
    private SpannableStringBuilder addClickablePart(String str, List<ParseHtmlEntity> list, final String commentId) {
        // Each name is found with indexOf in str after the previous one, or else at its first
        // occurrence, and the name must occur in str. Marker entries get a black span that opens the comment
        // details. All other entries get a blue span that opens an image popup for "查看图片" or
        // routes the URL through SchemeHandler.
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // An empty list returns the text with no spans.
        if (list.size() > 0) {
            int from = 0;
            for (int i = 0; i < list.size(); i++) {
                final ParseHtmlEntity entity = list.get(i);
                String name = list.get(i).getName();
                String url = list.get(i).getUrlStr();
                // Searching from the end of the previous match ties repeated names to successive
                // occurrences. In "A to A", two entries named "A" get spans at 0 and 5. A name
                // found nowhere leaves start at -1, which setSpan rejects with an exception.
                int start = str.indexOf(name, from);
                if (start < 0) {
                    start = str.indexOf(name);
                }
                // The next search starts right after this match, even when the fallback went back
                // to the first occurrence.
                from = start + name.length();
                // The marker URL set by fillData selects the black, details-opening span. Any
                // other URL gets the blue span.
                if (url.equals("文本内容1204")) {
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            IntentUtil.getInstance().gotoCommentDetailsActivity(mContext, commentId);
                            StatsManager.getInstance().statsApi("voice/comment/info", commentId);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Util.getColor(R.color.black));
                            ds.setUnderlineText(false);
                        }
                    }, start, start + name.length(), 0);
                } else {
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The choice between the popup and routing is made from the entry's
                            // name, not its URL.
                            if (entity.getName().equals("查看图片")) {
                                BigImagePopupWindow pop = new BigImagePopupWindow(mContext, entity.getUrlStr());
                                pop.setNeedPopupFade(true)
                                        .setDismissWhenTouchOutside(true)
                                        .showPopupWindow();
                            } else {
                                SchemeHandler.getInstance().handleRouteUrl(entity.getUrlStr(), mContext, false);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Util.getColor(R.color.blue_text));
                            ds.setUnderlineText(false);
                        }
                    }, start, start + name.length(), 0);
                }
            }
        }
        return ssb;
    }

}
