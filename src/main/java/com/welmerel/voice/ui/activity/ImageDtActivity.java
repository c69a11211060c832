/*
 * Shows a swipeable full-screen gallery of image URLs and can save the current image as a JPEG.
 * actionStart packs the voice id, page name, URL list and start index into the Intent. onCreate
 * unpacks them, and initPager builds the pager. Tapping save first logs a stats call and checks
 * write permission. It then rewrites the current URL to its large version with setDtUrl and loads
 * it through Glide as a Bitmap. saveImage writes that Bitmap to external storage and asks the
 * media scanner to index it.
 */
package com.welmerel.voice.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gyf.barlibrary.ImmersionBar;
import com.welmerel.voice.R;
import com.welmerel.voice.ui.adapter.ImagePagerAdapter;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageDtActivity extends AppCompatActivity {

    /**
     * Request code sent with the storage permission request, so the result can be matched to it.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @BindView(R.id.image_pager)
    ViewPager imagePager;
    @BindView(R.id.activity_image_dt)
    RelativeLayout activityImageDt;
    /**
     * The extra keys must match those read in onCreate. The list is cast to Serializable, so it
     * must be a serializable List such as ArrayList, or the cast fails at runtime.
     */
    public static void actionStart(Context context, String voiceId, String currentPage, List<String> urlImgList, int num) {
        Intent intent = new Intent(context, ImageDtActivity.class);
        intent.putExtra("voiceId", voiceId);
        intent.putExtra("currentPage", currentPage);
        intent.putExtra("imgUrl", (Serializable) urlImgList);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    private String voiceId;
    private String mCurrentPage;
    private int num;
    /**
     * Overwritten in onCreate by the list taken from the Intent.
     */
    private List<String> urlList = new ArrayList<>();
    private ImagePagerAdapter adapter;

    @BindView(R.id.texView_datu_showCount)
    TextView showPageCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColorInt(ContextCompat.getColor(this, R.color.black)).fitsSystemWindows(true).init();
        setContentView(R.layout.activity_image_dt);
        // Must follow setContentView so the @BindView fields find their views, which initPager
        // then uses.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        voiceId = intent.getStringExtra("voiceId");
        mCurrentPage = intent.getStringExtra("currentPage");
        urlList = (List<String>) intent.getSerializableExtra("imgUrl");
        num = intent.getIntExtra("num", 0);
        initPager();
    }

    private void initPager() {
        adapter = new ImagePagerAdapter(this, urlList, showPageCount);
        imagePager.setAdapter(adapter);
        // Keeps every page but the visible one alive. For example, 5 URLs give a limit of 4, so
        // swiping back never reloads an image.
        imagePager.setOffscreenPageLimit(urlList.size() - 1);
        // num is the starting index, and the default of 0 opens the first image.
        imagePager.setCurrentItem(num);
        imagePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }


    @OnClick({R.id.img_big_bar_back, R.id.img_big_bar_bc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_big_bar_back:
                finish();
                break;
            case R.id.img_big_bar_bc:
                try {
                    // "details" reports to "voice/report", while any other page name, e.g. "home",
                    // reports to "home/voice/report". A null page name throws here and the catch
                    // below absorbs it, so nothing is saved.
                    if(mCurrentPage.equals("details")){
                        StatsManager.getInstance().statsApi("voice/report", voiceId);
                    }else {
                        StatsManager.getInstance().statsApi(mCurrentPage + "/voice/report", voiceId);
                    }
                    int permission = ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Without write permission this tap only asks for it, and no image is saved on
                    // this path.
                    if (permission != PackageManager.PERMISSION_GRANTED) {// 没写的权限
                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                                REQUEST_EXTERNAL_STORAGE);
                    } else {
                        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                saveImage(resource);
                            }
                        };
                        // The URL comes from the page the adapter reports as current. Glide
                        // decodes it as a Bitmap, and the target saves it once it is ready.
                        Glide.with(this).load(setDtUrl(adapter.getCurrentUrl())).asBitmap().into(target);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Turns a thumbnail URL into its large one. A URL with no underscore comes back unchanged.
     * Otherwise "bigPic/" is inserted right after "Upload/", and the text from the first
     * underscore up to the last dot is removed. For example, ".../Upload/p/a_s.jpg" becomes
     * ".../Upload/bigPic/p/a.jpg".
     */
    private String setDtUrl(String imgUrl) {
        StringBuffer stringBuffer = new StringBuffer(imgUrl);
        if (imgUrl.contains("_")) {
            int index = imgUrl.indexOf("Upload/");
            // 7 is the length of "Upload/", so the insert lands just after its slash.
            stringBuffer.insert(index + 7, "bigPic/");

            // The search runs on the buffer after the insert. The extension survives because last
            // points at the dot itself.
            int intdex = stringBuffer.indexOf("_");
            int last = stringBuffer.lastIndexOf(".");
            stringBuffer.replace(intdex, last, "");
            imgUrl = stringBuffer.toString();
        }
        return imgUrl;
    }

    private void saveImage(Bitmap bmp) {
        try {
            // The result of mkdir is not checked. If the folder cannot be made, opening the stream
            // throws and the failure toast shows.
            String dirPath = Environment.getExternalStorageDirectory() + "/bt";
            File appDir = new File(dirPath);
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // A millisecond timestamp keeps file names distinct across saves.
            String fileName = System.currentTimeMillis() + "Imageview" + ".jpg";
            File file = new File(dirPath, fileName);
            FileOutputStream outputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // Tells the media scanner about the new file so gallery apps list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            // Only reached when writing succeeds.
            ToastUtil.show("保存成功");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("保存失败");
        }
    }
}
