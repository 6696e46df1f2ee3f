/*
 * Shows an update dialog that the user cannot dismiss, with a version, a description and a confirm
 * button. After confirm, the button is swapped for a progress bar and a percentage text, both
 * driven by UpToStepEvent posts on the EventBus. Arguments come in a Bundle through newInstance
 * and are read once in onCreateView, after ButterKnife has bound the views. The fragment registers
 * on the bus in onStart and unregisters in onDestroyView, and a caller learns of the confirm click
 * through the UpdateConfirmListener it sets.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valritra.mr_app.app.utils.DebounceGuard;
import com.valritra.mr_app.app.utils.DensityUtil;
import com.valritra.mr_app.app.eventmsg.UpToStepEvent;
import com.orange.android.app.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MandatoryUpdateDialogFragment extends DialogFragment {
    @BindView(R.id.update_type1_version_tv)
    TextView update_type1_version_tv;
    @BindView(R.id.update_type1_describe_tv)
    TextView update_type1_describe_tv;
    //进度条
    @BindView(R.id.pb_updateprogress)
    ProgressBar pb_updateprogress;
    //进度文字
    @BindView(R.id.update_type1_persent_tv)
    TextView update_type1_persent_tv;
    //确认文字
    @BindView(R.id.update_type1_confirm_btn)
    TextView update_type1_confirm_btn;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding nulls the
     * bound view fields, so they are null once the view is destroyed.
     */
    private Unbinder unbinder;

    //设置监听器
    public UpdateConfirmListener listener = null;
    //最近一次创建的实例（弱引用）
    private static WeakReference<MandatoryUpdateDialogFragment> instanceRef = null;

    /**
     * Builds the fragment with the given arguments and records it as the latest instance through a
     * weak reference, which does not keep it from being garbage collected; synchronized so callers
     * on different threads do not race on that static field.
     */
    public static synchronized MandatoryUpdateDialogFragment newInstance(Bundle bundle) {
        MandatoryUpdateDialogFragment fragment = new MandatoryUpdateDialogFragment();
        instanceRef = new WeakReference<>(fragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixes the dialog width at 280dp, converted to pixels for the screen density, and lets
        // the height wrap the content.
        getDialog().getWindow().setLayout(DensityUtil.dp2px(this.getContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //通过inflater给view赋值
        //通过getDialog()得到对话框，并且把背景设置为透明
        View view = inflater.inflate(R.layout.dialog_update_type1, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        getDialog().getWindow().getAttributes().windowAnimations = R.style.commonDialogAnim;//设置窗口进入和退出动画
        getDialog().setCanceledOnTouchOutside(false);  //点击外部不取消
        // Consumes every back key event, both press and release, so together with disabling
        // outside touches the user cannot dismiss the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {//在对话框当中侦听手机上的按键
                return (keyCode == KeyEvent.KEYCODE_BACK);//如果按下的是返回键屏蔽返回键
            }
        });
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);  //没有标题
        //这里是通过Bundle来传递数据的，和Activity中传递Intent是类似的
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key makes getString return null, which is replaced by an empty string.
            update_type1_version_tv.setText(bundle.getString("UPDATEVERSION") == null ? "" : bundle.getString("UPDATEVERSION"));
            update_type1_describe_tv.setText(bundle.getString("UPDATEDESCRIBE") == null ? "" : bundle.getString("UPDATEDESCRIBE"));

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.update_type1_confirm_btn})
    public void onViewClick(View view) {
        //防止重复点击
        if (!DebounceGuard.isAllowed(DebounceGuard.getInstance())) {
            return;
        }
        switch (view.getId()) {
            case R.id.update_type1_confirm_btn:
                if (listener != null) {
                    // The listener is told first. Then the confirm button becomes INVISIBLE, which
                    // keeps its layout space, and the progress bar and percentage appear in its
                    // place.
                    listener.onConfirmClick(view);
                }
                update_type1_confirm_btn.setVisibility(View.INVISIBLE);
                pb_updateprogress.setVisibility(View.VISIBLE);
                update_type1_persent_tv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * 确认按钮 监听
     */
    public interface UpdateConfirmListener {
        void onConfirmClick(View view);

    }

    /**
     * 设置监听
     */
    public void setListener(UpdateConfirmListener listener) {
        this.listener = listener;
    }


    /**
     * Sets the same private mDismissed and mShownByMe flags that DialogFragment.show sets, using
     * reflection, then adds itself with commitAllowingStateLoss, which does not throw after the
     * host's state is saved. If a field cannot be found or written, the stack trace is printed and
     * the dialog is still added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    //eventbus subscriber
    @Subscriber
    public void UploadStep(UpToStepEvent event) {
        if (event != null) {
            // Progress and text follow the event's value, e.g. a value of 45 sets the bar to 45
            // and the text to "45%"; a null event changes nothing.
            pb_updateprogress.setProgress(event.getPersent());
            update_type1_persent_tv.setText(event.getPersent() + "%");
        }

    }
}
