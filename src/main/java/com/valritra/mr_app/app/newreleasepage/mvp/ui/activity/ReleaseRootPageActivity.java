/*
 * Runs a two-step screen for publishing or editing goods: a tab layout over a pager shows a
 * goods-info form and then a delivery form, and the complete button either advances or submits.
 * Reaching the second step is allowed only when the goods form validates, whether by button or by
 * touching the tab. startRelease copies both forms into fields, uploadRealTime sends any local
 * images not yet uploaded through the presenter, and releaseGoods scales prices and builds an add
 * or an edit request depending on whether an SPU id came in the intent. Event-bus subscribers
 * reset both forms or report a lost connection.
 */
package com.valritra.mr_app.app.newreleasepage.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.jess.arms.base.BaseActivity;
import com.valritra.mr_app.app.adapter.FragmentTabAdapter;
import com.valritra.mr_app.app.adapter.PicItem;
import com.valritra.mr_app.app.customview.NoScrollViewPager;
import com.valritra.mr_app.app.dialogfragment.LoadingDialogFragment;
import com.valritra.mr_app.app.eventmsg.NetDisconnectedMsg;
import com.valritra.mr_app.app.eventmsg.ReleaseNewGoods;
import com.valritra.mr_app.app.newreleasepage.GoodsInfoFragment;
import com.valritra.mr_app.app.newreleasepage.ReceiveMethodFragment;
import com.valritra.mr_app.app.newreleasepage.di.component.DaggerReleaseRootComponent;
import com.valritra.mr_app.app.newreleasepage.mvp.contract.ReleaseRootContract;
import com.valritra.mr_app.app.newreleasepage.mvp.presenter.ReleaseRootPagePresenter;
import com.valritra.mr_app.app.releasepage.ReleaseSuccessActivity;
import com.valritra.mr_app.mvp.model.api.modulebean.DeliveryData;
import com.valritra.mr_app.mvp.model.api.modulebean.GoodsInfoData;
import com.valritra.mr_app.mvp.model.api.modulebean.SKUInfo;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.CategoryListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.ShopDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GetSignalUploadRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsAddRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsEditRequest;
import com.orange.android.app.R;

import common.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.Subscriber;

