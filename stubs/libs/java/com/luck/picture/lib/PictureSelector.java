// Stand-in for PictureSelector 2.x's PictureSelector (not served): instead of the library's own
// gallery screens it hands the pick to the system image picker (see PictureSelectionModel) and
// reads the picked files back from the result intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The picked files: the paths in the {@link PictureConfig#EXTRA_RESULT_SELECTION} list, or
     * else the path of the result's data uri. No compression is done, so the compressed path is
     * the file itself.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (paths == null) {
            paths = new ArrayList<>();
            Uri uri = data.getData();
            if (uri != null && uri.getPath() != null) {
                paths.add(uri.getPath());
            }
        }
        for (String path : paths) {
            result.add(new LocalMedia(path, path));
        }
        return result;
    }
}
