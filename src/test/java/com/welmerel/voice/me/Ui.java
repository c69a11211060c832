package com.welmerel.voice.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welmerel.voice.AppRunner;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Small steps the tests of this area share: wait for a text, lay out and click list rows. */
final class Ui {

    private Ui() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitText(final Activity a, final int id, final String text) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                View v = a.findViewById(id);
                return v instanceof TextView && text.equals(((TextView) v).getText().toString());
            }
        });
    }

    static void waitToast(final String text) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The list of a BtRefreshView, laid out so its rows exist. */
    static RecyclerView list(View btRefreshView) {
        RecyclerView rv = ((BtRefreshView) btRefreshView).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** The row view at an adapter position (headers count). */
    static View row(View btRefreshView, int position) {
        return list(btRefreshView).findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(View btRefreshView) {
        return ((BtRefreshView) btRefreshView).getAdapter().getData().size();
    }

    static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.findViewById(id);
    }

    /** The next activity the app asked to start (without starting it), or fails. */
    static Intent started() throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void waitCount(final View btRefreshView, final int n) throws Exception {
        AppRunner.waitFor(new AppRunner.Condition() {
            @Override
            public boolean holds() {
                list(btRefreshView);
                return count(btRefreshView) == n;
            }
        });
    }
}
