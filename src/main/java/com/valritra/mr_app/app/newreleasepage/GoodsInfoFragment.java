/*
 * Runs the goods-editing form of the release page: a title, a detail text, a category, a
 * main-picture strip, a detail-picture strip and a list of SKU rows. ReleaseRootPagePresenter
 * makes the requests, and the host ReleaseRootPageActivity shows loading and dialogs. initData
 * asks for storage permission, loads an existing product when the arguments carry an id, restores
 * the last category from SPStaticUtils and builds the two picture strips and the SKU list over
 * field lists. Picked photos are delayed, compressed on an IO thread and swapped into their list
 * on the main thread. Every subscription goes into one CompositeDisposable, which onDestroy
 * disposes. validateInput, buildGoodsInfo, getGoodsDetail and resetForm are the public ways to
 * read and clear the form.
 */
package com.valritra.mr_app.app.newreleasepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.valritra.mr_app.app.adapter.PicAdapter;
import com.valritra.mr_app.app.adapter.PicItem;
import com.valritra.mr_app.app.adapter.SkuAdapter;
import com.valritra.mr_app.app.utils.ImageCompressor;
import com.valritra.mr_app.app.utils.ImageSaver;
import com.valritra.mr_app.app.utils.KeyboardHeightWatcher;
import com.valritra.mr_app.app.utils.NumberUtils;
import com.valritra.mr_app.app.dialogfragment.CommonDialogFragment;
import com.valritra.mr_app.app.dialogfragment.GoodsCategoryDialogFragment;
import com.valritra.mr_app.app.newreleasepage.di.component.DaggerReleaseRootComponent;
import com.valritra.mr_app.app.newreleasepage.mvp.contract.ReleaseRootContract;
import com.valritra.mr_app.app.newreleasepage.mvp.presenter.ReleaseRootPagePresenter;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;
import com.valritra.mr_app.mvp.model.api.modulebean.CateGoryInfo;
import com.valritra.mr_app.mvp.model.api.modulebean.GoodsInfoData;
import com.valritra.mr_app.mvp.model.api.modulebean.SKUInfo;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.CategoryListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.ShopDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.CategoryListRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsDetailRequest;
import com.orange.android.app.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import common.log.LogUtils;
import org.simple.eventbus.Subscriber;

/**
 * Only some contract callbacks do work in this class; jumpToSuccess, releaseGoods and
 * showShopDetail have empty bodies here.
 */
public class GoodsInfoFragment extends BaseFragment<ReleaseRootPagePresenter> implements ReleaseRootContract.View {
    @BindView(R.id.releasepage_allroot_cl)
    ConstraintLayout releasepage_allroot_cl;
    @BindView(R.id.releasepage_commoditydescribe_et)
    EditText releasepage_commoditydescribe_et;//商品描述
    @BindView(R.id.releasepage_commoditycate_tv)
    TextView releasepage_commoditycate_tv;//商品分类
    @BindView(R.id.releasepage_title_textnum_tv)
    TextView releasepage_title_textnum_tv;//标题字数
    /**
     * Static soft reference that each newInstance call overwrites with the newest fragment; being
     * soft, it does not keep that fragment from being garbage-collected.
     */
    private static SoftReference<GoodsInfoFragment> cachedInstance;
    /**
     * Category tree kept by showOptionPicker. While it is null, a tap on the category row asks the
     * presenter for it; once set, later taps open the dialog from this copy without a new request.
     */
    private CategoryListResponse categoryList;
    /**
     * Product loaded for editing; stays null unless showDetailData has run, and getGoodsDetail
     * returns it.
     */
    public GoodsDetailResponse goodsDetail;
    /**
     * List given to SkuAdapter: the edit listener writes prices, stock and spec into its items,
     * and validateInput and buildGoodsInfo read them back.
     */
    public ArrayList<SKUInfo> skuList = new ArrayList<>();
    @BindView(R.id.releasepage_commodityspecificate_list_rl)
    RecyclerView releasepage_commodityspecificate_list_rl;//商品规格列表
    @BindView(R.id.releasepage_mainpicupload_piclist_rl)
    RecyclerView releasepage_mainpicupload_piclist_rl;//商品图片列表
    /**
     * Main-picture items given to this strip's PicAdapter. The code keeps a trailing PicItem with
     * an empty path, drawn as the add button, whenever fewer than 10 pictures are held, and drops
     * it at exactly 10. Example: 3 photos make 4 items and the counter shows 3.
     */
    private ArrayList<PicItem> mainPicList = new ArrayList<>();
    @BindView(R.id.releasepage_mainpicupload_picnum_tv)
    TextView releasepage_mainpicupload_picnum_tv;//商品主图片数量//最多10张
    @BindView(R.id.releasepage_detailpicupload_piclist_rl)
    RecyclerView releasepage_detailpicupload_piclist_rl;//商品详情图
    /**
     * Detail-picture items, kept with the same trailing empty-path add item as mainPicList but
     * bound to a separate PicAdapter.
     */
    private ArrayList<PicItem> detailPicList = new ArrayList<>();
    @BindView(R.id.releasepage_detailpicupload_picnum_tv)
    TextView releasepage_detailpicupload_picnum_tv;//商品详情图片数量
    @BindView(R.id.releasepage_goodsdescribe_et)
    EditText releasepage_goodsdescribe_et;//商品描述
    @BindView(R.id.releasepage_goodsdescribe_textnum_tv)
    TextView releasepage_goodsdescribe_textnum_tv;//商品描述文本数量
    @BindView(R.id.releasepage_scrollroot_ns)
    NestedScrollView releasepage_scrollroot_ns;//滑动层
    @BindView(R.id.releasepage_scrollroot_cl)
    ConstraintLayout releasepage_scrollroot_cl;//滑动根布局
    /**
     * Created in initSkuList; resetForm, fillGoodsDetail and the add-spec click all call
     * notifyDataSetChanged on it, so they need initData to have run first.
     */
    private SkuAdapter skuAdapter;
    RxPermissions rxPermissions;
    /**
     * Filled from SPStaticUtils, from showCate or from a loaded product; validateInput rejects the
     * form while categoryId is null.
     */
    private String categoryName;//当前栏目名称
    private String categoryId;//当前栏目id
    /**
     * Set in onAttach; loading, dialogs, the album picker, the keyboard watcher and the layout
     * managers all go through it.
     */
    ReleaseRootPageActivity activity;
    /**
     * Upper bound for the album selection count, shared by both strips. Each add-button tap
     * recomputes it from the tapped list just before use: 11 when that list ends in the add item,
     * 10 otherwise.
     */
    int picLimit = 11;
    /**
     * Set by SkuAdapter's onFocus to the SKU input that last took focus. Any focus change on the
     * two description fields clears it, and the keyboard watcher hands focus back to whatever it
     * holds.
     */
    private EditText focusedEditText = null;//当前获取焦点的输入框
    /**
     * Also holds the 600 ms timer subscriptions. Once onDestroy has disposed it, RxJava disposes
     * any Disposable added afterwards at once, so a picker result arriving after destroy does no
     * work.
     */
    private CompositeDisposable disposables = new CompositeDisposable();//图片压缩的订阅，销毁时取消

