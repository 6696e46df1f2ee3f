package com.valritra.mr_app.app.webviewpage.webmain.di;

import com.jess.arms.a.a.a_2;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.contract.WebMainContract;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;

public interface WebMainActComponent {
  void inject(WebMainActActivity activity);


  interface Builder {
    WebMainActComponent.Builder view(WebMainContract.WebMainView view);

    Builder appComponent(a_2 appComponent);

    WebMainActComponent build();
  }
}
