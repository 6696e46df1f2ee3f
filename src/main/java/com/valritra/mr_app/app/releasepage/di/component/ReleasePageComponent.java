/*
 * Declares the Dagger component that injects ReleasePageActivity; its Builder needs both a
 * ReleaseContractView and the AppComponent before build.
 */
package com.valritra.mr_app.app.releasepage.di.component;

import com.jess.arms.di.component.AppComponent;
import com.valritra.mr_app.app.releasepage.mvp.contract.ReleaseContract;
import com.valritra.mr_app.app.releasepage.mvp.ui.activity.ReleasePageActivity;

public interface ReleasePageComponent {
  void inject(ReleasePageActivity activity);

  interface Builder {

    Builder view(ReleaseContract.ReleaseContractView view);

    Builder appComponent(AppComponent appComponent);

    ReleasePageComponent build();
  }
}
