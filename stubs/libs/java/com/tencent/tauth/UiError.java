// Stand-in for the QQ SDK's UiError (not served): a failed QQ request. The stand-in never fails,
// so it carries nothing.
package com.tencent.tauth;

public class UiError {
}
