/*
 * Declares the injector that gives the web main activity its presenter, plus a builder that needs
 * both the activity as view and the app component before build.
 */
package com.valritra.mr_app.app.webviewpage.webmain.di;

import com.jess.arms.di.component.AppComponent;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.contract.WebMainContract;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;

public interface WebMainActComponent {
  void inject(WebMainActActivity activity);


  interface Builder {
    WebMainActComponent.Builder view(WebMainContract.WebMainView view);

    Builder appComponent(AppComponent appComponent);

    WebMainActComponent build();
  }
}
