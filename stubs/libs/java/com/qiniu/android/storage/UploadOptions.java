// Stand-in for the Qiniu SDK's UploadOptions (not served): the app always passes null.
package com.qiniu.android.storage;

public final class UploadOptions {
}
