/*
 * Wires the delivery area list screen's objects in Dagger's style. The builder checks that a view
 * and an AppComponent were given, the constructor turns them into a graph of Providers, and inject
 * hands the activity its presenter. Shared objects such as Gson, the Application and the
 * repository manager are read from the AppComponent through small wrapper providers. The model and
 * presenter providers are wrapped in DoubleCheck, so each component instance creates at most one
 * model and one presenter, the first time inject asks for the presenter.
 */
package com.valritra.mr_app.app.deliveryaddress.di;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.valritra.mr_app.app.deliveryaddress.mvp.contract.DeliveryAddressListContract;
import com.valritra.mr_app.app.deliveryaddress.mvp.model.DeliveryAddressListModel;
import com.valritra.mr_app.app.deliveryaddress.mvp.model.DeliveryAddressListModelFactory;
import com.valritra.mr_app.app.deliveryaddress.mvp.presenter.DeliveryAddressListPresenter;
import com.valritra.mr_app.app.deliveryaddress.mvp.presenter.DeliveryAddressListPresenterFactory;
import com.valritra.mr_app.app.deliveryaddress.mvp.ui.activity.DeliveryAddressListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeliveryAddressListComponentImpl implements DeliveryAddressListComponent {
    /**
     * Each field is set once in initialize and only read afterwards; the order there matters
     * because later factories capture earlier providers.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<DeliveryAddressListModel> deliveryAddressListModelProvider;
    private Provider<DeliveryAddressListContract.View> viewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<DeliveryAddressListPresenter> presenterProvider;

    /**
     * Private, so the only way in is builder().build(), which has already rejected a missing view
     * or AppComponent.
     */
    private DeliveryAddressListComponentImpl(AppComponent appComponentParam, DeliveryAddressListContract.View viewParam) {
        this.initialize(appComponentParam, viewParam);
    }

    public static DeliveryAddressListComponent.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Builds the provider graph bottom-up. The model factory needs the repository manager, Gson
     * and Application providers, and the presenter factory needs the model provider, so each is
     * created before the factory that captures it. Nothing is instantiated here; objects are made
     * lazily on the first get.
     */
    private void initialize(final AppComponent appComponentParam, final DeliveryAddressListContract.View viewParam) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        this.gsonProvider = new GsonProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        // DoubleCheck caches the first model built, so the presenter and any later get share one
        // model per component.
        this.deliveryAddressListModelProvider = DoubleCheck.provider(DeliveryAddressListModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
        // The view given to the builder is served as-is to every get.
        this.viewProvider = InstanceFactory.create(viewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        // The raw Provider cast lets the provider of the concrete model be passed where a provider
        // of the contract's Model type is declared, since Java generics do not allow that
        // conversion directly.
        this.presenterProvider = DoubleCheck.provider(DeliveryAddressListPresenterFactory.create((Provider) deliveryAddressListModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(DeliveryAddressListActivity activity) {
        injectActivity(activity);
    }

    /**
     * Only the activity's mPresenter is injected; calling inject twice on one component gives both
     * calls the same cached presenter.
     */
    private DeliveryAddressListActivity injectActivity(DeliveryAddressListActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    private static final class BuilderImpl implements DeliveryAddressListComponent.Builder {
        private AppComponent appComponent;

        private DeliveryAddressListContract.View view;

        private BuilderImpl() {

        }

        @Override
        public DeliveryAddressListComponent.Builder setAppComponent(AppComponent appComponent) {
            // A null argument fails here with a NullPointerException rather than later at build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public DeliveryAddressListComponent.Builder setView(DeliveryAddressListContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public DeliveryAddressListComponent build() {
            // If either setter was never called, build throws an IllegalStateException naming the
            // missing type, so no component exists with a null view or AppComponent.
            Preconditions.checkBuilderRequirement(view, DeliveryAddressListContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DeliveryAddressListComponentImpl(appComponent, view);
        }
    }

    /**
     * The six wrapper providers keep no state beyond the AppComponent: each get calls the matching
     * AppComponent method again and throws a NullPointerException with the given message if it
     * returns null.
     */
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

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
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
}
