/*
 * Declares how a SplanshActivity is injected and the builder that must receive both a view and an
 * AppComponent before build() returns a component.
 */
package com.valritra.mr_app.app.splansh.component;

import com.jess.arms.di.component.AppComponent;
import com.valritra.mr_app.app.splansh.mvp.contract.SplanshContract;
import com.valritra.mr_app.app.splansh.mvp.ui.activity.SplanshActivity;

public interface SplanshComponent {

    void inject(SplanshActivity activity);

    interface Builder {

        SplanshComponent.Builder view(SplanshContract.View view);

        SplanshComponent.Builder appComponent(AppComponent appComponent);

        SplanshComponent build();
    }
}
