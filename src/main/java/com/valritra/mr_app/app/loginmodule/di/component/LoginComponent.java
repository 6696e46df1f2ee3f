/*
 * Declares the login component: its Builder takes the view and the AppComponent, build() returns
 * the component, and inject supplies LoginActivity with its dependencies.
 */
package com.valritra.mr_app.app.loginmodule.di.component;

import com.valritra.mr_app.app.loginmodule.mvp.contract.LoginContract;
import com.valritra.mr_app.app.loginmodule.mvp.ui.activity.LoginActivity;

public interface LoginComponent {
  void inject(LoginActivity activity);

  interface Builder {

    Builder view(LoginContract.View view);//创建LoginPresenter时会将view传进去，让Presenter持有View的对象

    Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

    LoginComponent build();
  }
}
