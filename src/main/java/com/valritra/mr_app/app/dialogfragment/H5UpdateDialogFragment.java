/*
 * Shows an update notice whose version and description come from the arguments, in a fixed-width
 * dialog whose confirm button closes it. The back key is swallowed while the dialog is up, though
 * a tap outside still cancels it. The fragment registers with the default EventBus in onStart and
 * unregisters in onDestroyView. The confirm tap passes a DebounceGuard check before
 * dismissAllowingStateLoss runs, and show commits with state loss allowed.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valritra.mr_app.app.utils.DebounceGuard;
import com.valritra.mr_app.app.utils.DensityUtil;
import com.orange.android.app.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;

//版本更新
public class H5UpdateDialogFragment extends DialogFragment {
    /**
     * Filled once from the arguments in onCreateView.
     */
    @BindView(R.id.update_type3_describe_tv)
    TextView update_type3_describe_tv;//更新描述
    @BindView(R.id.update_type3_version_tv)
    TextView update_type3_version_tv;//版本号


    private Unbinder unbinder;


    /**
     * Creates the fragment with args, which onCreateView reads for UPDATEVERSION and
     * UPDATEDESCRIBE.
     */
    public static synchronized H5UpdateDialogFragment newInstance(Bundle args) {
        H5UpdateDialogFragment fragment = new H5UpdateDialogFragment();
        instanceRef = new WeakReference<>(fragment);
        fragment.setArguments(args);
        return fragment;
    }

    private static WeakReference<H5UpdateDialogFragment> instanceRef;


    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Fixed width from DensityUtil.dp2px(getContext(), 280), with the height wrapping the
        // content. lp is the window's own attribute object, so setAttributes keeps this width.
        getDialog().getWindow().setLayout(DensityUtil.dp2px(getContext(), 280.0F), WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_type3, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.commonDialogAnim;
        // Outside taps still cancel the dialog, even though the back key below does not.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both its down and up events, so the
                // dialog stays open; any other key is left to default handling.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    //不能取消dialog按返回键
                    return true;
                } else {
                    //默认不处理
                    return false;
                }
            }
        });
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉屏幕标题
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key shows empty text instead of null.
            update_type3_version_tv.setText(bundle.getString("UPDATEVERSION") == null ? "" : bundle.getString("UPDATEVERSION"));
            update_type3_describe_tv.setText(bundle.getString("UPDATEDESCRIBE") == null ? "" : bundle.getString("UPDATEDESCRIBE"));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Undoes the registration made in onStart.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static description of the onViewClick execution, built once in the static block and reused
     * for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("H5UpdateDialogFragment.java", H5UpdateDialogFragment.class);
        clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onViewClick", "com.valritra.mr_app.app.dialogfragment.H5UpdateDialogFragment", "android.view.View", "v", "", "void"), 106);
    }


    public ClickTarget aspectHolder = null;

    public interface ClickTarget {

    }


    // AspectJ-woven click: the handler only runs when DebounceGuard allows it
    @OnClick({R.id.update_type3_confirm_tv})
    public void onViewClick(View v) {

        // Builds a join point for this call with v as its argument and passes the same object on,
        // cast as ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        checkClickAspect(this, v, joinPoint, DebounceGuard.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void checkClickAspect(H5UpdateDialogFragment target, View view, JoinPoint joinPoint, DebounceGuard debounceGuard, ProceedingJoinPoint proceedingJoinPoint) {
        // The confirm tap only takes effect when DebounceGuard.isAllowed agrees; otherwise it is
        // dropped.
        if (DebounceGuard.isAllowed(debounceGuard)) {
            handleViewClick(target, view, proceedingJoinPoint);
        }
    }

    private static final void handleViewClick(H5UpdateDialogFragment target, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.update_type3_confirm_tv: //确认更新
                // Uses the dismiss that tolerates state loss, matching the commit used in show.
                target.dismissAllowingStateLoss();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the dialog the way DialogFragment.show does, but commits with commitAllowingStateLoss,
     * so a call after the host saved its state does not throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Both private flags are set by reflection so the fragment's state matches what the
            // standard show sets; if a lookup fails the stack trace is printed and the transaction
            // still runs.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
