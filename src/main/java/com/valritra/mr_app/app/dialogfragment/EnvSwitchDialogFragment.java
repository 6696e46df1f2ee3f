/*
 * Lets a user pick a server environment from a bottom sheet, then restarts the app so the choice
 * takes effect. initViews shows the current environment from ApiConfig and wires three rows to
 * onClick, which saves the clicked row's text to the "switch_env" preferences and calls
 * restartApp. The restart kills the process, so any state kept in memory is rebuilt from scratch
 * on the next launch.
 */
package com.valritra.mr_app.app.dialogfragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.valritra.mr_app.mvp.model.api.ApiConfig;
import com.orange.android.app.R;

public class EnvSwitchDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private TextView envText;

    public static EnvSwitchDialogFragment newInstance() {
        return new EnvSwitchDialogFragment();
    }

    /**
     * Kept public and argument-free because the framework recreates fragments through this
     * constructor.
     */
    public EnvSwitchDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_switch_env, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    private void initViews(View view) {
        envText = view.findViewById(R.id.tv_current_env);

        view.findViewById(R.id.ll_qafc).setOnClickListener(this);
        view.findViewById(R.id.ll_dev).setOnClickListener(this);
        view.findViewById(R.id.ll_release).setOnClickListener(this);

        String selectedEnv = ApiConfig.getSelectedEnv();
        // An empty or null selection falls back to a fixed default label.
        if (!TextUtils.isEmpty(selectedEnv)) {
            envText.setText(selectedEnv);
        } else {
            envText.setText("线上环境");
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's own text is the stored value, so each clickable row must be a
        // TextView whose label is the environment name.
        String env = ((TextView) v).getText().toString();
        // The true flag writes synchronously, which matters because restartApp ends the process
        // right after.
        SPUtils.getInstance("switch_env").put("select_env_key", env, true);

        restartApp(getContext());
    }

    private static void restartApp(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        android.content.ComponentName cn = intent.getComponent();
        Intent mainIntent = Intent.makeRestartActivityTask(cn);
        context.startActivity(mainIntent);
        System.exit(0);
    }
}
