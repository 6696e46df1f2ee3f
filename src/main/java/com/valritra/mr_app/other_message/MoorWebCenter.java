package com.valritra.mr_app.other_message;

import android.os.Bundle;

import com.valritra.mr_app.app.webviewpage.WebCommonActivity;

/**
 * The customer-service page opened by the H5's JSBridgeOpenSpecialH5: shows the URL of the
 * String extra "OpenUrl" in WebCommonActivity's page (title bar with the page title and back,
 * links followed in the same view, no session cookies).
 */
public class MoorWebCenter extends WebCommonActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        // WebCommonActivity loads a full URL given as "AGREEMENTPATH".
        getIntent().putExtra("AGREEMENTPATH", getIntent().getStringExtra("OpenUrl"));
        super.initData(savedInstanceState);
    }
}
