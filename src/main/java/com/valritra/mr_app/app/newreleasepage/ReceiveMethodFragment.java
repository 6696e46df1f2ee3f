/*
 * Step two of the release form, where the seller chooses how buyers get the goods. On start it
 * asks the presenter for the shop's details, and asks again after the user returns from the H5
 * page that fills them in. showShopDetail then shows either the pickup address or the empty row
 * that blocks pickup. Check-box listeners keep the mail options consistent, and the area picker
 * answers through an EventBus event. The activity calls loadGoodsDetail to fill the form,
 * submitRelease to validate it and start the release, and buildDeliveryData to turn it into a
 * DeliveryData.
 */
package com.valritra.mr_app.app.newreleasepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.valritra.mr_app.app.utils.DecimalInputFilter;
import com.valritra.mr_app.app.utils.NumberUtils;
import com.valritra.mr_app.app.deliveryaddress.mvp.ui.activity.DeliveryAddressListActivity;
import com.valritra.mr_app.app.newreleasepage.di.component.DaggerReleaseRootComponent;
import com.valritra.mr_app.app.newreleasepage.mvp.contract.ReleaseRootContract;
import com.valritra.mr_app.app.newreleasepage.mvp.presenter.ReleaseRootPagePresenter;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;
import com.valritra.mr_app.app.webviewpage.WebCommonActivity;
import com.valritra.mr_app.mvp.model.api.modulebean.DeliveryData;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.CategoryListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeliveryAreaListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.ShopDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.ShopDetailRequest;
import com.orange.android.app.R;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 第二步:收货方式. The buyer may receive the goods by pickup at the shop, by the merchant's own
 * delivery to a chosen area, or by mail (free, or with freight). deliveryType adds up the chosen
 * ways: 1 pickup, 2 mail, 4 merchant delivery (so 3 is pickup and mail, as in the old form).
 * postType is 1 for free mail and 0 otherwise; freight is sent in cents.
 */
public class ReceiveMethodFragment extends BaseFragment<ReleaseRootPagePresenter> implements ReleaseRootContract.View {
    /**
     * Each way is its own bit, so sums never collide and & tests a single way: 6 means mail plus
     * merchant delivery, and 7 means all three.
     */
    private static final int DELIVERY_PICKUP = 1;
    private static final int DELIVERY_MAIL = 2;
    private static final int DELIVERY_MERCHANT = 4;

    //自提地址
    TextView receivemethod_shopaddr_contacter_tv;//联系人
    TextView receivemethod_shopaddr_phonenum_tv;//联系电话
    TextView releasepage_shopaddr_area_tv;//地址
    ConstraintLayout releasepage_shopaddr_emptyroot_cl;//没有自提地址
    ConstraintLayout releasepage_shopaddr_root_cl;//自提地址
    //到店自提
    CheckBox receivemethod_shopmention_check_cb;
    //商家配送
    CheckBox receivemethod_merchantdelivery_check_cb;
    TextView receivemethod_merchantdelivery_choosearea_tv;//选择配送区域
    //物流
    CheckBox releasepage_mail_check_cb;
    CheckBox releasepage_mailfree_cb;//包邮
    CheckBox releasepage_mailnotfree_cb;//不包邮
    EditText releasepag_mailnotfree_et;//运费
    /**
     * This text and the one after the freight input are shown and hidden together with it by
     * setMailVisiable.
     */
    TextView releasepage_mailnotfree_arrowfront_tv;
    TextView releasepage_mailnotfree_afterarrow_tv;
    ConstraintLayout receivingmethod_root_cl;

    /**
     * Set in onAttach. Loading, the release start and the H5 jump all go through it.
     */
    ReleaseRootPageActivity activity;
    /**
     * Kept even after merchant delivery is unchecked, but buildDeliveryData sends it only while
     * that box is checked.
     */
    private String deliveryArea;//选中的配送区域
    /**
     * Compared by reference. The same response object is filled in only once, while a new object,
     * even with identical content, resets the form again.
     */
    private GoodsDetailResponse loadedDetail;//已经填入的商品详情
    /**
     * Set just before opening the H5 page. onResume clears it and reloads the shop details once.
     */
    private boolean shopAddrJumped;//去过H5填写自提地址