public class ReleaseRootPageActivity extends BaseActivity<ReleaseRootPagePresenter>
        implements ReleaseRootContract.View {
    @BindView(R.id.releasepage_switchtab_tb)
    TabLayout releasepage_switchtab_tb;
    @BindView(R.id.releaserootpage_rootcontent_vp)
    NoScrollViewPager releaserootpage_rootcontent_vp;
    @BindView(R.id.releasepage_complete_tv)
    TextView releasepage_complete_tv;

    /**
     * Both fragments are created once in initData and kept so the tab, page and click handlers can
     * validate, read and reset them.
     */
    private GoodsInfoFragment goodsInfoFragment;
    private ReceiveMethodFragment receiveMethodFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    private LoadingDialogFragment loadingDialog;
    /**
     * Shared holder that is overwritten each time a tab view is styled; it only ever refers to the
     * tab most recently handled.
     */
    private TabViewHolder tabHolder = null;

    /**
     * Null when the screen publishes new goods; when set, releaseGoods sends an edit request for
     * this SPU instead of an add request.
     */
    private String spuId;

    //商品数据
    private int deliveryType;
    /**
     * Delivery values copied from ReceiveMethodFragment by startRelease and read by releaseGoods.
     */
    private Double freight;
    private int postType;
    private String deliveryArea;

    /**
     * Copies made in startRelease; releaseGoods multiplies their prices by 100 in place before
     * sending.
     */
    private List<SKUInfo> skuList;

    private String goodsName;
    private String details;
    /**
     * Kept in form order so releaseGoods can interleave already-uploaded paths with the URLs
     * returned for new uploads.
     */
    private ArrayList<PicItem> headImages = new ArrayList<>();
    private ArrayList<PicItem> detailImages = new ArrayList<>();
    private String categoryId;

    @OnClick({R.id.releaserootpage_titleback_rl, R.id.releasepage_complete_tv})
    public void onViewClick(View view) {
        if (view.getId() == R.id.releaserootpage_titleback_rl) {
            finish();
        } else if (view.getId() == R.id.releasepage_complete_tv) {
            // On page 0 the button validates and advances; on page 1 submission is handed to the
            // delivery fragment.
            if (releaserootpage_rootcontent_vp.getCurrentItem() == 0) {
                if (goodsInfoFragment.validateInput()) {
                    jumptoNext();
                }
            } else {
                receiveMethodFragment.submitRelease();
            }
        }
    }

    /**
     * Caches the two text views of one custom tab layout, so styling code can reach them without
     * repeated lookups.
     */
    class TabViewHolder {
        TextView stepText;
        TextView describeText;

        TabViewHolder(View view) {
            stepText = view.findViewById(R.id.tab_text_step);
            describeText = view.findViewById(R.id.tab_text_describe);
        }
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerReleaseRootComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_release_root_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        spuId = getIntent().getStringExtra("SPUID");
        // The same bundle is given to both fragments, so each of them sees the same SPU id, or
        // none.
        Bundle bundle = new Bundle();
        bundle.putString("RELEASESPUID", spuId);
        goodsInfoFragment = GoodsInfoFragment.newInstance(bundle);
        receiveMethodFragment = ReceiveMethodFragment.newInstance(bundle);

        fragments.add(goodsInfoFragment);
        fragments.add(receiveMethodFragment);
        tabTitles.add("第一步:商品信息");
        tabTitles.add("第二步:收货方式");
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        releaserootpage_rootcontent_vp.setAdapter(fragmentTabAdapter);
        releasepage_switchtab_tb.setupWithViewPager(releaserootpage_rootcontent_vp);
        // Must run after setupWithViewPager, because getTabAt relies on the tabs that call created
        // from the adapter titles.
        setupTabs();
    }

    /**
     * 设置tablayout等
     */
    private void setupTabs() {
        // Gates touches on the second tab: if the goods form fails validation, the touch is
        // consumed (true), so the tab is never selected and the page does not change.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int position = (int) v.getTag();
                if (position == 1) {
                    if (goodsInfoFragment != null) {
                        if (!goodsInfoFragment.validateInput()) {
                            return true;
                        }
                    }
                }
                return false;
            }
        };

        for (int x = 0; x < tabTitles.size(); x++) {
            TabLayout.Tab tab = releasepage_switchtab_tb.getTabAt(x);
            tab.setCustomView(R.layout.layout_release_customtab);
            View view = tab.getCustomView();
            // The listener reads this tag to know which tab was touched.
            view.setTag(x);
            view.setOnTouchListener(onTouchListener);
            tabHolder = new TabViewHolder(view);
            // Each title must contain a colon; the text before it goes into the step view and the
            // text after it into the description view, otherwise titles[1] throws.
            String[] titles = tabTitles.get(x).split(":");
            tabHolder.stepText.setText(titles[0]);
            tabHolder.describeText.setText(titles[1]);
            // The selection listener is added below, after tab 0 is already selected, so tab 0
            // gets its selected style here by hand.
            if (x == 0) {
                tabHolder.stepText.setSelected(true);
                tabHolder.describeText.setSelected(true);
                tabHolder.stepText.setTextSize(14);
                tabHolder.stepText.setTextColor(getResources().getColor(R.color.bg_tabline_color));
                tabHolder.describeText.setTextSize(14);
                tabHolder.describeText.setTextColor(getResources().getColor(R.color.bg_tabline_color));
            }
        }

        releasepage_switchtab_tb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tabs use 14sp text in the tab-line color; unselected tabs revert to
                // 12sp in the describe color.
                tabHolder = new TabViewHolder(tab.getCustomView());
                tabHolder.stepText.setSelected(true);
                tabHolder.describeText.setSelected(true);
                tabHolder.stepText.setTextSize(14);
                tabHolder.stepText.setTextColor(getResources().getColor(R.color.bg_tabline_color));
                tabHolder.describeText.setTextSize(14);
                tabHolder.describeText.setTextColor(getResources().getColor(R.color.bg_tabline_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabHolder = new TabViewHolder(tab.getCustomView());
                tabHolder.stepText.setSelected(false);
                tabHolder.describeText.setSelected(false);
                tabHolder.stepText.setTextSize(12);
                tabHolder.stepText.setTextColor(getResources().getColor(R.color.describe_title_color));
                tabHolder.describeText.setTextSize(12);
                tabHolder.describeText.setTextColor(getResources().getColor(R.color.describe_title_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        releaserootpage_rootcontent_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    releasepage_complete_tv.setText(getResources().getString(R.string.nextstep));
                } else {
                    if (goodsInfoFragment != null && receiveMethodFragment != null) {
                        // Each time step two is shown, it gets the goods detail currently held by
                        // the first fragment.
                        receiveMethodFragment.loadGoodsDetail(goodsInfoFragment.getGoodsDetail());
                    }
                    releasepage_complete_tv.setText(getResources().getString(R.string.complete));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void jumptoNext() {
        releaserootpage_rootcontent_vp.setCurrentItem(1, true);
    }

    /**
     * Snapshots both forms into fields before uploading, so later edits to the forms do not change
     * what is sent.
     */
    public void startRelease() {
        if (goodsInfoFragment != null) {
            GoodsInfoData goodsInfoData = goodsInfoFragment.buildGoodsInfo();
            goodsName = goodsInfoData.getName();
            details = goodsInfoData.getDetails();
            categoryId = goodsInfoData.getCategoryId();
            headImages.clear();
            headImages.addAll(goodsInfoData.getHeadImageList());
            detailImages.clear();
            detailImages.addAll(goodsInfoData.getDetailImageList());
            // Copies, since releaseGoods scales the prices x100 in place and a retry must not scale them again.
            skuList = new ArrayList<>();
            for (SKUInfo sku : goodsInfoData.getSkuList()) {
                skuList.add(new SKUInfo(sku.getUnitPrice(), sku.getSellingPrice(), sku.getInventory(), sku.getSpecs()));
            }
        }
        if (receiveMethodFragment != null) {
            DeliveryData deliveryData = receiveMethodFragment.buildDeliveryData();
            deliveryType = deliveryData.getDeliveryType();

            freight = deliveryData.getFreight();
            postType = deliveryData.getPostType();
            deliveryArea = deliveryData.getDeliveryArea();
        }
        // Every image list is passed to the upload, and the upload itself skips items that are
        // already uploaded.
        uploadRealTime(headImages, detailImages);
    }

    /**
     * 发布上架新的商品
     */
    @Override
    public void releaseGoods(List<String> newHeadUrls, List<String> newDetailUrls) {
        // The selling price is scaled first, so when the unit price is missing the fallback copies
        // the already-scaled value (12.5 gives 1250 for both).
        for (SKUInfo skuInfo : skuList) {
            if (skuInfo.getSellingPrice() != null) {
                skuInfo.setSellingPrice(skuInfo.getSellingPrice() * 100);
            }
            if ((skuInfo.getUnitPrice() != null) && (!skuInfo.getUnitPrice().equals(""))) {
                skuInfo.setUnitPrice(skuInfo.getUnitPrice() * 100);
            } else {
                skuInfo.setUnitPrice(skuInfo.getSellingPrice());
            }
        }

        // SHOPID is read from static preferences for both request kinds.
        if (spuId == null) {
            GoodsAddRequest goodsAddRequest = new GoodsAddRequest(newHeadUrls, SPStaticUtils.getLong("SHOPID"), deliveryType, freight, postType, categoryId, skuList, goodsName, newDetailUrls, details, deliveryArea);
            //调用发布商品接口
            mPresenter.addGoods(goodsAddRequest);
        } else {
            // Rebuilds the URL lists in form order: an uploaded item keeps its own path, and each
            // item not yet uploaded takes the next unused new URL. Example: [uploaded A, new B,
            // uploaded C, new D] with new URLs [u1, u2] gives [A, u1, C, u2].
            ArrayList<String> headUrls = new ArrayList<>();
            int headNums = 0;
            ArrayList<String> detailUrls = new ArrayList<>();
            int detailNums = 0;
            for (PicItem item : headImages) {
                if (item.isUploaded()) {
                    if (item.getPath() != null && !item.getPath().isEmpty()) {
                        headUrls.add(item.getPath());
                    }
                } else {
                    // With null or too few new URLs, an item not yet uploaded is dropped rather
                    // than throwing.
                    if (newHeadUrls != null && newHeadUrls.size() > headNums) {
                        headUrls.add(newHeadUrls.get(headNums));
                        headNums++;
                    }
                }
            }
            for (PicItem item : detailImages) {
                if (item.isUploaded()) {
                    if (item.getPath() != null && !item.getPath().isEmpty()) {
                        detailUrls.add(item.getPath());
                    }
                } else {
                    if (newDetailUrls != null && newDetailUrls.size() > detailNums) {
                        detailUrls.add(newDetailUrls.get(detailNums));
                        detailNums++;
                    }
                }
            }

            GoodsEditRequest goodsEditRequest = new GoodsEditRequest(spuId,
                    headUrls,
                    SPStaticUtils.getLong("SHOPID"),
                    deliveryType,
                    freight,
                    postType,
                    categoryId,
                    skuList,
                    goodsName,
                    detailUrls,
                    details,
                    deliveryArea);
            mPresenter.editGoods(goodsEditRequest);
        }
    }

    @Override
    public void jumpToSuccess(boolean status) {
        // The release result is passed on as a boolean extra.
        Intent intent = new Intent(this, ReleaseSuccessActivity.class);
        intent.putExtra("UPLOADSTATUS", status);
        startActivity(intent);
    }

    /**
     * These contract callbacks have empty bodies on this screen.
     */
    @Override
    public void showDetailData(GoodsDetailResponse goodsDetailResponse) {

    }

    @Override
    public void showOptionPicker(CategoryListResponse categoryListResponse) {

    }

    @Override
    public void remindPermission(boolean permission) {

    }

    @Override
    public void showShopDetail(ShopDetailResponse.ResultDataBean.DataBean dataBean) {

    }

    @Subscriber
    public void netDisconnect(NetDisconnectedMsg msg) {
        // Also closes the loading dialog, so that a lost connection does not leave it on screen.
        showMessage("网络连接断开，请重连");
        hideLoading();
    }

    @Subscriber
    private void releaseNewGoods(ReleaseNewGoods msg) {
        LogUtils.debug("发布新商品");
        // Returns to step one and clears both forms for a fresh release.
        releaserootpage_rootcontent_vp.setCurrentItem(0);
        if (goodsInfoFragment != null) {
            goodsInfoFragment.resetForm();
        }
        if (receiveMethodFragment != null) {
            receiveMethodFragment.resetDeliveryForm();
        }
    }

    @Override
    public void showLoading() {
        LogUtils.debug("-----开始加载");
        // A dialog is created and shown only when none exists, so repeated calls while loading do
        // not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance(null);
            if (!loadingDialog.isAdded() && !loadingDialog.isHidden()) {
                loadingDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void hideLoading() {
        LogUtils.debug("-------取消加载");
        // The reference is cleared after dismissal, so the next showLoading builds a new dialog.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    public void showMessage(String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    public void launchActivity(Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }

    /**
     * 上传商品的多张图片
     */
    public void uploadRealTime(ArrayList<PicItem> headImages, ArrayList<PicItem> detailImages) {
        // Only items with a non-empty path that are not yet uploaded become parts, each sent as
        // form field "file" with an image/png body, in list order; releaseGoods depends on this
        // order.
        ArrayList<MultipartBody.Part> headparts = new ArrayList<>();
        ArrayList<MultipartBody.Part> detailparts = new ArrayList<>();
        for (PicItem item : headImages) {
            if (item != null && item.getPath() != null && !item.getPath().isEmpty()) {
                if (!item.isUploaded()) {
                    LogUtils.debug("文件路径" + item.getPath());
                    File file = new File(item.getPath());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    headparts.add(part);
                }
            }
        }

        for (PicItem item : detailImages) {
            if (item != null && item.getPath() != null && !item.getPath().isEmpty()) {
                if (!item.isUploaded()) {
                    LogUtils.debug("文件路径" + item.getPath());
                    File file = new File(item.getPath());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    detailparts.add(part);
                }
            }
        }

        // When nothing needs uploading, the release goes out directly with null URL lists; the
        // edit path then keeps only the uploaded paths.
        if (headparts.size() > 0 || detailparts.size() > 0) {
            GetSignalUploadRequest getSignalUploadRequest = new GetSignalUploadRequest(600);
            //上传所有的图片
            mPresenter.uploadPictures(getSignalUploadRequest, headparts, detailparts);
        } else {
            showLoading();
            releaseGoods(null, null);
        }
    }
}
