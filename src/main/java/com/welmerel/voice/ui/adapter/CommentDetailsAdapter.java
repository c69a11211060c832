/*
 * Binds replies under a comment: avatar, name, relative time, an optional image, and text in which
 * parsed HTML links become tappable spans. fillData sets up the image and avatar handlers, then
 * parses the text with Util.parseHtml. When that yields entries, the HTML is flattened to plain
 * text and addClickablePart marks each parsed name in it as a blue, non-underlined link. Link taps
 * open either a full-size image popup or the scheme router, and avatar and link taps are reported
 * to StatsManager with the reply id.
 */
package com.welmerel.voice.ui.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.Images;
import com.welmerel.voice.model.entity.ParseHtmlEntity;
import com.welmerel.voice.model.entity.VoiceCommentEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.SchemeHandler;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.popupwindow.BigImagePopupWindow;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class CommentDetailsAdapter extends BtBaseAdapter<VoiceCommentEntity> {

  private View.OnClickListener mListener;

  public CommentDetailsAdapter(List<VoiceCommentEntity> datas) {
    super(R.layout.item_comment_comment, datas);
  }

  public void setOnClickListener(View.OnClickListener listener) {
    mListener = listener;
  }

  @RequiresApi(api = Build.VERSION_CODES.N) @Override
  protected void fillData(BaseViewHolder baseViewHolder, int position,
      VoiceCommentEntity model) {
    RelativeLayout btnAvatar = baseViewHolder.getView(R.id.btn_avatar);
    ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
    TextView tvName = baseViewHolder.getView(R.id.tv_name);
    TextView tvTime = baseViewHolder.getView(R.id.tv_time);
    final TextView tvContent = baseViewHolder.getView(R.id.tv_content);
    ImageView imgImage = baseViewHolder.getView(R.id.img_image);

    // With an image, Util.countShowSize works out its display size and it is loaded at that size;
    // without one the view is hidden, so a recycled row does not keep an old image.
    if (model.getImages() != null) {
      imgImage.setVisibility(View.VISIBLE);
      Images image = Util.countShowSize(model.getImages());
      BtImageLoaderUtil.getInstance()
          .loadSizeImg(mContext, image.getLink(), image.getW(), image.getH(), imgImage);

      imgImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The popup uses the full link from the model, not the sized copy, and fades and closes
          // on a touch outside it.
          new BigImagePopupWindow(mContext,
              model.getImages().getLink()).setNeedPopupFade(true)
              .setDismissWhenTouchOutside(true)
              .showPopupWindow();
        }
      });
    } else {
      imgImage.setVisibility(View.GONE);
    }

    // Without a commenter, the else branch blanks the texts, resets the avatar and removes the
    // avatar listener, so a recycled row keeps no stale data or handler.
    if (model != null && model.getCommenter() != null) {
      tvName.setText(model.getCommenter().getName());
      tvTime.setText(Util.convertToFeedTimeStr(model.getTime()));
      tvContent.setText(model.getText());
      btnAvatar.setTag(position);
      btnAvatar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          StatsManager.getInstance().statsApi("comment/reply/avatar",model.getId());
          IntentUtil.getInstance()
              .gotoMineActivity(mContext, model.getCommenter().getId());
        }
      });
      BtImageLoaderUtil.getInstance()
          .load(model.getCommenter().getAvatar(), R.drawable.bt_icon_head_default, ivAvatar);

      String sre = model.getText();
      final List<ParseHtmlEntity> list = Util.parseHtml(sre);

      // No parsed links: the raw text is shown as is and the method returns early, skipping the
      // span setup.
      if (list == null || list.size() == 0) {
        tvContent.setText(model.getText());
        return;
      }
      // Html.fromHtml strips the markup, so the span offsets are looked up in the text as
      // displayed rather than in the raw HTML.
      final String string = Html.fromHtml(model.getText()).toString();
      // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick.
      tvContent.setMovementMethod(LinkMovementMethod.getInstance());
      tvContent.setText(addClickablePart(string, list,model.getId()), TextView.BufferType.SPANNABLE);
    } else {
      tvName.setText("");
      tvTime.setText("");
      tvContent.setText("");
      btnAvatar.setOnClickListener(null);
      ivAvatar.setImageResource(R.drawable.bt_icon_head_default);
    }
  }

  /**
   * Builds a spannable copy of str with one ClickableSpan per parsed entry, placed where the
   * entry's name occurs. Each search starts after the previous match, so repeated names cover
   * successive occurrences; for example, names "A" and "A" in "A and A" get offsets 0 to 1 and 6
   * to 7.
   */
  private SpannableStringBuilder addClickablePart(String str, final List<ParseHtmlEntity> list,
      final String id) {
    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
    if (list.size() > 0) {
      int from = 0;
      for (int i = 0; i < list.size(); i++) {
        final ParseHtmlEntity entity = list.get(i);
        final String name = list.get(i).getName();
        int start = str.indexOf(name, from);
        // If the name does not occur after from, the search falls back to its first occurrence
        // anywhere in the text.
        if (start < 0) {
          start = str.indexOf(name);
        }
        // The next search begins right after this match.
        from = start + name.length();
        ssb.setSpan(new ClickableSpan() {
          @Override public void onClick(View widget) {
            // An entry whose name equals this fixed label opens its link as an image popup; every
            // other entry is counted and routed as an in-app link.
            if (entity.getName().equals("查看图片")) {
              new BigImagePopupWindow(mContext,
                  entity.getUrlStr()).setNeedPopupFade(true).setDismissWhenTouchOutside(true)
                  .showPopupWindow();
            }else{
              StatsManager.getInstance().statsApi("comment/reply/user",id);
              SchemeHandler.getInstance()
                  .handleRouteUrl(entity.getUrlStr(), mContext, false);
            }
          }

          // Keeps the default link styling but forces the blue text colour and removes the
          // underline.
          @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Util.getColor(R.color.blue_text));
            ds.setUnderlineText(false);
          }
        }, start, name.length() + start, 0);
      }
    }
    return ssb;
  }
}
