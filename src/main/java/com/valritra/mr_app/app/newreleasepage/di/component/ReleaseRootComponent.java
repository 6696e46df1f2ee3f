/*
 * Declares the injection entry points for the release root page: one inject method for the
 * activity and one for each of two fragments, plus a builder that takes the page view and the app
 * component.
 */
package com.valritra.mr_app.app.newreleasepage.di.component;

import com.jess.arms.di.component.AppComponent;
import com.valritra.mr_app.app.newreleasepage.GoodsInfoFragment;
import com.valritra.mr_app.app.newreleasepage.ReceiveMethodFragment;
import com.valritra.mr_app.app.newreleasepage.mvp.contract.ReleaseRootContract;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;

public interface ReleaseRootComponent {
  void inject(ReleaseRootPageActivity releaseRootPageActivity);

  void inject(GoodsInfoFragment goodsInfoFragment);

  void inject(ReceiveMethodFragment receiveMethodFragment);

  /**
   * Both appComponent and view must be set before build(), which rejects either one
   * missing.
   */
  interface Builder {
    Builder appComponent(AppComponent appComponent);

    ReleaseRootComponent build();

   Builder view(ReleaseRootContract.View view);
  }
}
