/*
 * Shows a fixed-width confirmation dialog with a description text and cancel and confirm buttons,
 * and reports button taps to an OnButtonClickListener. newInstance creates it with an argument
 * Bundle, whose BUNDLEDESCRIBE string onCreateView puts into the text. onStart then sets the
 * window width, and onDestroyView releases the view binding. Back presses are swallowed but a
 * touch outside cancels it, and show adds it through a transaction that tolerates saved state.
 */
package com.valritra.mr_app.app.dialogfragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valritra.mr_app.app.utils.DensityUtil;
import com.orange.android.app.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class CommonDialogFragment extends DialogFragment {
    @BindView(R.id.tv_commondialogfragment_describe)
    TextView tv_commondialogfragment_describe;

    private static WeakReference<CommonDialogFragment> instance;
    private Unbinder unbinder;

    /**
     * Null by default, in which case button taps do nothing; neither button closes the dialog by
     * itself.
     */
    public OnButtonClickListener listener = null;

    @OnClick({R.id.tv_commondialogfragment_cancel, R.id.tv_commondialogfragment_confirm})
    public void onViewClick(View v) {

        if (v.getId() == R.id.tv_commondialogfragment_cancel) {
            if (listener != null) {
                listener.onCancel(v);
            }

        } else if (v.getId() == R.id.tv_commondialogfragment_confirm) {
            if (listener != null) {
                listener.onConfirm(v);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // get instance
    ///////////////////////////////////////////////////////////////////////////
    public synchronized static CommonDialogFragment newInstance(Bundle bundle) {

        CommonDialogFragment fragment = new CommonDialogFragment();
        // Each call replaces the static weak reference with the newest fragment.
        instance = new WeakReference<>(fragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    ///////////////////////////////////////////////////////////////////////////
    // onStart 设置width
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Width comes from DensityUtil.dp2px for 290 and height wraps the content; this runs in
        // onStart, when the dialog window exists.
        getDialog().getWindow().setLayout(DensityUtil.dp2px(getContext(), 290.0F), FrameLayout.LayoutParams.WRAP_CONTENT);

        window.setAttributes(lp);
    }

    ///////////////////////////////////////////////////////////////////////////
    // onCreateView
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialogfragment_common, container);

        unbinder = ButterKnife.bind(this, view);

        // Removes the default window background behind the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().getAttributes().windowAnimations = R.style.commonDialogAnim;
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming KEYCODE_BACK, on both down and up events, keeps the back key from
                // dismissing the dialog, while touches outside still cancel it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Without arguments the text keeps its layout value; a Bundle lacking the key gives
            // null, which the TextView shows as empty.
            tv_commondialogfragment_describe.setText(bundle.getString("BUNDLEDESCRIBE"));

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the text field and the click listeners bound in onCreateView.
        unbinder.unbind();
    }

    public interface OnButtonClickListener {

        void onCancel(View v);

        void onConfirm(View v);
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the dialog be shown even after the activity has saved its state. The base class's
     * private showing-state fields are set by reflection as its own show would set them, then the
     * fragment is added with commitAllowingStateLoss, which does not throw in that case.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        // 通过反射设置 DialogFragment 的显示状态, 再以 commitAllowingStateLoss 提交
        try {
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
