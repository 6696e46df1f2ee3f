/*
 * Wires up the web main activity's presenter. build checks that the view and the app component
 * were given, initialize creates one provider per dependency, and inject takes the presenter and
 * stores it in the activity. App-wide objects are fetched from the app component each time they
 * are requested, through small adapter providers that reject null. The model and presenter
 * providers are wrapped so that each component instance creates at most one model and one
 * presenter, however often they are requested.
 */
package com.valritra.mr_app.app.webviewpage.webmain.di;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.contract.WebMainContract;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.model.WebMainActModel;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.model.WebMainActModelFactory;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.presenter.WebMainActPresenter;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.presenter.WebMainActPresenterFactory;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class WebMainActComponentImpl implements WebMainActComponent {
  /**
   * All provider fields are assigned only in initialize, which the private constructor calls, so
   * every field is set once the component exists.
   */
  private javax.inject.Provider<WebMainActModel> webMainActModelProvider;

  private javax.inject.Provider<WebMainContract.WebMainView> viewProvider;

  private javax.inject.Provider<RxErrorHandler> rxErrorHandlerProvider;

  private javax.inject.Provider<IRepositoryManager> repositoryManagerProvider;

  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  /**
   * The application provider is shared by the model and presenter factories; each other app-wide
   * provider feeds only one of them.
   */
  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private javax.inject.Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private javax.inject.Provider<WebMainActPresenter> webMainActPresenterProvider;

  private WebMainActComponentImpl(AppComponent appComponent, WebMainContract.WebMainView view) {

    initialize(appComponent, view);
  }

  public static WebMainActComponent.Builder builder() {
    return new BuilderImpl();
  }

  private void initialize(AppComponent appComponent, WebMainContract.WebMainView view) {
    // Each provider is created before anything that needs it. The model factory needs the
    // repository manager, Gson and application providers, and the presenter factory needs the
    // model provider and the ones set just above it.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.gsonProvider = new GsonProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    // DoubleCheck keeps the first model it creates, so the presenter and any later request share
    // one model per component.
    this.webMainActModelProvider =
        dagger.internal.DoubleCheck.provider(WebMainActModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The view passed to the builder is wrapped as a provider that always returns that same
    // object.
    this.viewProvider = dagger.internal.InstanceFactory.create(view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    // The presenter is cached the same way, so calling inject twice on one component hands both
    // activities the same presenter.
    this.webMainActPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            WebMainActPresenterFactory.create(
                (javax.inject.Provider) webMainActModelProvider,
                this.viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(WebMainActActivity activity) {
    injectWebMainActActivity(activity);
  }

  private WebMainActActivity injectWebMainActActivity(WebMainActActivity instance) {
    // Writes the cached presenter into the activity's mPresenter field; the first call here is
    // what creates the model and the presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, webMainActPresenterProvider.get());
    return instance;
  }

  private static final class BuilderImpl implements WebMainActComponent.Builder {
    private AppComponent appComponent;

    private WebMainContract.WebMainView view;

    @Override
    public BuilderImpl appComponent(AppComponent appComponent) {
      // Null is rejected as soon as it is passed, so build never receives a null that was set
      // explicitly.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BuilderImpl view(WebMainContract.WebMainView view) {
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WebMainActComponent build() {
      // Both checks throw if a setter was never called; the view is checked first, so with neither
      // set the error names the view type.
      dagger.internal.Preconditions.checkBuilderRequirement(view, WebMainContract.WebMainView.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WebMainActComponentImpl(appComponent, view);
    }
  }

  /**
   * This class and the five adapters after it hold the app component and forward each get to one
   * of its accessors, asking again on every call without caching.
   */
  private static class ApplicationProvider implements javax.inject.Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // A null from the app component throws with this message at the first request, not when the
      // providers are wired up.
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements javax.inject.Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements javax.inject.Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements javax.inject.Provider<com.google.gson.Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The error handler reaches only the presenter; the model is built without it.
   */
  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
