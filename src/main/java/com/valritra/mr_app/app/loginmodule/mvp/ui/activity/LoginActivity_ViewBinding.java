/*
 * Connects the login layout to LoginActivity. The constructor looks up each view by id, stores it
 * in the activity's package-visible fields, and attaches a debouncing listener to each of the
 * seven clickable views that forwards to onViewClick. Those clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners and release every reference. unbind
 * may run once; a second call throws.
 */
package com.valritra.mr_app.app.loginmodule.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritra.mr_app.app.customview.TimeRunTextView;
import com.orange.android.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; its being null marks the bindings as
     * cleared.
     */
    private LoginActivity target;

    /**
     * One field per clickable view; each is needed only so unbind can remove its listener.
     */
    private View viewInputDelete;

    private View viewGetMsgCode;

    private View viewLoginBtn;

    private View viewAgreementDescribe;

    private View viewTourist;

    private View viewSwitchEnv;

    private View viewPrivateSetting;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, because each one needs both the raw View for the
        // listener and a typed cast for the activity field.
        View view;
        // A required lookup throws, with the quoted field name in its message, if the id is
        // missing from the layout, so a renamed id fails at bind time rather than later.
        target.login_inputusername_et = Utils.findRequiredViewAsType(source, R.id.login_inputusername_et, "field 'login_inputusername_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_inputdelete_im, "field 'login_inputdelete_im' and method 'onViewClick'");
        target.login_inputdelete_im = Utils.castView(view, R.id.login_inputdelete_im, "field 'login_inputdelete_im'", ImageView.class);
        viewInputDelete = view;
        // The debouncing listener filters rapid repeated clicks before calling onViewClick, which
        // then dispatches on v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The password field, like the username field and the checkbox, has no click listener and
        // so needs no saved view.
        target.login_inputpassword_et = Utils.findRequiredViewAsType(source, R.id.login_inputpassword_et, "field 'login_inputpassword_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_getmsgcode_tv, "field 'login_getmsgcode_tv' and method 'onViewClick'");
        target.login_getmsgcode_tv = Utils.castView(view, R.id.login_getmsgcode_tv, "field 'login_getmsgcode_tv'", TimeRunTextView.class);
        viewGetMsgCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_loginbtn_tv, "field 'login_loginbtn_tv' and method 'onViewClick'");
        target.login_loginbtn_tv = Utils.castView(view, R.id.login_loginbtn_tv, "field 'login_loginbtn_tv'", TextView.class);
        viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_agreement_describe_tv, "field 'login_agreement_describe_tv' and method 'onViewClick'");
        target.login_agreement_describe_tv = Utils.castView(view, R.id.login_agreement_describe_tv, "field 'login_agreement_describe_tv'", TextView.class);
        viewAgreementDescribe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.login_agreement_cb = Utils.findRequiredViewAsType(source, R.id.login_agreement_cb, "field 'login_agreement_cb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.login_tourist_tv, "field 'login_tourist_tv' and method 'onViewClick'");
        target.login_tourist_tv = Utils.castView(view, R.id.login_tourist_tv, "field 'login_tourist_tv'", TextView.class);
        viewTourist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_env, "field 'mButtonSwitchEnv' and method 'onViewClick'");
        target.mButtonSwitchEnv = Utils.castView(view, R.id.switch_env, "field 'mButtonSwitchEnv'", Button.class);
        viewSwitchEnv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // This view is bound only for its click; the activity has no field for it, so nothing is
        // cast or assigned.
        view = Utils.findRequiredView(source, R.id.login_agreement_privatesetting_tv, "method 'onViewClick'");
        viewPrivateSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each activity field set by the constructor, so these views can no longer be
        // reached through the activity after unbind.
        target.login_inputusername_et = null;
        target.login_inputdelete_im = null;
        target.login_inputpassword_et = null;
        target.login_getmsgcode_tv = null;
        target.login_loginbtn_tv = null;
        target.login_agreement_describe_tv = null;
        target.login_agreement_cb = null;
        target.login_tourist_tv = null;
        target.mButtonSwitchEnv = null;

        // Each listener is removed before its reference is dropped, so a later click no longer
        // calls onViewClick on the unbound activity.
        viewInputDelete.setOnClickListener(null);
        viewInputDelete = null;
        viewGetMsgCode.setOnClickListener(null);
        viewGetMsgCode = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewAgreementDescribe.setOnClickListener(null);
        viewAgreementDescribe = null;
        viewTourist.setOnClickListener(null);
        viewTourist = null;
        viewSwitchEnv.setOnClickListener(null);
        viewSwitchEnv = null;
        viewPrivateSetting.setOnClickListener(null);
        viewPrivateSetting = null;
    }
}
