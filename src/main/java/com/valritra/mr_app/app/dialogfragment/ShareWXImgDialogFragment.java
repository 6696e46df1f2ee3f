/*
 * Shows a full-screen share card for a product, filled from a serialized WxShareDataBean in the
 * arguments. The card holds the store name, a product image loaded with Glide, a QR code decoded
 * from Base64 text, the product name, a struck-through original price and a sale price with
 * smaller sign and decimals. Three share actions hand the card's content container to a
 * ShareActionListener, and a click on the outer background dismisses the dialog. As in the update
 * dialog, the fragment registers on the EventBus in onStart, unregisters in onDestroyView, and
 * show commits with state loss allowed.
 */
package com.valritra.mr_app.app.dialogfragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valritra.mr_app.app.utils.DebounceGuard;
import com.valritra.mr_app.app.utils.NumberUtils;
import com.valritra.mr_app.app.customview.CustomRoundAngleImageView;
import com.valritra.mr_app.mvp.model.api.modulebean.WxShareDataBean;
import com.orange.android.app.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.simple.eventbus.EventBus;

public class ShareWXImgDialogFragment extends DialogFragment {
    //标题
    @BindView(R.id.tv_wxshare_title)
    TextView tv_wxshare_title;
    //图片
    @BindView(R.id.im_wxshare_goodspic)
    CustomRoundAngleImageView im_wxshare_goodspic;
    //二维码
    @BindView(R.id.im_wxshare_scancode)
    ImageView im_wxshare_scancode;
    //商品名
    @BindView(R.id.tv_wxshare_goodstitle)
    TextView tv_wxshare_goodstitle;
    //市场价
    @BindView(R.id.tv_wxshare_price)
    TextView tv_wxshare_price;
    //支付价
    @BindView(R.id.tv_wxshare_amount)
    TextView tv_wxshare_amount;
    //主界面
    @BindView(R.id.cl_wxshare_contentroot)
    ConstraintLayout cl_wxshare_contentroot;
    /**
     * Holds the ButterKnife binding from onCreateView; onDestroyView unbinds it, which nulls the
     * bound view fields.
     */
    private Unbinder unbinder;

    //设置监听器
    public ShareActionListener listener = null;
    //最近一次创建的实例（弱引用）
    private static WeakReference<ShareWXImgDialogFragment> instanceRef = null;

    /**
     * Creates the fragment with its arguments and keeps only a weak reference to the newest
     * instance in a static field, guarded by the class lock.
     */
    public static synchronized ShareWXImgDialogFragment newInstance(Bundle bundle) {
        ShareWXImgDialogFragment fragment = new ShareWXImgDialogFragment();
        instanceRef = new WeakReference<>(fragment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog window is stretched to match its parent in both width and height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //通过inflater给view赋值
        //通过getDialog()得到对话框，并且把背景设置为透明
        View view = inflater.inflate(R.layout.dialogfragment_sharewximg, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        getDialog().getWindow().getAttributes().windowAnimations = R.style.commonDialogAnim;//设置窗口进入和退出动画
        getDialog().setCanceledOnTouchOutside(true);  //触摸取消
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);  //没有标题
        //这里是通过Bundle来传递数据的，和Activity中传递Intent是类似的
        Bundle bundle = getArguments();
        if (bundle != null) {
            WxShareDataBean wxShareDataBean = (WxShareDataBean) bundle.getSerializable("WXSHAREDATA");
            // When the bean or its product info is missing, nothing below runs and the views keep
            // the layout's default contents.
            if (wxShareDataBean != null && wxShareDataBean.getProductInfo() != null) {
                WxShareDataBean.WxDetailData detailData = wxShareDataBean.getProductInfo();
                tv_wxshare_title.setText(detailData.getStoreName());
                // Glide shows a placeholder while loading and an error image on failure,
                // center-crops the picture and caches the transformed result on disk; passing this
                // fragment ties the request to the fragment's lifecycle.
                RequestOptions options = new RequestOptions()
                        .centerCrop().dontAnimate()
                        .placeholder(R.mipmap.acq)
                        .error(R.mipmap.load_fail)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(this).load(detailData.getProductImg()).apply(options).into(im_wxshare_goodspic);
                //加载二维码
                if (detailData.getAppCode() != null && !detailData.getAppCode().equals("")) {
                    byte[] decode = Base64.decode(detailData.getAppCode().substring(22), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    im_wxshare_scancode.setImageBitmap(bitmap);
                }
                //商品名字
                tv_wxshare_goodstitle.setText(detailData.getProductName());
                // 中划线
                tv_wxshare_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                // Prices are divided by 100.00 before formatting; e.g. 12990 becomes 129.9, which
                // is then passed to NumberUtils.formatTwoDecimals.
                tv_wxshare_price.setText("原价¥" + NumberUtils.formatTwoDecimals(String.valueOf(detailData.getHighMarketPrice() / 100.00)));
                //处理小数点放大
                String salePrice = "¥" + NumberUtils.formatTwoDecimals(String.valueOf(detailData.getLowUnitPrice() / 100.00));
                // Sizes are in dp: the first character (the ¥ sign) gets 11, the digits before the
                // point get 14, and the point and decimals get 11. For "¥59.90" the point is at
                // index 3, so the spans cover [0,1), [1,3) and [3,6). These spans assume the
                // formatted text contains a point.
                SpannableString spannablePrice = new SpannableString(salePrice);
                spannablePrice.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannablePrice.setSpan(new AbsoluteSizeSpan(14, true), 1, salePrice.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannablePrice.setSpan(new AbsoluteSizeSpan(11, true), salePrice.indexOf("."), spannablePrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_wxshare_amount.setText(spannablePrice);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_wxshare_1, R.id.ll_wxshare_2, R.id.ll_wxshare_3, R.id.cl_wxshare_allroot})
    public void onViewClick(View view) {
        //防止重复点击
        if (!DebounceGuard.isAllowed(DebounceGuard.getInstance())) {
            return;
        }
        // Each share option passes cl_wxshare_contentroot, not the clicked view, to the listener,
        // and does nothing when no listener is set.
        switch (view.getId()) {
            //-------------------------------------------------
            //微信好友
            case R.id.ll_wxshare_1:
                if (listener != null) {
                    listener.onFriendShare(cl_wxshare_contentroot);
                }
                break;
            //-------------------------------------------------
            //微信朋友圈
            case R.id.ll_wxshare_2:
                if (listener != null) {
                    listener.onMomentsShare(cl_wxshare_contentroot);
                }
                break;
            //-------------------------------------------------
            //保存图片
            case R.id.ll_wxshare_3:
                if (listener != null) {
                    listener.onSaveImage(cl_wxshare_contentroot);
                }
                break;
            //-------------------------------------------------
            //点击背景
            case R.id.cl_wxshare_allroot:
                // Allowing state loss keeps the dismiss from throwing after the host has saved its
                // state.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }


    /**
     * 分享操作 监听
     */
    public interface ShareActionListener {
        //分享微信好友
        void onFriendShare(View view);

        //分享微信朋友圈
        void onMomentsShare(View view);

        //保存图片
        void onSaveImage(View view);

    }

    /**
     * 设置监听
     */
    public void setListener(ShareActionListener listener) {
        this.listener = listener;
    }


    /**
     * Sets DialogFragment's private mDismissed and mShownByMe flags through reflection, as show
     * would, then adds itself with commitAllowingStateLoss; a missing field only prints a stack
     * trace.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
