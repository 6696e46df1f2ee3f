/*
 * Detects the soft keyboard showing and hiding in an activity by comparing the window's visible
 * display height across global layout passes on the decor view. The constructor registers the
 * layout listener, and attach sets the callback only afterwards, so a pass that runs before that
 * is measured but not reported. lastVisibleHeight is the only state kept between passes.
 */
package com.valritra.mr_app.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 描述：监听软键盘显示隐藏
 */
public class KeyboardHeightWatcher {
    private View rootView;
    int lastVisibleHeight;            //上一次的可见区域高度
    private KeyboardListener listener;

    public KeyboardHeightWatcher(Activity activity) {
        //rootView是activity的根视图
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //获取当前根视图的可见区域
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int visibleHeight = r.height();
                    System.out.println("" + visibleHeight);

                    // The first measured pass only records a baseline height and reports nothing.
                    if (lastVisibleHeight == 0) {
                        lastVisibleHeight = visibleHeight;
                        return;
                    }
                    if (lastVisibleHeight == visibleHeight) {  //没有变化
                        return;
                    }

                    // A drop of more than 200 pixels counts as the keyboard showing, and the drop
                    // is the reported height: 1800 to 1100 reports 700. Changes of 200 or less
                    // leave the baseline untouched, so small shifts build up against the old
                    // value.
                    if (lastVisibleHeight - visibleHeight > 200) {//可见高度减少超过200，视为键盘弹出
                        if (listener != null) {
                            listener.onKeyboardShown(lastVisibleHeight - visibleHeight);//键盘高度
                        }
                        lastVisibleHeight = visibleHeight;
                        return;
                    }
                    if (visibleHeight - lastVisibleHeight > 200) {
                        if (listener != null) {
                            listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);//键盘高度
                        }
                        lastVisibleHeight = visibleHeight;
                    }
                }
            });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public static void attach(Activity activity, KeyboardListener keyboardListener) {
        new KeyboardHeightWatcher(activity).setListener(keyboardListener);
    }
}
