// Stand-in for the JPush SDK's JPushInterface (not served): there is no push service here, so the
// alias is only kept in the app's preferences.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
