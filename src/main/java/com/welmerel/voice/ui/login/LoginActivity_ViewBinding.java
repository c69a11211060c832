/*
 * Connects LoginActivity's view fields to the inflated layout through ButterKnife and clears them
 * again on unbind. The constructor looks up each view by id as a required view of the declared
 * type, and unbind nulls the same eight fields.
 */
package com.welmerel.voice.ui.login;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;
import com.welmerel.voice.weight.CountDownButton;
import com.welmerel.voice.weight.DINFontEditTextView;
import com.welmerel.voice.weight.DINFontTextView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Held until unbind. A null value afterwards marks the binding as already cleared.
     */
    protected T target;

    public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup passes the field name as the description used in the error raised when a
        // view is absent or has another type.
        target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_login_phone_num, "field 'etPhoneNum'", DINFontEditTextView.class);
        target.etTestCode = finder.findRequiredViewAsType(source, R.id.et_login_phone_code, "field 'etTestCode'", DINFontEditTextView.class);
        target.btnLoginNext = finder.findRequiredViewAsType(source, R.id.btn_login_next, "field 'btnLoginNext'", TextView.class);
        target.btnUserItem = finder.findRequiredViewAsType(source, R.id.bt_user_item, "field 'btnUserItem'", TextView.class);
        target.btnUserStand = finder.findRequiredViewAsType(source, R.id.bt_user_stand, "field 'btnUserStand'", TextView.class);
        target.btnRequestCode = finder.findRequiredViewAsType(source, R.id.bt_request_code, "field 'btnRequestCode'", CountDownButton.class);

        target.tvCountryCode = finder.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", DINFontTextView.class);
        target.selectLayout = finder.findRequiredViewAsType(source, R.id.lt_select_country_code, "field 'selectLayout'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhoneNum = null;
        target.etTestCode = null;
        target.btnLoginNext = null;
        target.btnUserItem = null;
        target.btnUserStand = null;
        target.btnRequestCode = null;
        target.tvCountryCode = null;
        target.selectLayout = null;
        // Clearing the target arms the check above for any later call.
        this.target = null;
    }
}
