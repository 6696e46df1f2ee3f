/*
 * Declares the delivery-address component. Its builder takes the screen's view and the app-level
 * component before build(), and inject fills a SetaDeliveryAddressActivity with its dependencies.
 */
package com.valritra.mr_app.app.setdeliveryaddress.di.component;

import com.jess.arms.di.component.AppComponent;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.contract.SetaDeliveryAddressContract;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.ui.activity.SetaDeliveryAddressActivity;

public  interface SetaDeliveryAddressComponent {
   interface Builder {
      Builder contractView(SetaDeliveryAddressContract.SetaDeliveryAddressContractView contractView);
      Builder appComponent(AppComponent appComponent);
      SetaDeliveryAddressComponent build();
   }
   void inject(SetaDeliveryAddressActivity setaDeliveryAddressActivity);
}
