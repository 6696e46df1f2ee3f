package com.valritra.mr_app.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orange.android.app.R;

import java.util.ArrayList;

/** A screen's views as a test looks through them: all of them, the first of a type, a message shown. */
public final class ViewTree {

    private ViewTree() {
    }

    /** The view and all the views inside it, each before its children, children in order. */
    public static ArrayList<View> views(View root) {
        ArrayList<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    /** The first view of this type in the tree (in the order of views), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        for (View view : views(root)) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    /** Whether the tree shows this message now (MVPArms shows messages in a Snackbar). */
    public static boolean showsMessage(View root, String message) {
        for (View view : views(root)) {
            if (view.getId() == R.id.snackbar_text && message.equals(((TextView) view).getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
