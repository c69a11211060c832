/*
 * Wires a PkLayout's view fields to the views in its layout and later releases them. The
 * constructor asks the Finder to find each view by resource id inside source, cast it to the
 * field's type and store it straight into the target's fields. unbind() reverses this by nulling
 * the same fields and dropping the target reference. The constructor must run first, and unbind()
 * may run only once per binding.
 */
package com.welmerel.voice.weight;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welmerel.voice.R;

/**
 * The type parameter lets the binding write into the fields of PkLayout or of any subclass; target
 * is the binding's only state and becomes null once the views are released.
 */
public class PkLayout_ViewBinding<T extends PkLayout> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: if an id is absent from source, or its view is not of the requested
     * class, findRequiredViewAsType throws and names the quoted field in its message, so a layout
     * missing one of these ids fails here rather than leaving a null field.
     */
    public PkLayout_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Left-side name, college, description and hobby views; the right side binds the matching
        // set of ids further down.
        target.tvLeftName = finder.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
        target.tvLeftCollege = finder.findRequiredViewAsType(source, R.id.tv_left_college, "field 'tvLeftCollege'", TextView.class);
        target.tvLeftDes = finder.findRequiredViewAsType(source, R.id.tv_left_des, "field 'tvLeftDes'", TextView.class);
        target.tvLeftHobby = finder.findRequiredViewAsType(source, R.id.tv_left_hobby, "field 'tvLeftHobby'", TextView.class);
        target.layoutLeftHobby = finder.findRequiredViewAsType(source, R.id.layout_left_hobby, "field 'layoutLeftHobby'", LinearLayout.class);
        // Both scroll containers are bound as PkScrollView, so the views under layout_left and
        // layout_right must be of that class or the lookup throws.
        target.layoutLeft = finder.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", PkScrollView.class);
        target.layoutRight = finder.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", PkScrollView.class);
        target.layoutLeftPraise = finder.findRequiredViewAsType(source, R.id.layout_left_praise, "field 'layoutLeftPraise'", RelativeLayout.class);
        target.layoutRightPraise = finder.findRequiredViewAsType(source, R.id.layout_right_praise, "field 'layoutRightPraise'", RelativeLayout.class);
        target.tvRightName = finder.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
        target.tvRightCollege = finder.findRequiredViewAsType(source, R.id.tv_right_college, "field 'tvRightCollege'", TextView.class);
        target.tvRightDes = finder.findRequiredViewAsType(source, R.id.tv_right_des, "field 'tvRightDes'", TextView.class);
        target.tvRightHobby = finder.findRequiredViewAsType(source, R.id.tv_right_hobby, "field 'tvRightHobby'", TextView.class);
        target.layoutRightHobby = finder.findRequiredViewAsType(source, R.id.layout_right_hobby, "field 'layoutRightHobby'", LinearLayout.class);
        target.rvLeft = finder.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = finder.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        target.ivLeftPraise = finder.findRequiredViewAsType(source, R.id.iv_left_praise, "field 'ivLeftPraise'", ImageView.class);
        target.ivRightPraise = finder.findRequiredViewAsType(source, R.id.iv_right_praise, "field 'ivRightPraise'", ImageView.class);
        target.ivLeftArrowLeft = finder.findRequiredViewAsType(source, R.id.iv_left_arrow_left, "field 'ivLeftArrowLeft'", ImageView.class);
        target.ivLeftArrowRight = finder.findRequiredViewAsType(source, R.id.iv_left_arrow_right, "field 'ivLeftArrowRight'", ImageView.class);
        target.ivRightArrowLeft = finder.findRequiredViewAsType(source, R.id.iv_right_arrow_left, "field 'ivRightArrowLeft'", ImageView.class);
        target.ivRightArrowRight = finder.findRequiredViewAsType(source, R.id.iv_right_arrow_right, "field 'ivRightArrowRight'", ImageView.class);
        target.ivVs = finder.findRequiredViewAsType(source, R.id.iv_vs, "field 'ivVs'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is copied into a local so the null check and all the clearing below use one
        // reference.
        T target = this.target;
        // A second unbind() finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the PkLayout's hold on its views; this list must stay in step
        // with the constructor so no bound view is left referenced.
        target.tvLeftName = null;
        target.tvLeftCollege = null;
        target.tvLeftDes = null;
        target.tvLeftHobby = null;
        target.layoutLeftHobby = null;
        target.layoutLeft = null;
        target.layoutRight = null;
        target.layoutLeftPraise = null;
        target.layoutRightPraise = null;
        target.tvRightName = null;
        target.tvRightCollege = null;
        target.tvRightDes = null;
        target.tvRightHobby = null;
        target.layoutRightHobby = null;
        target.rvLeft = null;
        target.rvRight = null;
        target.ivLeftPraise = null;
        target.ivRightPraise = null;
        target.ivLeftArrowLeft = null;
        target.ivLeftArrowRight = null;
        target.ivRightArrowLeft = null;
        target.ivRightArrowRight = null;
        target.ivVs = null;

        // Clearing target last is what makes a repeated unbind() hit the check above.
        this.target = null;
    }
}