    public static ReceiveMethodFragment newInstance(Bundle data) {
        ReceiveMethodFragment fragment = new ReceiveMethodFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and injects mPresenter, which
        // initData needs.
        DaggerReleaseRootComponent.builder().appComponent(appComponent)
                .view(this).build().inject(this);
    }

    //绑定所属activity方便调用
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any other activity fails here with a ClassCastException.
        activity = (ReleaseRootPageActivity) context;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receivemethod, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //自提地址
        mPresenter.requestShopDetail(new ShopDetailRequest(SPStaticUtils.getLong("SHOPID")));
        // The listeners go on here, so later changes from taps, loadGoodsDetail and showShopDetail
        // all pass through them.
        initCheckBtn();
        // The freight input starts hidden; only checking the not-free box shows it.
        setMailVisiable(false);
        //运费
        releasepag_mailnotfree_et.setFilters(new InputFilter[]{new DecimalInputFilter()});
        //没有自提地址: 跳转H5完善资料, 回来时重新获取
        releasepage_shopaddr_emptyroot_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopAddrJumped = true;
                Intent intent = new Intent(activity, WebCommonActivity.class);
                // The page the web screen opens is passed in the POSTFIX extra.
                intent.putExtra("POSTFIX", "/pintuan-manage/img/noTokenUpload");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so a later resume without a new jump does not reload.
        if (shopAddrJumped) {
            shopAddrJumped = false;
            mPresenter.requestShopDetail(new ShopDetailRequest(SPStaticUtils.getLong("SHOPID")));
        }
    }

    public void onViewClick(View v) {
        // The freight input loses focus on any tap routed here.
        releasepag_mailnotfree_et.clearFocus();
        switch (v.getId()) {
            // Toggling a box here runs its listener from initCheckBtn, so a tap on a row arrow
            // obeys the same rules as a tap on the box itself.
            case R.id.receivemethod_shopmention_checkarrow_tv://到店自提
                receivemethod_shopmention_check_cb.setChecked(!receivemethod_shopmention_check_cb.isChecked());
                break;
            case R.id.receivemethod_merchantdelivery_checkarrow_tv://商家配送
                receivemethod_merchantdelivery_check_cb.setChecked(!receivemethod_merchantdelivery_check_cb.isChecked());
                break;
            case R.id.receivemethod_merchantdelivery_choosearea_tv://选择配送区域, 选中的区域由EventBus传回
                startActivity(new Intent(activity, DeliveryAddressListActivity.class));
                break;
            case R.id.releasepage_mail_checkarrow_tv://物流
                releasepage_mail_check_cb.setChecked(!releasepage_mail_check_cb.isChecked());
                break;
            case R.id.releasepage_mailfree_tv://包邮
                releasepage_mailfree_cb.setChecked(!releasepage_mailfree_cb.isChecked());
                break;
            case R.id.releasepage_mailnotfree_tv://不包邮
                releasepage_mailnotfree_cb.setChecked(!releasepage_mailnotfree_cb.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * The listeners call each other through setChecked. Checking not-free shows the freight input,
     * unchecks free and checks mail. Unchecking mail unchecks both options, and the not-free
     * listener then clears and hides the freight.
     */
    public void initCheckBtn() {
        receivemethod_shopmention_check_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Pickup needs the shop's address.
                if (isChecked && releasepage_shopaddr_emptyroot_cl.getVisibility() == View.VISIBLE) {
                    // This setChecked(false) runs the listener again with false, which does
                    // nothing.
                    receivemethod_shopmention_check_cb.setChecked(false);
                    showMessage("请先填写自提地址");
                }
            }
        });

        releasepage_mail_check_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //物流勾上的时候才可勾选方式
                if (!isChecked) {
                    // Unchecking not-free here also runs its else branch, which clears and hides
                    // the freight input.
                    releasepage_mailfree_cb.setChecked(false);
                    releasepage_mailnotfree_cb.setChecked(false);
                }
            }
        });

        releasepage_mailfree_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //包邮和不包邮只能选一个, 选了就是物流
                if (isChecked) {
                    // Unchecking not-free clears and hides the freight. Checking mail adds nothing
                    // further, since the mail listener acts only on unchecking.
                    releasepage_mailnotfree_cb.setChecked(false);
                    releasepage_mail_check_cb.setChecked(true);
                }
            }
        });

        releasepage_mailnotfree_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setMailVisiable(true);
                    releasepage_mailfree_cb.setChecked(false);
                    releasepage_mail_check_cb.setChecked(true);
                } else {
                    // The text is cleared, not just hidden, so buildDeliveryData finds no freight
                    // once not-free is off.
                    releasepag_mailnotfree_et.setText("");
                    setMailVisiable(false);
                }
            }
        });
    }

    //显示或隐藏运费输入
    public void setMailVisiable(boolean visiable) {
        releasepage_mailnotfree_arrowfront_tv.setVisibility(visiable ? View.VISIBLE : View.GONE);
        releasepag_mailnotfree_et.setVisibility(visiable ? View.VISIBLE : View.GONE);
        releasepage_mailnotfree_afterarrow_tv.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    //选择配送区域返回
    @Subscriber
    public void chooseArea(DeliveryAreaListResponse.DeliveryAreaData.DeliveryArea area) {
        // Any posted DeliveryArea reaches this method, since the event is matched by parameter
        // type. Picking an area also checks merchant delivery.
        setDeliveryArea(area.getDeliveryArea());
        receivemethod_merchantdelivery_check_cb.setChecked(true);
    }

    private void setDeliveryArea(String area) {
        deliveryArea = area;
        // A null or empty area puts the prompt text back and leaves deliveryArea empty.
        // submitRelease then rejects merchant delivery until an area is picked.
        if (area != null && !area.isEmpty()) {
            receivemethod_merchantdelivery_choosearea_tv.setText(area);
        } else {
            receivemethod_merchantdelivery_choosearea_tv.setText(R.string.remind_choosedeliveryarea);
        }
    }

    private int getDeliveryType() {
        // With pickup and merchant delivery checked, the sum is 1 + 4 = 5.
        int deliveryType = 0;
        if (receivemethod_shopmention_check_cb.isChecked()) {
            deliveryType += DELIVERY_PICKUP;
        }
        if (releasepage_mail_check_cb.isChecked()) {
            deliveryType += DELIVERY_MAIL;
        }
        if (receivemethod_merchantdelivery_check_cb.isChecked()) {
            deliveryType += DELIVERY_MERCHANT;
        }
        return deliveryType;
    }

    //创建收货方式信息
    public DeliveryData buildDeliveryData() {
        int deliveryType = getDeliveryType();
        double freight = 0;
        int postType = 0;
        // Freight and postType are filled only when mail is in the sum; otherwise both stay 0.
        if ((deliveryType & DELIVERY_MAIL) != 0) {
            // Free mail wins over any freight text. With neither option checked both values stay
            // 0, a case submitRelease refuses.
            if (releasepage_mailfree_cb.isChecked()) {
                postType = 1;//1：包邮   0：不包邮
            } else if (!releasepag_mailnotfree_et.getText().toString().isEmpty()) {
                //运费元转分, "8.5" -> 850
                freight = Math.round(Double.valueOf(releasepag_mailnotfree_et.getText().toString()) * 100);
            }
        }
        // The area is sent only with the merchant bit set; otherwise null is sent.
        return new DeliveryData(deliveryType, freight, postType,
                (deliveryType & DELIVERY_MERCHANT) != 0 ? deliveryArea : null);
    }

    //提交发布
    public void submitRelease() {
        // Checks run in order, and the first failure shows its message and stops. They catch no
        // way chosen, merchant delivery without an area, mail without free or not-free, and
        // not-free with no freight. Pickup alone, or mail with free, passes straight to the
        // activity.
        int deliveryType = getDeliveryType();
        if (deliveryType == 0) {
            showMessage("请选择交易方式");
            return;
        }
        if ((deliveryType & DELIVERY_MERCHANT) != 0 && (deliveryArea == null || deliveryArea.isEmpty())) {
            showMessage("请选择配送区域");
            return;
        }
        if ((deliveryType & DELIVERY_MAIL) != 0 && !releasepage_mailfree_cb.isChecked() && !releasepage_mailnotfree_cb.isChecked()) {
            showMessage("请选择邮寄方式");
            return;
        }
        if ((deliveryType & DELIVERY_MAIL) != 0 && releasepage_mailnotfree_cb.isChecked()
                && releasepag_mailnotfree_et.getText().toString().isEmpty()) {
            showMessage("不包邮时，请输入运费");
            return;
        }
        activity.startRelease();
    }

    //重置
    public void resetDeliveryForm() {
        // Not-free is unchecked first so its listener clears and hides the freight input.
        // setDeliveryArea(null) puts the prompt back.
        releasepage_mailnotfree_cb.setChecked(false);
        releasepage_mail_check_cb.setChecked(false);
        releasepage_mailfree_cb.setChecked(false);
        receivemethod_shopmention_check_cb.setChecked(false);
        receivemethod_merchantdelivery_check_cb.setChecked(false);
        releasepag_mailnotfree_et.setText("");
        setDeliveryArea(null);
    }

    /**
     * Fills the form from the goods being edited. The activity calls it each time step 2 shows;
     * null (a new item) and a detail already filled in leave the form as the user set it.
     */
    public void loadGoodsDetail(GoodsDetailResponse goodsDetail) {
        if (goodsDetail == null || goodsDetail.getResultData() == null || goodsDetail == loadedDetail) {
            return;
        }
        loadedDetail = goodsDetail;
        GoodsDetailResponse.ResultDataBean resultDataBean = goodsDetail.getResultData();
        // Resets first so boxes left from earlier input do not add to the stored sum.
        resetDeliveryForm();
        int deliveryType = resultDataBean.getDeliveryType();
        if ((deliveryType & DELIVERY_PICKUP) != 0) {
            receivemethod_shopmention_check_cb.setChecked(true);
        }
        if ((deliveryType & DELIVERY_MERCHANT) != 0) {
            setDeliveryArea(resultDataBean.getDeliveryArea());
            receivemethod_merchantdelivery_check_cb.setChecked(true);
        }
        // The stored freight alone picks the option. Above 0 checks not-free and shows the amount
        // in yuan; otherwise free mail is checked.
        if ((deliveryType & DELIVERY_MAIL) != 0) {
            releasepage_mail_check_cb.setChecked(true);
            //运费分转元, 850 -> 8.50
            if (resultDataBean.getFreight() > 0) {
                // Checking not-free first shows the freight input, and then its text is set.
                releasepage_mailnotfree_cb.setChecked(true);
                releasepag_mailnotfree_et.setText(NumberUtils.formatNumber(resultDataBean.getFreight() / 100.0));
            } else {
                releasepage_mailfree_cb.setChecked(true);
            }
        }
    }

    // 实现Base RootView 接口处理返回数据和展示信息
    @Override
    public void showShopDetail(ShopDetailResponse.ResultDataBean.DataBean data) {
        // Province, city and district must all be there to count as an address.
        if (data == null
                || data.getProvince() == null || data.getProvince().isEmpty()
                || data.getCity() == null || data.getCity().isEmpty()
                || data.getDistrict() == null || data.getDistrict().isEmpty()) {
            // The pickup listener checks this row's visibility, so pickup stays blocked until a
            // full address arrives.
            releasepage_shopaddr_emptyroot_cl.setVisibility(View.VISIBLE);
            releasepage_shopaddr_root_cl.setVisibility(View.GONE);
            // A pickup checked earlier, for example by loadGoodsDetail, is unchecked when there is
            // no address.
            receivemethod_shopmention_check_cb.setChecked(false);
        } else {
            releasepage_shopaddr_root_cl.setVisibility(View.VISIBLE);
            releasepage_shopaddr_emptyroot_cl.setVisibility(View.GONE);
            receivemethod_shopaddr_contacter_tv.setText(data.getUsername());
            receivemethod_shopaddr_phonenum_tv.setText(data.getMobilePhone());
            // The parts are joined with no separator, and a null detail address is left out.
            releasepage_shopaddr_area_tv.setText(data.getProvince() + data.getCity() + data.getDistrict()
                    + (data.getDetailAddress() != null ? data.getDetailAddress() : ""));
        }
    }

    @Override
    public void showLoading() {
        // Loading display is left to the activity.
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // A null message fails here, before any snackbar is shown.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    /**
     * This step acts on none of the remaining contract callbacks.
     */
    @Override
    public void releaseGoods(List<String> mainPics, List<String> detailPics) {

    }

    @Override
    public void jumpToSuccess(boolean isSuccess) {

    }

    @Override
    public void remindPermission(boolean permission) {

    }

    @Override
    public void showDetailData(GoodsDetailResponse detailResponse) {

    }

    @Override
    public void showOptionPicker(CategoryListResponse data) {

    }
}
