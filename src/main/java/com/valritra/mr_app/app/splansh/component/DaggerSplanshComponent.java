/*
 * Wires a SplanshActivity to its presenter and model by pulling shared objects out of an
 * AppComponent and caching one model and one presenter per component. A builder collects the view
 * and the AppComponent, and build() checks that both were set. The constructor then runs
 * initialize(), which creates every provider exactly once. The AppComponent adapters fetch their
 * value on each get() and fail on null, while the model and presenter providers are wrapped in
 * DoubleCheck, so each object is created on the first get() and then reused. After construction,
 * inject() is the only entry point and hands the presenter to the activity.
 */
package com.valritra.mr_app.app.splansh.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.valritra.mr_app.app.splansh.mvp.contract.SplanshContract;
import com.valritra.mr_app.app.splansh.mvp.model.SplanshModel;
import com.valritra.mr_app.app.splansh.mvp.model.SplanshModel_Factory;
import com.valritra.mr_app.app.splansh.mvp.presenter.SplanshPresenter;
import com.valritra.mr_app.app.splansh.mvp.presenter.SplanshPresenter_Factory;
import com.valritra.mr_app.app.splansh.mvp.ui.activity.SplanshActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSplanshComponent implements SplanshComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<SplanshModel> splanshModelProvider;
    private Provider<SplanshContract.View> viewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<SplanshPresenter> splanshPresenterProvider;

    /**
     * Private, so instances come only from BuilderImpl.build(), which has already rejected missing
     * arguments.
     */
    private DaggerSplanshComponent(AppComponent appComponentParam, SplanshContract.View viewParam) {

        initialize(appComponentParam, viewParam);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }


    /**
     * Order matters because each factory stores the provider references it receives at creation
     * time. A provider assigned after its factory was created would be captured as null. For
     * example, applicationProvider must exist before both the model factory and the presenter
     * factory are made.
     */
    private void initialize(final AppComponent appComponentParam, final SplanshContract.View viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // DoubleCheck builds the model at most once per component, and the presenter factory below
        // receives that same instance.
        this.splanshModelProvider = DoubleCheck.provider(SplanshModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // The builder's view is wrapped as it is, so every get() returns that one object.
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The raw Provider cast lets a Provider<SplanshModel> stand where
        // Provider<SplanshContract.Model> is expected; this holds because SplanshModel implements
        // that interface. Because the presenter provider is memoized like the model, calling
        // inject twice on one component gives the same presenter.
        this.splanshPresenterProvider = DoubleCheck.provider(SplanshPresenter_Factory.create((Provider) splanshModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(SplanshActivity activity) {
        injectActivity(activity);
    }

    /**
     * Sets the activity's presenter field through the base-class injector. The first call creates
     * the model and the presenter, which calls each AppComponent adapter once, except the
     * application adapter, which is called twice. The returned instance is ignored by inject().
     */
    private SplanshActivity injectActivity(SplanshActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, splanshPresenterProvider.get());
        return instance;
    }

    /**
     * Each adapter class here asks the AppComponent at call time rather than copying the value,
     * and turns a null result into a NullPointerException carrying the given message.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // Both the model factory and the presenter factory call this adapter, so with both
            // memoized the application is read twice per component.
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each setter rejects null immediately, and calling a setter twice keeps only the last value.
     */
    private static final class BuilderImpl implements SplanshComponent.Builder {
        private SplanshContract.View view;
        private AppComponent appComponent;

        private BuilderImpl() {
        }

        @Override
        public BuilderImpl view(SplanshContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public BuilderImpl appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public SplanshComponent build() {
            // Throws IllegalStateException naming the type if view() or appComponent() was never
            // called.
            Preconditions.checkBuilderRequirement(view, SplanshContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSplanshComponent(appComponent, view);
        }
    }
}
