// Stand-in for the Xiaomi push SDK's MiPushClient (not served): there is no push service here, so
// the alias is only kept in the app's preferences.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setAlias(Context context, String alias, String category) {
        context.getSharedPreferences("mipush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
