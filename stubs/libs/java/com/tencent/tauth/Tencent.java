// Stand-in for the QQ SDK's Tencent (not served): there is no QQ client to share to, so a share
// ends at once as cancelled, and there is no login session to end.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void logout(Context context) {
    }

    /**
     * No QQ screen is ever started, so no result belongs to it.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }
}
