/*
 * Lets a caller find the GroupItem under point (x, y) and get a Context.
 */
package com.welmerel.voice.weight.recycleview.group;

import android.content.Context;

public interface IGroupItemDecoration {

    GroupItem findGroupItemUnder(int x, int y);

    Context getContext();

}
