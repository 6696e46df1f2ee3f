/*
 * Shows a release result as either a success panel or a failure panel, chosen by the boolean
 * "UPLOADSTATUS" intent extra, and handles the four buttons on that screen. initData sets panel
 * visibility and the title text once. After that, each bound click enters onViewClick, which
 * builds a join point and hands it to onViewClickAdvice. Only when DebounceGuard.isAllowed agrees
 * does onViewClickBody run, which acts on the clicked view's id. The static join-point part must
 * exist before any click, and the static initializer sets it up.
 */
package com.valritra.mr_app.app.releasepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.valritra.mr_app.app.utils.DebounceGuard;
import com.valritra.mr_app.app.eventmsg.ReleaseNewGoods;
import com.valritra.mr_app.app.eventmsg.RemindH5Refresh;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.orange.android.app.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;

public class ReleaseSuccessActivity extends BaseActivity {
    // Join point for onViewClick; clicks pass through DebounceGuard before the handler runs.
    private static JoinPoint.StaticPart onViewClickStaticPart = null;
    @BindView(R.id.releasepage_success_root_cl)
    ConstraintLayout releasepage_success_root_cl;
    @BindView(R.id.releasepage_success_fail_cl)
    ConstraintLayout releasepage_success_fail_cl;
    @BindView(R.id.releasestatus_title_tv)
    TextView releasestatus_title_tv;

    static {
        initStaticParts();
    }

    /**
     * Describes onViewClick as a public void method taking one View named view, so that makeJP in
     * onViewClick can attach this instance and the clicked view to it.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("ReleaseSuccessActivity.java", ReleaseSuccessActivity.class);
        onViewClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClick", "com.valritra.mr_app.app.releasepage.ReleaseSuccessActivity",
                        "android.view.View", "view", "", "void"), 64);
    }

    /**
     * Left empty, so this screen gets no Dagger component and no injected presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_releasestatustic;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra reads as false, so starting this screen without it shows the failure
        // panel and the fail title.
        boolean uploadstatus = getIntent().getBooleanExtra("UPLOADSTATUS", false);
        if (uploadstatus) {
            releasepage_success_root_cl.setVisibility(View.VISIBLE);
            releasepage_success_fail_cl.setVisibility(View.GONE);
            releasestatus_title_tv.setText(getResources().getText(R.string.releasesuccess));
        } else {
            releasepage_success_root_cl.setVisibility(View.GONE);
            releasepage_success_fail_cl.setVisibility(View.VISIBLE);
            releasestatus_title_tv.setText(getResources().getText(R.string.releasefail));
        }
    }

    @OnClick({R.id.releasestatus_titleback_rl, R.id.success_cancel_tv, R.id.success_confirm_tv, R.id.fail_repush_tv})
    public void onViewClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onViewClickStaticPart, this, this, view);
        // Every click first passes DebounceGuard. When isAllowed refuses, the click is dropped with
        // no feedback.
        onViewClickAdvice(this, view, joinPoint, DebounceGuard.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Static, and takes the activity as a parameter, so the body runs against the instance passed
     * in rather than an implicit this.
     */
    private static final void onViewClickAdvice(ReleaseSuccessActivity activity, View view, JoinPoint joinPoint,
            DebounceGuard guard, ProceedingJoinPoint proceedingJoinPoint) {
        if (DebounceGuard.isAllowed(guard)) {
            onViewClickBody(activity, view, proceedingJoinPoint);
        }
    }

    private static final void onViewClickBody(ReleaseSuccessActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.releasestatus_titleback_rl:
                activity.finish();
                break;
            // Posts ReleaseNewGoods(true) before starting ReleaseRootPageActivity; this screen is
            // not finished here, so it stays on the back stack.
            case R.id.success_cancel_tv:
                EventBus.getDefault().post(new ReleaseNewGoods(true));
                activity.startActivity(new Intent(activity, ReleaseRootPageActivity.class));
                break;
            // Same order with RemindH5Refresh("1") and WebMainActActivity: the event is posted
            // before the next activity starts.
            case R.id.success_confirm_tv:
                EventBus.getDefault().post(new RemindH5Refresh("1"));
                activity.startActivity(new Intent(activity, WebMainActActivity.class));
                break;
            // Retry only closes this screen, the same action as the title back button.
            case R.id.fail_repush_tv:
                activity.finish();
                break;
        }
    }
}