    /**
     * Builds a new fragment carrying the given arguments; a non-empty RELEASESPUID string among
     * them makes initData load that product for editing. It is synchronized on the class, so two
     * concurrent calls do not interleave their writes to cachedInstance.
     */
    public synchronized static GoodsInfoFragment newInstance(Bundle data) {

            GoodsInfoFragment fragment = new GoodsInfoFragment();
            cachedInstance=new SoftReference<GoodsInfoFragment>(fragment);
            fragment.setArguments(data);

        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Dagger injects mPresenter here, with this fragment as the contract view. initData calls
        // mPresenter straight away, so injection must come before it.
        DaggerReleaseRootComponent.builder().appComponent(appComponent)
                .view(this).build().inject(this);
    }

    //绑定所属activity方便调用
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other kind of host attaches this fragment;
        // every later use of activity relies on this field.
        activity = (ReleaseRootPageActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every delay and compression still running, so their callbacks cannot touch views
        // or lists after the fragment is gone.
        disposables.dispose();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_goodsinfo, container, false);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Bound to this fragment and reused by the add-picture tap to check read and write storage
        // permission.
        rxPermissions = new RxPermissions(this);
        // Starts the storage request; remindPermission is the callback in this class that handles
        // the granted and refused cases.
        mPresenter.requestStoragePermission(rxPermissions);

        Bundle bundle=getArguments();//fragment接收编辑数据
        if (bundle!=null){
            // Only a non-null, non-empty id triggers a request, so a fragment built without
            // arguments or with an empty id opens as a blank form.
            String goodsId=bundle.getString("RELEASESPUID");//获取商品详情
            if (goodsId !=null&&!goodsId.isEmpty()){
                // The shop id is read from SPStaticUtils under SHOPID; showDetailData applies the
                // loaded product through fillGoodsDetail.
                mPresenter.requestGoodsDetail(new GoodsDetailRequest(Long.valueOf(SPStaticUtils.getLong("SHOPID")),goodsId));
            }
        }

        //--商品描述--//
        releasepage_commoditydescribe_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the full current length after each change, including text set by
                // fillGoodsDetail or resetForm, because setText also notifies TextWatchers.
                releasepage_title_textnum_tv.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //--商品详细描述--//
        releasepage_goodsdescribe_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter logic for the detail text; resetForm's setText("") brings it back
                // to 0.
                releasepage_goodsdescribe_textnum_tv.setText(String.valueOf(s.length()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //--显示上一次选择的分类--//
        if (SPStaticUtils.getString("GOODSCATEGORY") != null && !SPStaticUtils.getString("GOODSCATEGORY").isEmpty()) {
            // The category last chosen in showCate is read back, so a new form starts with it.
            // With nothing stored, both fields stay null and the label keeps its layout text.
            releasepage_commoditycate_tv.setText(SPStaticUtils.getString("GOODSCATEGORY"));
            categoryName = SPStaticUtils.getString("GOODSCATEGORY");
            categoryId = SPStaticUtils.getString("CATEGORYID");
        }

        //--设置主图片列表--//
        mainPicList.add(new PicItem(""));
        // Each strip starts with only the empty-path add item, which is why validateInput treats a
        // size of 1 as no picture chosen.
        setupPicList(releasepage_mainpicupload_piclist_rl, mainPicList, releasepage_mainpicupload_picnum_tv);

        //--设置详情图片列表--//
        detailPicList.add(new PicItem(""));
        setupPicList(releasepage_detailpicupload_piclist_rl, detailPicList, releasepage_detailpicupload_picnum_tv);


        //--设置规格列表--//
        initSkuList();

        //---失去焦点监听---//
        View.OnFocusChangeListener focusChangeListener= new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                // The listener runs both when a field gains focus and when it loses it, so
                // touching either description field forgets the remembered SKU input.
                focusedEditText=null;
            }
        };

        releasepage_goodsdescribe_et.setOnFocusChangeListener(focusChangeListener);
        releasepage_commoditydescribe_et.setOnFocusChangeListener(focusChangeListener);

        //监听软键盘弹起
        KeyboardHeightWatcher.attach(activity, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int heightDiff) {
                // When the keyboard appears, focus goes back to the SKU input recorded by onFocus,
                // if one is still recorded.
                if (focusedEditText != null) {
                    focusedEditText.requestFocus();
                }
            }

