// Stand-in for LargeImageView (com.shizhefei.view.largeimage, not served): a plain image view
// that shows the whole bitmap fitted inside it.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class LargeImageView extends ImageView {

    public LargeImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
