/*
 * Declares the component contract for the delivery area list screen: a builder takes the view and
 * the AppComponent, and inject fills a DeliveryAddressListActivity's dependencies.
 */
package com.valritra.mr_app.app.deliveryaddress.di;

import com.jess.arms.di.component.AppComponent;
import com.valritra.mr_app.app.deliveryaddress.mvp.contract.DeliveryAddressListContract;
import com.valritra.mr_app.app.deliveryaddress.mvp.ui.activity.DeliveryAddressListActivity;

public interface DeliveryAddressListComponent {
    void inject(DeliveryAddressListActivity activity);

    interface Builder {
        DeliveryAddressListComponent.Builder setView(DeliveryAddressListContract.View view);

        DeliveryAddressListComponent.Builder setAppComponent(AppComponent appComponent);

        DeliveryAddressListComponent build();
    }
}