            @Override
            public void onKeyboardHidden(int heightDiff) {
                LogUtils.debug("软键盘隐藏"+heightDiff);
            }
        });
    }

    //商品分类点击弹出
    @OnClick({R.id.releasepage_commoditycate_tv, R.id.releasepage_commoditycate_arrow_tv, R.id.releasepage_commodityspecificate_addbtn_tv,})
    public void onViewClick(View v) {
        // The category label and its arrow behave the same; the add-spec button appends a blank
        // SKU row.
        switch (v.getId()) {
            case R.id.releasepage_commoditycate_arrow_tv:
            case R.id.releasepage_commoditycate_tv:
                // Only the first tap sends a request; showOptionPicker stores the list it
                // receives, so later taps open the dialog directly.
                if (categoryList == null) {
                    mPresenter.requestCategoryList(new CategoryListRequest(SPStaticUtils.getLong("SHOPID")));
                } else
                    showOptionPicker(categoryList);
                break;
            case R.id.releasepage_commodityspecificate_addbtn_tv:
                // Clears focus from both description fields before the list redraws with the new
                // row.
                clearEditFocus();
                // All four fields start null, so validateInput fails on this row until price and
                // stock are typed, and also the spec once more than one row exists.
                skuList.add(new SKUInfo(null, null, null, null));
                skuAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    @Subscriber
    public void showCate(CateGoryInfo categoryInfo) {
        // Takes a CateGoryInfo from the event bus and makes it the current category. Writing it to
        // SPStaticUtils lets initData, resetForm and showOptionPicker restore it later.
        categoryId = categoryInfo.getCategoryId();
        categoryName = categoryInfo.getCategoryName();
        SPStaticUtils.put("GOODSCATEGORY", categoryName);
        SPStaticUtils.put("CATEGORYID", categoryId);
        releasepage_commoditycate_tv.setText(categoryName);
    }

    //重置
    public void resetForm() {
        //清空输入框的值
        releasepage_commoditydescribe_et.setText("");
        releasepage_goodsdescribe_et.setText("");
        //分类
        if (SPStaticUtils.getString("GOODSCATEGORY") != null && !SPStaticUtils.getString("GOODSCATEGORY").isEmpty()) {
            // The stored category is restored rather than cleared, and categoryName is not
            // touched. With nothing stored, only categoryId is nulled and the label keeps its
            // current text.
            releasepage_commoditycate_tv.setText(SPStaticUtils.getString("GOODSCATEGORY"));
            categoryId = SPStaticUtils.getString("CATEGORYID");
        } else {
            categoryId = null;
        }
        //主图
        mainPicList.clear();
        // The add item goes back after each clear so the lists have the same shape as after
        // initData; the counters are then set to 0 directly.
        mainPicList.add(new PicItem(""));
        releasepage_mainpicupload_piclist_rl.getAdapter().notifyDataSetChanged();
        releasepage_mainpicupload_picnum_tv.setText("0");
        //详情图
        detailPicList.clear();
        detailPicList.add(new PicItem(""));
        releasepage_detailpicupload_piclist_rl.getAdapter().notifyDataSetChanged();
        releasepage_detailpicupload_picnum_tv.setText("0");
        //规格
        int size = skuList.size();
        // Leaves one blank SKU row, matching the start state built by initSkuList.
        skuList.clear();
        skuList.add(new SKUInfo(null, null, null, null));
        skuAdapter.notifyDataSetChanged();

    }

    //填入商品详情数据
    public void fillGoodsDetail(Object response){
        // Overwrites every part of the form with the loaded product; a null response or null
        // result data leaves the form as it is.
        if (response!=null){
            // Throws ClassCastException if anything other than a GoodsDetailResponse is passed.
            GoodsDetailResponse goodsDetailResponse= (GoodsDetailResponse) response;
            if (goodsDetailResponse.getResultData()!=null){
                GoodsDetailResponse.ResultDataBean resultDataBean=goodsDetailResponse.getResultData();
                //商品描述
                releasepage_commoditydescribe_et.setText(resultDataBean.getName());
                //商品详述
                releasepage_goodsdescribe_et.setText(resultDataBean.getDetails());
                //填充栏目id
                categoryId=resultDataBean.getCategoryId();
                //填充栏目名称
                categoryName=resultDataBean.getCategoryName();
                releasepage_commoditycate_tv.setText(resultDataBean.getCategoryName());
                //主图
                mainPicList.clear();
                // Loaded URLs become PicItems built with a second argument of true, unlike picked
                // files, which use the one-argument constructor.
                for (String url:resultDataBean.getHeadImageList()){
                    mainPicList.add(new PicItem(url,true));
                }
                // Example: 4 URLs give 5 items with the add item and the counter shows 4; 10 URLs
                // give 10 items, no add item, and the counter shows 10.
                if (mainPicList.size()<10){
                    mainPicList.add(new PicItem(""));//加号
                }
                releasepage_mainpicupload_piclist_rl.getAdapter().notifyDataSetChanged();//增加之后notify
                //文字说明
                if (mainPicList.get(mainPicList.size()-1).getPath().equals("")){
                    // A trailing empty path marks the add item, which is left out of the count.
                    releasepage_mainpicupload_picnum_tv.setText(String.valueOf(mainPicList.size()-1));
                }else {
                    releasepage_mainpicupload_picnum_tv.setText(String.valueOf(mainPicList.size()));
                }

                //细节图
                detailPicList.clear();
                // Same rebuild as for the main pictures: URL items first, then the add item when
                // fewer than 10.
                for (String url:resultDataBean.getDetailImageList()){
                    detailPicList.add(new PicItem(url,true));
                }
                if (detailPicList.size()<10){
                    detailPicList.add(new PicItem(""));//加号
                }
                releasepage_detailpicupload_piclist_rl.getAdapter().notifyDataSetChanged();//增加之后notify
                //文字说明
                if (detailPicList.get(detailPicList.size()-1).getPath().equals("")){
                    releasepage_detailpicupload_picnum_tv.setText(String.valueOf(detailPicList.size()-1));
                }else {
                    releasepage_detailpicupload_picnum_tv.setText(String.valueOf(detailPicList.size()));
                }
                //填充规格信息
                skuList.clear();
                // Both prices are divided by 100.0, so 1999 becomes 19.99. A 0 selling price or 0
                // stock becomes null, which validateInput reports as missing; a 0 unit price
                // becomes null, which skips the price comparison. The spec is the first entry of
                // each SKU's spec list, and get(0) throws if that list is empty.
                for (GoodsDetailResponse.ResultDataBean.SkuListBean skuListBean:resultDataBean.getSkuList())
                    skuList.add(new SKUInfo
                            (skuListBean.getUnitPrice()==0?null:skuListBean.getUnitPrice()/100.0
                             ,skuListBean.getSellingPrice()==0?null: skuListBean.getSellingPrice()/100.0
                            ,skuListBean.getInventory()==0?null:skuListBean.getInventory()
                                    ,skuListBean.getSpecList().get(0).getSpecValue()));
                // One full redraw after the list has been rebuilt.
                skuAdapter.notifyDataSetChanged();
            }
        }
    }
    // 实现Base RootView 接口处理返回数据和展示信息
    @Override
    public void showLoading() {
        // Loading is shown and hidden by the host activity; the picture pipeline calls both around
        // each compression run.
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before anything is shown.
        Preconditions.checkNotNull( message);
        com.jess.arms.utils.ArmsUtils.snackbarText( message);

    }
    //提示相机权限
    @Override
    public void remindPermission(boolean permission) {
        // When granted, ImageSaver gets a save directory chosen by whether external storage is
        // mounted, with the app's internal files directory as the other choice.
        if (permission) {
            //持久化图片路径
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                ImageSaver.setSaveDir(activity,"/sdcard/demo_app/mkmjpic/");
            }else {
                ImageSaver.setSaveDir(activity, activity.getApplicationContext().getFilesDir().getAbsolutePath() + "/demo_app/mkmjpic/");
            }

        } else {
            //申请权限失败
            Bundle bundle = new Bundle();
            // When refused, a dialog explains the need; confirming opens this app's system details
            // settings page, where the permission can be granted by hand.
            bundle.putString("BUNDLEDESCRIBE", getResources().getString(R.string.remindcamerapermission));
            CommonDialogFragment dialog = CommonDialogFragment.newInstance(bundle);
            dialog.setListener(new CommonDialogFragment.OnButtonClickListener() {
                @Override
                public void onCancel(View v) {
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onConfirm(View v) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    startActivity(intent);
                    dialog.dismissAllowingStateLoss();
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public void showOptionPicker(CategoryListResponse data) {
        // Caching the tree here is what lets onViewClick skip the request on later taps.
        categoryList = data;
        Bundle categoryBundle = new Bundle();

        //没有自定义分类的默认分类名称
        if (releasepage_commoditycate_tv.getText() != null && !releasepage_commoditycate_tv.getText().toString().isEmpty() && !releasepage_commoditycate_tv.getText().equals(getString(R.string.remind_choosecommoditycate))) {
            // The current category goes to the dialog only when the label holds text other than
            // the choose-category hint. categoryName is used when set; otherwise the stored
            // SPStaticUtils values are first copied into both fields.
            if (categoryName != null) {
                categoryBundle.putString("CURRENTCATE", categoryName);
            } else {
                //确定本地是否有存储栏目名称id，入股有就注入
                if (SPStaticUtils.getString("GOODSCATEGORY") != null && !SPStaticUtils.getString("GOODSCATEGORY").isEmpty()) {
                    categoryName = SPStaticUtils.getString("GOODSCATEGORY");
                    categoryId = SPStaticUtils.getString("CATEGORYID");
                    categoryBundle.putString("CURRENTCATE", categoryName);
                }
            }
        }

        // The category tree always goes into the bundle, whether or not CURRENTCATE was added.
        categoryBundle.putSerializable("CATEGORYDATA", data);

        // Nothing here reads a result back; the category fields change through showCate.
        GoodsCategoryDialogFragment dialog = GoodsCategoryDialogFragment.newInstance(categoryBundle);
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void showDetailData(GoodsDetailResponse detailResponse) {
       // Keeps the raw response for getGoodsDetail before filling the form, so both describe the
       // same product.
       this.goodsDetail=detailResponse;
          fillGoodsDetail(detailResponse);
    }

    @Override
    public void jumpToSuccess(boolean isSuccess) {

    }

    @Override
    public void releaseGoods(List<String> mainPics, List<String> detailPics) {

    }

    @Override
    public void showShopDetail(ShopDetailResponse.ResultDataBean.DataBean shopDetail) {

    }
    /**
     * Returns the response kept by showDetailData, or null when no product was loaded.
     */
    public GoodsDetailResponse getGoodsDetail() {
        return goodsDetail;
    }

    //通用图片列表设置
    public void setupPicList(RecyclerView recyclerView, List<PicItem> list, TextView picNumText) {
        // Sets up one horizontal strip. The listener below captures recyclerView, list and
        // picNumText, so each strip edits only its own list and counter.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(activity);
        goodsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(goodsLayoutManager);
        // Each list change below is followed by a notify call or by setNewData(list), which is how
        // the strip learns of it.
        PicAdapter picAdapter = new PicAdapter(list);
        recyclerView.setAdapter(picAdapter);
        // Child taps are matched by view id; position is the adapter position of the tapped item.
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Three child views are handled: the add item, the picture, which only logs, and
                // the delete icon.
                switch (view.getId()) {
                    case R.id.cl_item_add_root://添加图片加号
                        // Both read and write storage permission must be granted; otherwise the
                        // tap only asks again and no picker opens.
                        if (rxPermissions.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE) && rxPermissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            //判断当前集合最后一个元素是否为空字符--确认+号出现时机
                            if (list.get(list.size() - 1).getPath().equals("")) {
                                picLimit = 11;//+号存在+10图片
                            } else {
                                picLimit = 10;//无+号可继续添加10张
                            }
                            // The strip is identified by reference against the two bound
                            // RecyclerViews. The picker caps the selection at picLimit minus
                            // list.size(). Example: 3 pictures plus the add item make size 4 with
                            // picLimit 11, so 7 more can be chosen, for 10 in total.
                            if (recyclerView == releasepage_mainpicupload_piclist_rl) {//主图
                                //打开相册选择图片
                                com.yanzhenjie.album.Album
                                        .image(activity)
                                        .multipleChoice()
                                        .camera(false)
                                        .afterFilterVisibility(true)
                                        .widget(Widget.newDarkBuilder(activity)
                                                .toolBarColor(getResources().getColor(R.color.albumSheetBottom))
                                                .statusBarColor(getResources().getColor(R.color.albumSheetBottom))
                                                .title("上传商品图片")
                                                .mediaItemCheckSelector(Color.WHITE, getResources().getColor(R.color.bg_domaint_color))
                                                .build())
                                        .columnCount(4)
                                        .selectCount(picLimit - list.size())
                                        .filterSize((Filter) null)
                                        .filterMimeType(new Filter<String>() {
                                            @Override
                                            public boolean filter(String s) {
                                                // Returns true for any MIME type containing
                                                // octet-stream and false for all others;
                                                // afterFilterVisibility(true) tells the picker to
                                                // keep the filtered items visible in this strip.
                                                return s.contains("octet-stream");
                                            }
                                        })
                                        .camera(false)//Album 2.1.3 has no third boolean option; the camera stays off
                                        .onResult(new Action<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onAction(ArrayList<AlbumFile> result) {
                                                // The result is handled 600 ms later on the main
                                                // thread; the timer subscription joins disposables,
                                                // so onDestroy cancels it.
                                                Observable.timer(600, TimeUnit.MILLISECONDS)
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Observer<Long>() {
                                                            @Override
                                                            public void onSubscribe(Disposable d) {
                                                                disposables.add(d);
                                                            }

                                                            @Override
                                                            public void onNext(Long aLong) {
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {

                                                            }

                                                            @Override
                                                            public void onComplete() {
                                                                // The loading indicator appears before the copy is
                                                                // made; onNext or onError of the compression stream
                                                                // hides it.
                                                                showLoading();
                                                                List<PicItem> picked = new ArrayList<>(list);//在副本上增删，列表只在主线程改
                                                                // Runs on Schedulers.io() and emits the finished
                                                                // copy once through onNext without calling
                                                                // onComplete. An exception thrown in here is passed
                                                                // by Observable.create to the observer's onError.
                                                                Observable.create(new ObservableOnSubscribe<List<PicItem>>() {
                                                                    @Override
                                                                    public void subscribe(ObservableEmitter<List<PicItem>> emitter) throws Exception {
                                                                        // Drops the trailing add item from the copy before
                                                                        // the chosen files are appended; onNext puts it back
                                                                        // when there is room.
                                                                        picked.remove(picked.size() - 1);//删除加号
                                                                        // An empty result skips the loop, and the copy goes
                                                                        // back with only the earlier pictures.
                                                                        if (result.size() > 0) {
                                                                            for (AlbumFile item : result) {
                                                                                Bitmap newBitmap = null;//压缩后的位图
                                                                                LogUtils.debug("原文件路径" + item.getPath() + "剪切文件路径" + item.getThumbPath() + "文件大小" + item.getSize());
                                                                                // Sizes are in bytes with 1 MiB as 1048576. Files up
                                                                                // to 1 MiB are kept as they are, through their
                                                                                // thumbnail path; larger ones go through
                                                                                // ImageCompressor.compress with factor 2, 4 or 8 and
                                                                                // are re-encoded by quality. Exactly 4 MiB lands in
                                                                                // the quality-50 tier, while exactly 10 MiB or 25
                                                                                // MiB matches neither strict range and falls to
                                                                                // factor 8.
                                                                                if (item.getSize() <= 1024 * 1024) {//文件大小小于1M的是否需要压缩
                                                                                 picked.add(new PicItem(item.getThumbPath()));
                                                                                } else if (1024 * 1024 < item.getSize() && item.getSize() <= 1024 * 1024 * 4) {//文件大小在1M～4M
                                                                                    // Example: a 3 MiB file gets factor 2 and quality
                                                                                    // 50, a 6 MiB file factor 2 and quality 70, and a 15
                                                                                    // MiB file factor 4 and quality 70; the true flag
                                                                                    // lets ImageUtils recycle the bitmap it was given.
                                                                                    newBitmap = ImageUtils.compressByQuality(ImageCompressor.compress(item.getThumbPath(), 2), 50, true);
                                                                                } else if (item.getSize() > 1024 * 1024 * 4 && item.getSize() < 1024 * 1024 * 10) {//文件大小在4M～10M
                                                                                    newBitmap = ImageUtils.compressByQuality(ImageCompressor.compress(item.getThumbPath(), 2), 70, true);
                                                                                } else if (item.getSize() > 1024 * 1024 * 10 && item.getSize() < 1024 * 1024 * 25) {//文件大小在10M～25M
                                                                                    newBitmap = ImageUtils.compressByQuality(ImageCompressor.compress(item.getThumbPath(), 4), 70, true);
                                                                                } else {//其余大小
                                                                                    newBitmap = ImageUtils.compressByQuality(ImageCompressor.compress(item.getThumbPath(), 8), 70, true);
                                                                                }
                                                                                // The compressed bitmap is written by
                                                                                // ImageCompressor.saveBitmap and the returned path
                                                                                // is stored. When compression yields null, that file
                                                                                // is left out of the list.
                                                                                if (newBitmap != null)
                                                                                    picked.add(new PicItem(ImageCompressor.saveBitmap(activity, newBitmap)));

                                                                                // Each bitmap is recycled right after its file is
                                                                                // written, so the loop handles one compressed bitmap
                                                                                // at a time.
                                                                                if (newBitmap != null && !newBitmap.isRecycled()) {
                                                                                    newBitmap.recycle();
                                                                                    // Asks for a garbage collection after each recycled
                                                                                    // bitmap; the runtime may ignore the request.
                                                                                    System.gc();
                                                                                }
                                                                            }

                                                                        }
                                                                        //去获取压缩后路径或者文件
                                                                        emitter.onNext(picked);
                                                                    }
                                                                }).subscribeOn(Schedulers.io())
                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                        .subscribe(new Observer<List<PicItem>>() {
                                                                            @Override
                                                                            public void onSubscribe(Disposable d) {
                                                                                disposables.add(d);
                                                                            }

                                                                            @Override
                                                                            public void onNext(List<PicItem> picItems) {
                                                                                // Replaces the contents in place on the main thread,
                                                                                // so the field list itself changes and no new list
                                                                                // object is used.
                                                                                list.clear();
                                                                                list.addAll(picItems);
                                                                                // Example: 2 earlier pictures plus 3 picked give 5,
                                                                                // the add item makes 6 items, and the counter shows
                                                                                // 5. With exactly 10 pictures there is no add item
                                                                                // and the counter shows 10.
                                                                                if (picItems.size() == 10) {
                                                                                    picLimit = 10;
                                                                                    picNumText.setText(String.valueOf(10));
                                                                                } else {
                                                                                    picLimit = 11;
                                                                                    list.add(new PicItem(""));
                                                                                    picNumText.setText(String.valueOf(list.size() - 1));
                                                                                }
                                                                                //保存到本地的图片集合
                                                                                picAdapter.setNewData(list);
                                                                                // The strip is handed the updated list before
                                                                                // hideLoading ends the run.
                                                                                hideLoading();
                                                                            }

                                                                            @Override
                                                                            public void onError(Throwable e) {
                                                                                // Errors from compression or saving arrive here; the
                                                                                // list keeps its old contents, since only the copy
                                                                                // was changed.
                                                                                hideLoading();
                                                                            }

                                                                            @Override
                                                                            public void onComplete() {

                                                                            }
                                                                        });
                                                            }
                                                        });

                                            }
                                        })
                                        .onCancel(new Action<String>() {
                                            @Override
                                            public void onAction(String msg) {
                                            }
                                        })
                                        .start();
                            } else if (recyclerView == releasepage_detailpicupload_piclist_rl) {
                                //打开相册选择图片
                                com.yanzhenjie.album.Album
                                        .image(activity)
                                        .multipleChoice()
                                        .camera(false)
                                        .afterFilterVisibility(false)
                                        .widget(Widget.newDarkBuilder(activity)
                                                .toolBarColor(getResources().getColor(R.color.uploadtitle))
                                                .statusBarColor(getResources().getColor(R.color.uploadtitle))
                                                .title("上传商品图片")
                                                .mediaItemCheckSelector(Color.WHITE, getResources().getColor(R.color.bg_domaint_color))
                                                .build())
                                        .columnCount(4)
                                        .selectCount(picLimit - list.size())
                                        .filterSize((Filter) null)
                                        .filterMimeType(new Filter<String>() {
                                            // Unlike the main strip, this picker uses a different
                                            // toolbar colour and afterFilterVisibility(false), and
                                            // it reads each file's original path rather than its
                                            // thumbnail path; the rest of the pipeline is the
                                            // same.
                                            @Override
                                            public boolean filter(String s) {
                                                return s.contains("octet-stream");
                                            }
                                        })
                                        .camera(false)//Album 2.1.3 has no third boolean option; the camera stays off
                                        .onResult(new Action<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onAction(ArrayList<AlbumFile> result) {
                                                // Same 600 ms main-thread delay as for the main
                                                // pictures, also disposed through disposables.
                                                Observable.timer(600, TimeUnit.MILLISECONDS)
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Observer<Long>() {
                                                            @Override
                                                            public void onSubscribe(Disposable d) {
                                                                disposables.add(d);
                                                            }

                                                            @Override
                                                            public void onNext(Long aLong) {
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {

                                                            }

                                                            @Override
                                                            public void onComplete() {
                                                                showLoading();
                                                                List<PicItem> picked = new ArrayList<>(list);//在副本上增删，列表只在主线程改
                                                                Observable.create(new ObservableOnSubscribe<List<PicItem>>() {
                                                                    @Override
                                                                    public void subscribe(ObservableEmitter<List<PicItem>> emitter) throws Exception {
                                                                        // As in the main strip, the add item is dropped here
                                                                        // and restored in onNext if fewer than 10 pictures
                                                                        // result.
                                                                        picked.remove(picked.size() - 1);//删除加号
                                                                        if (result.size() > 0) {
                                                                            for (AlbumFile item : result) {
                                                                                Bitmap newBitmap = null;//压缩后的位图
                                                                                LogUtils.debug("原文件路径" + item.getPath() + "剪切文件路径" + item.getThumbPath() + "文件大小" + item.getSize());
                                                                                if (item.getSize() <= 1024 * 1024) {//文件大小小于1M的是否需要压缩
                                                                                    // Small files keep their original path here, where
                                                                                    // the main strip stores the thumbnail path.
                                                                                    picked.add(new PicItem(item.getPath()));
                                                                                } else if (1024 * 1024 < item.getSize() && item.getSize() <= 1024 * 1024 * 4) {//文件大小在1M～4M
                                                                                    // Compression also reads the original path, with the
                                                                                    // same size tiers, factors and qualities as the main
                                                                                    // strip.
                                                                                    newBitmap = ImageUtils.compressByQuality(ImageCompressor.compress(item.getPath(), 2), 50, true);
                                                                                } else if (item.getSize() > 1024 * 1024 * 4 && item.getSize() < 1024 * 1024 * 10) {//文件大小在4M～10M
                                                                                    newBitmap = ImageUtils.compressByQuality(ImageCompressor.compress(item.getPath(), 2), 70, true);
                                                                                } else if (item.getSize() > 1024 * 1024 * 10 && item.getSize() < 1024 * 1024 * 25) {//文件大小在10M～25M
                                                                                    newBitmap = ImageUtils.compressByQuality(ImageCompressor.compress(item.getPath(), 4), 70, true);
                                                                                } else {//其余大小
                                                                                    newBitmap = ImageUtils.compressByQuality(ImageCompressor.compress(item.getPath(), 8), 70, true);
                                                                                }
                                                                                // Same rule as above: a null bitmap leaves that file
                                                                                // out.
                                                                                if (newBitmap != null)
                                                                                    picked.add(new PicItem(ImageCompressor.saveBitmap(activity, newBitmap)));

                                                                                if (newBitmap != null && !newBitmap.isRecycled()) {
                                                                                    newBitmap.recycle();
                                                                                    System.gc();
                                                                                }
                                                                            }

                                                                        }
                                                                        //去获取压缩后路径或者文件
                                                                        emitter.onNext(picked);
                                                                    }
                                                                }).subscribeOn(Schedulers.io())
                                                                        .observeOn(AndroidSchedulers.mainThread())
                                                                        .subscribe(new Observer<List<PicItem>>() {
                                                                            @Override
                                                                            public void onSubscribe(Disposable d) {
                                                                                disposables.add(d);
                                                                            }

                                                                            @Override
                                                                            public void onNext(List<PicItem> picItems) {
                                                                                // Same in-place replacement and 10-picture rule as
                                                                                // the main strip. picLimit is shared, so this write
                                                                                // also changes what the main strip would see, but
                                                                                // each add tap recomputes it before use.
                                                                                list.clear();
                                                                                list.addAll(picItems);
                                                                                if (picItems.size() == 10) {
                                                                                    picLimit = 10;
                                                                                    picNumText.setText(String.valueOf(10));
                                                                                } else {
                                                                                    picLimit = 11;
                                                                                    list.add(new PicItem(""));
                                                                                    picNumText.setText(String.valueOf(list.size() - 1));
                                                                                }
                                                                                //保存到本地的图片集合
                                                                                picAdapter.setNewData(list);
                                                                                hideLoading();
                                                                            }

                                                                            @Override
                                                                            public void onError(Throwable e) {
                                                                                // On failure the loading indicator is hidden and
                                                                                // detailPicList keeps its old contents.
                                                                                hideLoading();
                                                                            }

                                                                            @Override
                                                                            public void onComplete() {

                                                                            }
                                                                        });
                                                            }
                                                        });

                                            }
                                        })
                                        .onCancel(new Action<String>() {
                                            @Override
                                            public void onAction(String msg) {
                                            }
                                        })
                                        .start();
                            }
                        } else {
                            // Without both permissions, the request is made again and this tap
                            // opens nothing.
                            mPresenter.requestStoragePermission(rxPermissions);
                        }
                        break;
                    // Tapping a picture only logs.
                    case R.id.im_itemimg_show:
                        LogUtils.debug("跳转详情图");
                        break;
                    case R.id.im_itemimg_delete://点击删除按钮
                        // Removes by adapter position; a trailing empty path afterwards means the
                        // add item is still there, so the counter is size minus one. Example: [a,
                        // b, add] minus a gives [b, add] and the counter shows 1. Ten pictures
                        // with no add item minus one leave nine, the counter shows 9, and the add
                        // item is appended.
                        list.remove(position);
                        //如果删除图片列表+列表是最后一位就代表超出限制//反之就表示没有数量限制
                        if (list.get(list.size() - 1).getPath().equals("")) {
                            //文字说明
                            picNumText.setText(String.valueOf(list.size() - 1));
                        } else {
                            //文字说明
                            picNumText.setText(String.valueOf(list.size()));
                            list.add(new PicItem(""));//添加+号
                            // Told as added after the old last image, before the removal below.
                            picAdapter.notifyItemInserted(list.size());
                        }
                        // The removal is announced last, at the position the tapped item had.
                        picAdapter.notifyItemRemoved(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //商品规格列表
    public void initSkuList() {
        //设置默认初始数据
        skuList.add(new SKUInfo(null, null, null, null));

        // Fixed size tells RecyclerView that row changes do not alter its own size.
        releasepage_commodityspecificate_list_rl.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setStackFromEnd(true);//RecyclerView从底部开始展示
        releasepage_commodityspecificate_list_rl.setLayoutManager(layoutManager);
        // SkuAdapter is built over skuList, the same list the edit listener writes and the notify
        // calls elsewhere refer to.
        skuAdapter = new SkuAdapter(R.layout.item_addsku, skuList);
        releasepage_commodityspecificate_list_rl.setAdapter(skuAdapter);
        skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.skulist_goodsmode_delete_im:
                        // Removes the SKU row and redraws the whole list. Deleting the last row
                        // leaves no SKU, and validateInput then asks for a price.
                        skuList.remove(position);
                        skuAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // SkuAdapter reports edits and focus in SKU rows here; edits go straight into the matching
        // SKUInfo.
        skuAdapter.setEditListener(new SkuAdapter.OnSkuEditListener() {
            //处理编辑输入
            @Override
            public void onEdit(EditText editText, int position, String newText) {
                // Positions at or past the list end are ignored, so an edit reported for a row
                // that was just removed changes nothing.
                if (position < skuList.size()) {
                    switch (editText.getId()) {
                        case R.id.skulist_currentprice_input_et:
                            // The text must be non-empty and pass NumberUtils.isNumeric. A value
                            // parsing to 0 or less, or rejected text, sets the selling price to
                            // null. Example: "12.5" stores 12.5, while "0" stores null.
                            if (newText.length() > 0 && NumberUtils.isNumeric(newText)) {
                                if (Double.valueOf(newText) > 0) {
                                    skuList.get(position).setSellingPrice(Double.valueOf(newText));
                                } else {
                                    skuList.get(position).setSellingPrice(null);
                                }
                            } else {
                                skuList.get(position).setSellingPrice(null);
                            }
                            break;
                        case R.id.skulist_goodsnum_input_et:
                            if (newText.length() > 0 && NumberUtils.isNumeric(newText)) {
                                if (Double.valueOf(newText) > 0) {
                                    if (newText.contains(".")) {
                                        // Stock with a decimal point is cut toward zero: "3.7"
                                        // stores 3, and "0.5" passes the greater-than-zero check
                                        // but stores 0.
                                        skuList.get(position).setInventory(new Double(newText).longValue());
                                    } else {
                                        // Whole numbers are parsed as long, so "15" stores 15.
                                        skuList.get(position).setInventory(Long.valueOf(newText));
                                    }
                                } else {
                                    skuList.get(position).setInventory(null);
                                }

                            } else {
                                skuList.get(position).setInventory(null);
                            }
                            break;
                        case R.id.skulist_goodsmode_et:
                            // Any non-empty text becomes the spec; empty text clears it, which
                            // validateInput rejects once there is more than one row.
                            if (newText.length() > 0) {
                                skuList.get(position).setSpecs(newText.toString());
                            } else {
                                skuList.get(position).setSpecs(null);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            ///获取焦点position
            @Override
            public void onFocus(View view,int position) {
                LogUtils.debug("当前点击position" + position);
                // The cast assumes SkuAdapter passes an EditText; the keyboard watcher set up in
                // initData later gives focus back to this view.
                focusedEditText= (EditText) view;

            }
        });
    }

    //提交用户输入信息
    public boolean validateInput() {
        //商品描述
        if (releasepage_commoditydescribe_et.getText() != null && releasepage_commoditydescribe_et.getText().toString().isEmpty()) {
            // Checks run in order and stop at the first failure, which shows its message; a title
            // that is non-null and empty fails here.
            showMessage("请输入商品标题");//非空校验
            return false;
        }
        //商品主图（自定义的加号除外）
        if (mainPicList.size() == 1) {
            // Size 1 means only the add item is left; a strip holding 10 pictures has no add item
            // and passes.
            showMessage("请选择商品主图");//非空校验
            return false;
        }
        //商品详情图
        if (detailPicList.size() == 1) {
            showMessage("请选择商品详情图");
            return false;
        }
        //分类校验
        if (categoryId == null || releasepage_commoditycate_tv.getText() == null || releasepage_commoditycate_tv.getText().toString().isEmpty()) {
            // The category needs both an id and non-empty label text.
            showMessage("请选择商品分类");//非空校验
            return false;
        }

        // Reached when every SKU row has been deleted.
        if (skuList.isEmpty()) {//没有规格，就没有价格和库存
            showMessage("请输入价格");
            return false;
        }
        for (SKUInfo skuInfo : skuList) {
            //只有一个规格也可以填写也可以填空
            if (skuList.size() > 1 && (skuInfo.getSpecs() == null || skuInfo.getSpecs().isEmpty())) {
                // With one row the spec may stay empty; with two or more, each row needs one.
                showMessage("多规格，请输入型号");//非空校验
                return false;
            }
            // The selling price is checked before stock, so a blank row reports the price first.
            if (skuInfo.getSellingPrice() == null) {
                showMessage("请输入价格");
                return false;
            }
            if (skuInfo.getInventory() == null) {
                showMessage("请输入库存");
                return false;
            }
            //价格校验
            if (skuInfo.getUnitPrice() != null && skuInfo.getSellingPrice() < skuInfo.getUnitPrice()) {
                // Fails when the selling price is below the unit price; an equal price passes, and
                // a null unit price skips the check. Example: unit 20.0 with selling 15.0 fails.
                showMessage("券后价须小于价格");
                return false;
            }
        }
        // True only after the title, both picture strips, the category and each SKU row have
        // passed.
        return true;
    }

    //创建商品基础信息
    public GoodsInfoData buildGoodsInfo() {
        // Passes mainPicList, detailPicList and skuList as they stand, so a trailing add item with
        // an empty path is included when present; the description becomes null only if its
        // Editable is null.
        return new GoodsInfoData(releasepage_commoditydescribe_et.getText().toString(),
                releasepage_goodsdescribe_et.getText() != null ? releasepage_goodsdescribe_et.getText().toString() : null,
               mainPicList, detailPicList, categoryId, skuList);//可以为空字符串
    }

    //清除EditText焦点
    public void clearEditFocus() {
        // Only the two description fields lose focus; the SKU inputs keep theirs.
        releasepage_commoditydescribe_et.clearFocus();
        releasepage_goodsdescribe_et.clearFocus();
    }
}
