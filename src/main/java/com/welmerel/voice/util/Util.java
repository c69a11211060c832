/*
 * Static helpers that share no mutable state, so each can be called on its own. Helpers without a
 * context parameter take the VoiceApplication instance. The image helpers work together:
 * countShowSize and view2Bitmap size things against ScreenUtil's screen width, and bitmapToFile
 * and compressImage write through cacheFile into Constants.CACHE_DIR. The relation helpers read or
 * change single bits of one int of relation flags.
 */
package com.welmerel.voice.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welmerel.voice.Constants;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.model.entity.Images;
import com.welmerel.voice.model.entity.ParseHtmlEntity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Util {

    // Relation bits as the server sends them.
    private static final int RELATION_FOLLOW = 1;
    private static final int RELATION_BLACK = 4;
    /**
     * Set when the other user blocks me; nothing here changes it, and only isBlackingME reads it.
     */
    private static final int RELATION_BLACKED = 8;

    public static boolean listIsEmpty(List<?> list) {
        // A null list counts as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

    public static boolean setIsEmpty(Set<?> set) {
        return set == null || set.isEmpty();
    }

    public static boolean strIsEmpty(String str) {
        // True for null or a zero-length string, while a string of spaces such as " " counts as
        // not empty.
        return TextUtils.isEmpty(str);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(VoiceApplication.getInstance(), colorRes);
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) VoiceApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that case gives
        // false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnectedd() {
        // Delegates, so it always gives the same result as isNetworkConnected.
        return isNetworkConnected();
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isChinesePhoneLegal(String phone) {
        // matches must cover the whole string, so 11 digits beginning 15 pass, while 10 digits or
        // a number beginning 12 fail. A null phone throws.
        return phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * The 32-character lower-case hex MD5 of str.
     */
    public static String stringToMD5(String str) {
        try {
            // Hashes the UTF-8 bytes, so non-ASCII text is hashed by its UTF-8 form.
            byte[] hash = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // The mask turns the signed byte into 0 to 255, and %02x pads it: byte -1 becomes
                // "ff" and byte 10 becomes "0a", which keeps the result at 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked exceptions from the digest lookup or the encoding are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * A fresh key for an uploaded image.
     */
    public static String getUploadImgKey() {
        // A 36-character UUID minus its four hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getJsonString(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Decoding happens only after all chunks are collected, so a multi-byte character
            // split across two reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset gives an empty string, not an exception.
            return "";
        }
    }

    /**
     * Toggles my follow bit: follow when not following, unfollow when following.
     */
    public static int care(int relation) {
        // XOR flips only the follow bit: 5 (follow and block) gives 4, and 4 gives 5. Other bits
        // stay as they are.
        return relation ^ RELATION_FOLLOW;
    }

    /**
     * Clears my block bit.
     */
    public static int unblack(int relation) {
        // ANDing with the complement clears only the block bit: 13 gives 9, and 9 stays 9.
        return relation & ~RELATION_BLACK;
    }

    public static boolean isCareing(int relation) {
        // Other set bits don't affect the test: 12 gives false and 13 gives true.
        return (relation & RELATION_FOLLOW) != 0;
    }

    public static boolean isBlacking(int relation) {
        return (relation & RELATION_BLACK) != 0;
    }

    public static boolean isBlackingME(int relation) {
        return (relation & RELATION_BLACKED) != 0;
    }

    public static void openSoftInputKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, nothing is shown.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeSoftInputKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so this works whichever view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    // The feed, VoteHome, Voice and TimePoint helpers take entity times in seconds; the NoTime
    // helpers take milliseconds.

    private static String format(String pattern, long millis) {
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads.
        // It uses Locale.CHINA and the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * "刚刚", "5分钟前", "3小时前", "2天前", then the date.
     */
    public static String convertToFeedTimeStr(long time) {
        // Both values are in seconds. A time in the future gives a negative diff and so falls into
        // "刚刚".
        long diff = System.currentTimeMillis() / 1000 - time;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            // Integer division rounds down: a diff of 3599 gives "59分钟前", and 3600 moves to the
            // next branch as "1小时前".
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 7) {
            // Just under seven days gives "6天前". Seven days or more falls through to the date.
            return diff / 86400 + "天前";
        }
        // Seconds times 1000 gives the milliseconds Date expects, computed in long so it cannot
        // overflow int.
        return format("yyyy-MM-dd", time * 1000);
    }

    public static String Date2StringVoteHome(long time) {
        return format("MM-dd HH:mm", time * 1000);
    }

    public static String Date2StringVoice(long time) {
        return format("yyyy-MM-dd HH:mm", time * 1000);
    }

    public static String Date2StringTimePoint(long time) {
        return format("yyyy.MM.dd HH:mm", time * 1000);
    }

    public static String Date2StringNoTimePoint(long millis) {
        // No times 1000 here, because the input is already in milliseconds.
        return format("yyyy.MM.dd", millis);
    }

    public static String Date2StringNoTimeChinese(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    /**
     * The size to show one image at: scaled down, keeping its aspect ratio, so that its longer
     * side is at most two thirds of the screen width.
     */
    public static Images countShowSize(Context context, Images images) {
        // For example, a screen width of 1080 gives a longest allowed side of 720.
        int max = ScreenUtil.getScreenWidth(context) * 2 / 3;
        int w = images.getW();
        int h = images.getH();
        if (w <= 0 || h <= 0) {
            // A missing or non-positive size becomes a square with sides of max.
            return new Images(images.getLink(), max, max);
        }
        // An image that already fits is kept as it is, and no image is ever scaled up.
        if (w > max || h > max) {
            if (w >= h) {
                // h is computed from the old w before w is overwritten. 1440x960 with max 720
                // gives h = 960*720/1440 = 480 and w = 720.
                h = h * max / w;
                w = max;
            } else {
                // 600x1200 with max 720 gives w = 600*720/1200 = 360 and h = 720.
                w = w * max / h;
                h = max;
            }
        }
        // Keeps a side from rounding down to 0: 10000x1 with max 720 gives h = 0, which becomes 1.
        return new Images(images.getLink(), Math.max(w, 1), Math.max(h, 1));
    }

    public static Images countShowSize(Images images) {
        return countShowSize(VoiceApplication.getInstance(), images);
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // After recycling, the bitmap can no longer be drawn, but the returned bytes stay
            // valid.
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Draws view on a white background. A view that has not been laid out yet is first measured
     * at the screen width.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // Exact screen width with an unbounded height, so the height fits the content.
            view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(view.getContext()), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Layout is needed so that getWidth and getHeight below return the measured size.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws every row of the list, not only the visible ones, one under another.
     */
    public static Bitmap getRecyclerViewScreenshot(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Falls back to the screen width when the list has no width yet.
        int width = listView.getWidth() > 0 ? listView.getWidth() : ScreenUtil.getScreenWidth(listView.getContext());
        List<View> rows = new ArrayList<>();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes each row a new view, and every row stays in memory until
            // drawing ends.
            View row = adapter.getView(i, null, listView);
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The layout call sets each row's height, which the translate step reads later.
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            rows.add(row);
            // The heights add up: rows of 100 and 150 give a bitmap 250 tall.
            height += row.getMeasuredHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View row : rows) {
            row.draw(canvas);
            // Moves the origin down by this row's height, so with a first row of 100 the second
            // row is drawn starting at y 100.
            canvas.translate(0, row.getHeight());
        }
        return bitmap;
    }

    private static File cacheFile(String fileName) {
        File dir = new File(Constants.CACHE_DIR);
        // The mkdirs result is ignored, because it is also false when the directory already
        // exists.
        dir.mkdirs();
        return new File(dir, fileName);
    }

    /**
     * Writes bitmap as a PNG into the cache directory.
     */
    public static File bitmapToFile(Bitmap bitmap, String fileName) {
        File file = cacheFile(fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            // The error is only printed, and the same File is still returned.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Decodes the picture at path so that its longer side is at most 1280 px, then writes it as a
     * JPEG into the cache directory and returns the new path. The original path is returned when
     * the picture cannot be read or written.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without loading any pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles until the longer side fits. 4000x3000 tries 1, 2 and then 4,
        // decoding to about 1000x750; a longer side of 1300 stops at 2, giving about 650. An
        // unreadable file leaves the bounds negative, so the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        // This must be reset, or the second decode would return bounds only and no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // A fresh random key on each call keeps compressed files from overwriting one another.
        File file = cacheFile("compress_" + getUploadImgKey() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // Runs on both the success and the failure path, always after compress has finished.
            bitmap.recycle();
        }
        return file.getPath();
    }

    /**
     * The links of an HTML comment: each anchor's text as name and its href as url.
     */
    public static List<ParseHtmlEntity> parseHtml(String html) {
        List<ParseHtmlEntity> list = new ArrayList<>();
        // Null or empty input gives an empty list.
        if (TextUtils.isEmpty(html)) {
            return list;
        }
        // Only anchors that have an href attribute are taken, in document order.
        for (Element anchor : Jsoup.parse(html).select("a[href]")) {
            ParseHtmlEntity entity = new ParseHtmlEntity();
            entity.setName(anchor.text());
            // The href is taken as written in the HTML, not resolved against any base url.
            entity.setUrlStr(anchor.attr("href"));
            list.add(entity);
        }
        return list;
    }

    /**
     * text with the first occurrence of highlight drawn in orange.
     */
    public static CharSequence convertStringToSpannableString(String text, String highlight) {
        SpannableString spannable = new SpannableString(text);
        // An empty highlight or one that is not found both give -1, and then no span is set.
        int start = TextUtils.isEmpty(highlight) ? -1 : text.indexOf(highlight);
        if (start >= 0) {
            // Only the first match is colored, and with exclusive bounds, text inserted at either
            // edge stays uncolored.
            spannable.setSpan(new ForegroundColorSpan(0xFFFF8A00), start, start + highlight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The badge for a maturity count: under 10, under 100, or more.
     */
    public static int getMatureImg(int num) {
        // The bounds work like this: 9 gives one, 10 and 99 give two, 100 gives three, and
        // negative counts give one.
        if (num < 10) {
            return R.drawable.bt_icon_mature_one;
        } else if (num < 100) {
            return R.drawable.bt_icon_mature_two;
        }
        return R.drawable.bt_icon_mature_three;
    }

    /**
     * The pending votes as form fields "votes[<voteId>]" = value.
     */
    public static Map<String, Integer> buildFieldMap(Map<String, Integer> votes) {
        Map<String, Integer> fields = new HashMap<>();
        for (Map.Entry<String, Integer> entry : votes.entrySet()) {
            // For example, {"12": 1} becomes {"votes[12]": 1}. HashMap does not keep the input
            // order.
            fields.put("votes[" + entry.getKey() + "]", entry.getValue());
        }
        return fields;
    }
}
