/*
 * Shows a modal app-update dialog that cannot be dismissed by the back key or an outside touch,
 * fills its version and description from arguments, and reports button taps to an
 * OnUpdateClickListener. After confirm, the buttons are hidden and a progress bar with a percent
 * label appears; UploadStep then updates both from UpToStepEvent posts on EventBus. The fragment
 * registers with EventBus in onStart and unregisters in onDestroyView, and ButterKnife views are
 * bound in onCreateView and unbound in onDestroyView. show is overridden to add the fragment with
 * a commit that tolerates state loss.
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

import com.valritra.mr_app.app.utils.DensityUtil;
import com.valritra.mr_app.app.eventmsg.UpToStepEvent;
import com.orange.android.app.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @desc :  软件更新的弹框fragment
 */
public class UpdateVersionDialogFragment extends DialogFragment {
    /**
     * Null is allowed; taps then only change the dialog's own views.
     */
    public OnUpdateClickListener listener = null;

    @BindView(R.id.update_type2_version_tv)
    TextView update_type2_version_tv;
    @BindView(R.id.update_type2_describe_tv)
    TextView update_type2_describe_tv;
    @BindView(R.id.update_type2_cancle_tv)
    TextView update_type2_cancle_tv;
    @BindView(R.id.update_type2_confirm_tv)
    TextView update_type2_confirm_tv;
    @BindView(R.id.pb_updateprogress)
    ProgressBar pb_updateprogress;
    @BindView(R.id.update_type2_persent_tv)
    TextView update_type2_persent_tv;
    private Unbinder unbinder;
    private static WeakReference<UpdateVersionDialogFragment> instanceRef;

    @SuppressWarnings("all")
    public synchronized static UpdateVersionDialogFragment newInstance(Bundle bundle) {
        //弱引用，不会造成内存泄露
        UpdateVersionDialogFragment fragment = new UpdateVersionDialogFragment();
        // Each call replaces the static reference with the newest instance, held weakly so it does
        // not keep the fragment alive.
        instanceRef = new WeakReference<UpdateVersionDialogFragment>(fragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        //设置dialog的大小
        Window window=getDialog().getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        // Fixed width of 280dp converted to pixels, with the height sized to the content.
        getDialog().getWindow().setLayout(DensityUtil.dp2px(getContext(), 280f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_update_type2, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.commonDialogAnim; //设置动画
        getDialog().setCanceledOnTouchOutside(false); //点击外部不可消失
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming every back key event, down and up, keeps the dialog open; with outside
                // touches also ignored, only code can dismiss it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        }); //设置返回键不可关闭dialog
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        //初始化 上一个Fragment传来的数据 比如版本信息
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields an empty label rather than null; without any arguments the
            // layout's own texts remain.
            update_type2_version_tv.setText(bundle.getString("UPDATEVERSION") == null ? "" : bundle.getString("UPDATEVERSION"));
            update_type2_describe_tv.setText(bundle.getString("UPDATEDESCRIBE") == null ? "" : bundle.getString("UPDATEDESCRIBE"));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views and throws if done twice, so this must run once per
        // created view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.update_type2_cancle_tv, R.id.update_type2_confirm_tv})
    public void onViewClick(View v) {
        // Cancel only notifies the listener; dismissing the dialog is left to it.
        if (v.getId() == R.id.update_type2_cancle_tv) {
            if (listener != null)
                listener.onCancelClick(v);
        } else if (v.getId() == R.id.update_type2_confirm_tv) {
            // The listener is told first, then the buttons become invisible, keeping their space,
            // and the progress views take their place.
            if (listener != null)
                listener.onConfirmClick(v);
            update_type2_cancle_tv.setVisibility(View.INVISIBLE);
            update_type2_confirm_tv.setVisibility(View.INVISIBLE);
            pb_updateprogress.setVisibility(View.VISIBLE);
            update_type2_persent_tv.setVisibility(View.VISIBLE);
        }
    }

    //eventbus监听下载的进度
    @Subscriber
    public void UploadStep(UpToStepEvent download) {
        // A null event is ignored. For a value of 45 the bar is set to 45 and the label reads 45%;
        // the bar's limits come from the layout.
        if (download != null) {
            pb_updateprogress.setProgress(download.getPersent());
            update_type2_persent_tv.setText(download.getPersent() + "%");
        }
    }

    /**
     * Callbacks for the two buttons, each given the tapped view.
     */
    public interface OnUpdateClickListener {
        public void onCancelClick(View v);

        public void onConfirmClick(View v);
    }

    public void setListener(OnUpdateClickListener listener) {
        this.listener = listener;
    }

    /**
     * call this method to show the fragment.
     * Sets DialogFragment's private state flags by reflection, then adds the
     * fragment with a commit that allows state loss.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Marks the fragment as not dismissed and as shown by itself through DialogFragment's
        // private fields, as the stock show would; if a field is not found the error is printed
        // and showing continues.
        try {
            Field dismissField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissField.setAccessible(true);
            dismissField.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field showField = DialogFragment.class.getDeclaredField("mShownByMe");
            showField.setAccessible(true);
            showField.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Allowing state loss lets show be called after the activity has saved its state without
        // throwing; the added fragment may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
 }
