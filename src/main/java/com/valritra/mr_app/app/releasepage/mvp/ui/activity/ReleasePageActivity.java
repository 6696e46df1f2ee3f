/*
 * Drives a goods-release form that creates a new listing or, when an SPUID extra is given, edits
 * an existing one, acting as the view for ReleasePagePresenter. Picked pictures are compressed off
 * the main thread into PicItem lists that end with an empty-path "+" tile until ten pictures are
 * held. SKU rows are edited in place through SkuAdapter. On release, onViewClick checks the form,
 * uploadRealTime sends only pictures not yet on the server, and releaseGoods turns the returned
 * paths and yuan values into a cent-based add or edit request. Presenter callbacks fill the shop
 * address, the category picker and, when editing, the whole form.
 */
package com.valritra.mr_app.app.releasepage.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.jess.arms.base.BaseActivity;
import com.valritra.mr_app.app.adapter.PicAdapter;
import com.valritra.mr_app.app.adapter.PicItem;
import com.valritra.mr_app.app.adapter.SkuAdapter;
import com.valritra.mr_app.app.utils.DecimalInputFilter;
import com.valritra.mr_app.app.utils.ImageCompressor;
import com.valritra.mr_app.app.utils.NumberUtils;
import com.valritra.mr_app.app.dialogfragment.CommonDialogFragment;
import com.valritra.mr_app.app.dialogfragment.LoadingDialogFragment;
import com.valritra.mr_app.app.eventmsg.NetDisconnectedMsg;
import com.valritra.mr_app.app.eventmsg.ReleaseNewGoods;
import com.valritra.mr_app.app.releasepage.ReleaseSuccessActivity;
import com.valritra.mr_app.app.releasepage.di.component.ReleasePageComponentImpl;
import com.valritra.mr_app.app.releasepage.mvp.contract.ReleaseContract;
import com.valritra.mr_app.app.releasepage.mvp.presenter.ReleasePagePresenter;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.mvp.model.api.modulebean.SKUInfo;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.CategoryListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.ShopDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.CategoryListRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GetSignalUploadRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsAddRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsEditRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.ShopDetailRequest;
import com.orange.android.app.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import common.log.LogUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.Subscriber;

public class ReleasePageActivity extends BaseActivity<ReleasePagePresenter> implements ReleaseContract.ReleaseContractView {

    /**
     * Builds the page component from the shared app component with this activity as its view, then
     * injects into this activity. The click, permission and release handlers below all call
     * mPresenter, so this has to have run before any of them.
     */
    @Override public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        //如找不到该类,请编译一下项目
        ReleasePageComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    ////////////////// View Info //////////////////

    //商品类别
    @BindView(R.id.releasepage_commoditycate_tv) TextView releasepage_commoditycate_tv;
    /**
     * Built without data in initOptionPicker and given its three levels in showOptionPicker.
     * onViewClick shows it again directly only after a pick has been made in it, which is when
     * selectedFirstChoose is set.
     */
    private OptionsPickerView optionPicker;

    //标题输入
    @BindView(R.id.releasepage_commoditydescribe_et) EditText releasepage_commoditydescribe_et;
    /**
     * Updated on every title change with the current character count; nothing here caps the
     * length.
     */
    @BindView(R.id.releasepage_title_textnum_tv) TextView releasepage_title_textnum_tv;//标题输入字数

    //主图上传
    @BindView(R.id.releasepage_mainpicupload_picnum_tv) TextView releasepage_mainpicupload_picnum_tv;//主图上传照片数量
    /**
     * Horizontal strip wired to mainPicList by initRecyclerView; the "+" handler tells the two
     * strips apart by comparing against this field.
     */
    @BindView(R.id.releasepage_mainpicupload_piclist_rl) RecyclerView releasepage_mainpicupload_piclist_rl;//主图上传
    /**
     * Pictures in display order, followed by PicItem("") as the "+" tile while fewer than ten are
     * held. A size of 1 therefore means only the tile is present, which release rejects. Items
     * loaded by showDetailData carry the uploaded flag and keep their server path.
     */
    private ArrayList<PicItem> mainPicList = new ArrayList<>();//主图数据源

    //详情图上传
    @BindView(R.id.releasepage_detailpicupload_piclist_rl) RecyclerView releasepage_detailpicupload_piclist_rl;//详情图上传
    @BindView(R.id.releasepage_detailpicupload_picnum_tv) TextView releasepage_detailpicupload_picnum_tv;//详情图上传照片数量
    /**
     * Same layout and rules as mainPicList, for the detail pictures; release also requires at
     * least one of these.
     */
    private ArrayList<PicItem> detailPicList = new ArrayList<>();//详情图数据源
    /**
     * Shared by both strips and reset on every "+" tap: 11 when the list ends with the tile, 10
     * when it does not. This makes selectCount(maxPicCount - list.size()) the number of pictures
     * still allowed. Example: three pictures plus the tile give 11 - 4 = 7 more, for ten at most.
     */
    int maxPicCount = 11; // 最大照片数(包含+)

    //规格列表
    public ArrayList<SKUInfo> skuList = new ArrayList<>();
    @BindView(R.id.releasepage_commodityspecificate_list_rl) RecyclerView releasepage_commodityspecificate_list_rl;
    /**
     * Created in initSkuList; onViewClick, releaseNewGoods and showDetailData refresh it after
     * changing skuList.
     */
    private SkuAdapter skuAdapter;

    @BindView(R.id.releasepage_allroot_cl) ConstraintLayout releasepage_allroot_cl;

    //到店自提
    @BindView(R.id.releasepage_shopmention_check_cb) CheckBox releasepage_shopmention_check_cb;
    //商家自提地址
    @BindView(R.id.releasepage_shopaddr_emptyroot_cl) ConstraintLayout releasepage_shopaddr_emptyroot_cl;
    /**
     * The empty-address prompt and this address block are shown one at a time by showShopDetail.
     * The prompt's visibility also decides whether the self-pickup box may stay checked, as set up
     * in initCheckBtn.
     */
    @BindView(R.id.releasepage_shopaddr_root_cl) ConstraintLayout releasepage_shopaddr_root_cl;
    @BindView(R.id.releasepage_shopaddr_contacter_tv) TextView releasepage_shopaddr_contacter_tv;
    @BindView(R.id.releasepage_shopaddr_addrdetail_tv) TextView releasepage_shopaddr_addrdetail_tv;
    @BindView(R.id.releasepage_shopaddr_area_tv) TextView releasepage_shopaddr_area_tv;

    //使用物流发货
    @BindView(R.id.releasepage_mail_check_cb) CheckBox releasepage_mail_check_cb;
    /**
     * The free and not-free boxes are kept mutually exclusive by initCheckBtn, and checking either
     * one also checks releasepage_mail_check_cb.
     */
    @BindView(R.id.releasepage_mailfree_cb) CheckBox releasepage_mailfree_cb;
    @BindView(R.id.releasepage_mailnotfree_cb) CheckBox releasepage_mailnotfree_cb;

    /**
     * These two arrows and the freight field are shown or hidden together by setMailVisiable,
     * visible only while the not-free box is checked.
     */
    @BindView(R.id.releasepage_mailnotfree_arrowfront_tv) TextView releasepage_mailnotfree_arrowfront_tv;//快递费前白边箭头
    @BindView(R.id.releasepage_mailnotfree_afterarrow_tv) TextView releasepage_mailnotfree_afterarrow_tv;//快递费后白边箭头
    /**
     * Freight in yuan as typed, limited by the DecimalInputFilter set in initData. releaseGoods
     * multiplies it by 100 before sending.
     */
    @BindView(R.id.releasepag_mailnotfree_et) EditText releasepag_mailnotfree_et;//快递费

    ////////////////// View Info //////////////////

    public void initRecyclerView(RecyclerView recyclerView, List<PicItem> list, TextView countView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        PicAdapter picAdapter = new PicAdapter(list);
        recyclerView.setAdapter(picAdapter);

        // Three child views are handled. The "+" tile opens the album picker, tapping a picture
        // only writes a log line, and the delete icon removes that picture.
        picAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.cl_item_add_root://点击了+号
                        // Both storage permissions must already be granted before the picker
                        // opens; otherwise the else branch at the end asks for them again through
                        // the presenter.
                        if (permissions.isGranted("android.permission.READ_EXTERNAL_STORAGE")
                                && permissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {

                            // The limit is recomputed from this list's own tail, because
                            // maxPicCount is shared with the other strip and was last set by
                            // whichever strip changed most recently.
                            if (list.get(list.size() - 1).getPath().equals("")) {
                                maxPicCount = 11;
                            } else {
                                maxPicCount = 10;
                            }
                            // 点击加号，跳转到相册选择器编辑主图
                            if (recyclerView == releasepage_mainpicupload_piclist_rl) {
                                // Multiple choice with the camera off, four columns, and at most
                                // maxPicCount - list.size() files; filterSize is given null, so no
                                // size filter is set.
                                com.yanzhenjie.album.Album.image(ReleasePageActivity.this)
                                        .multipleChoice()
                                        .camera(false)
                                        .camera(false)//Album 2.1.3 has no third boolean option; the camera stays off
                                        .widget(
                                                Widget.newDarkBuilder(ReleasePageActivity.this)
                                                        .toolBarColor(getResources().getColor(R.color.albumSheetBottom))
                                                        .statusBarColor(
                                                                getResources().getColor(
                                                                        R.color.albumSheetBottom))
                                                        .title("上传商品图片")
                                                        .mediaItemCheckSelector(Color.WHITE, getResources().getColor(R.color.bg_domaint_color))
                                                        .build()
                                        )
                                        .columnCount(4)
                                        .selectCount(maxPicCount - list.size())//主图上传不许超过10张
                                        .filterSize((com.yanzhenjie.album.Filter) null)
                                        .filterMimeType(
                                                new com.yanzhenjie.album.Filter<String>() {
                                                    // Returns true only when the given string contains
                                                    // "octet-stream", which marks that file as filtered
                                                    // for the Album library. afterFilterVisibility(true)
                                                    // below keeps filtered files visible in the grid.
                                                    @Override public boolean filter(String filePath) {
                                                        return filePath.contains("octet-stream");
                                                    }
                                                }
                                        )
                                        .afterFilterVisibility(true)
                                        .onResult(
                                                new com.yanzhenjie.album.Action<ArrayList<AlbumFile>>() {
                                                    // Runs when the user confirms a selection. The work
                                                    // starts in the timer's onComplete, once, 600 ms
                                                    // later on the main thread; the timer's tick and any
                                                    // timer error are ignored.
                                                    @Override public void onAction(ArrayList<AlbumFile> albumFiles) {

                                                        // 延迟600ms
                                                        Observable.timer(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                                                new Observer() {
                                                                    // Each subscription here and in the chains below
                                                                    // goes into disposables, so onDestroy cancels a
                                                                    // pending timer or compression along with the
                                                                    // activity.
                                                                    @Override public void onSubscribe(Disposable d) {disposables.add(d);}

                                                                    @Override public void onNext(Object aLong) {}

                                                                    @Override public void onError(Throwable e) {}

                                                                    @Override public void onComplete() {
                                                                        // Loading shows here on the main thread. The picture
                                                                        // loop runs on an io thread and only collects the new
                                                                        // pictures; onNext changes the list on the main thread.
                                                                        showLoading();
                                                                        // subscribeOn(Schedulers.io()) below moves the
                                                                        // compression loop off the main thread, and
                                                                        // observeOn brings the result back to the main
                                                                        // thread for onNext.
                                                                        Observable
                                                                                .create(
                                                                                        new ObservableOnSubscribe<
                                                                                                List<PicItem>>() {
                                                                                            @Override public void subscribe(
                                                                                                    ObservableEmitter<
                                                                                                            List<PicItem>> emitter) {

                                                                                                // The new pictures are collected apart; onNext, on the
                                                                                                // main thread, puts them in the list.
                                                                                                List<PicItem> picked = new ArrayList<>();

                                                                                                // An empty selection skips the loop and still emits
                                                                                                // an empty list. onNext then takes the tile off and
                                                                                                // puts it back, leaving the strip as it was.
                                                                                                if (albumFiles.size() > 0) {
                                                                                                    // Each file is routed by comparing getSize() with 1048576
                                                                                                    // (1 MiB), 4194304 (4 MiB), 10485760 (10 MiB) and
                                                                                                    // 26214400 (25 MiB). Up to 1048576 it is used as is.
                                                                                                    // Up to 4194304 it uses ImageCompressor.compress(..., 2)
                                                                                                    // and 50. Above that and below 10485760 it uses 2
                                                                                                    // and 70. Above 10485760 and below 26214400 it uses
                                                                                                    // 4 and 70. Everything else uses 8 and 70. A value
                                                                                                    // of exactly 10485760 or 26214400 fails both strict
                                                                                                    // comparisons and lands in the last branch.
                                                                                                    for (AlbumFile albumFile : albumFiles) {
                                                                                                        // endBitmap stays null for files of 1 MiB or less,
                                                                                                        // which are added directly by path, so only the
                                                                                                        // compressed branches reach saveBitmap below.
                                                                                                        Bitmap endBitmap = null;
                                                                                                        LogUtils.debug(
                                                                                                                "原文件路径"
                                                                                                                        + albumFile
                                                                                                                        .getPath()
                                                                                                                        + "剪切文件路径"
                                                                                                                        + albumFile
                                                                                                                        .getThumbPath()
                                                                                                                        + "文件大小"
                                                                                                                        + albumFile
                                                                                                                        .getSize()
                                                                                                        );
                                                                                                        //不超过1MB，直接使用
                                                                                                        if (albumFile
                                                                                                                .getSize() <= 1048576) {
                                                                                                            // The thumb path is used as is; nothing is written
                                                                                                            // to storage for files this small.
                                                                                                            picked.add(
                                                                                                                    new PicItem(
                                                                                                                            albumFile
                                                                                                                                    .getThumbPath()
                                                                                                                    )
                                                                                                            );
                                                                                                        } else if (1048576 < albumFile
                                                                                                                .getSize()
                                                                                                                && albumFile
                                                                                                                .getSize() <=
                                                                                                                4194304) {//如果图片大于
                                                                                                            // 1MB不超过4MB
                                                                                                            endBitmap = com.blankj.utilcode.util.ImageUtils.compressByQuality(
                                                                                                                    ImageCompressor
                                                                                                                            .compress(
                                                                                                                                    albumFile
                                                                                                                                            .getThumbPath(),
                                                                                                                                    2
                                                                                                                            ),
                                                                                                                    50,
                                                                                                                    true
                                                                                                            );
                                                                                                        } else if (albumFile
                                                                                                                .getSize() >
                                                                                                                4194304 &&
                                                                                                                albumFile
                                                                                                                        .getSize() <
                                                                                                                        10485760) {
                                                                                                            //4-9.9MB压缩
                                                                                                            endBitmap = com.blankj.utilcode.util.ImageUtils.compressByQuality(
                                                                                                                    ImageCompressor
                                                                                                                            .compress(
                                                                                                                                    albumFile
                                                                                                                                            .getThumbPath(),
                                                                                                                                    2
                                                                                                                            ),
                                                                                                                    70,
                                                                                                                    true
                                                                                                            );
                                                                                                        } else if (albumFile
                                                                                                                .getSize() >
                                                                                                                10485760 &&
                                                                                                                albumFile
                                                                                                                        .getSize() <
                                                                                                                        26214400) {
                                                                                                            //10-25MB压缩
                                                                                                            endBitmap = com.blankj.utilcode.util.ImageUtils.compressByQuality(
                                                                                                                    ImageCompressor
                                                                                                                            .compress(
                                                                                                                                    albumFile
                                                                                                                                            .getThumbPath(),
                                                                                                                                    4
                                                                                                                            ),
                                                                                                                    70,
                                                                                                                    true
                                                                                                            );
                                                                                                        } else {//其余大小
                                                                                                            // Example: a 30 MiB file (31457280 bytes) is not
                                                                                                            // below 26214400, so it reaches this branch and uses
                                                                                                            // 8 and 70.
                                                                                                            endBitmap = com.blankj.utilcode.util.ImageUtils.compressByQuality(
                                                                                                                    ImageCompressor
                                                                                                                            .compress(
                                                                                                                                    albumFile
                                                                                                                                            .getThumbPath(),
                                                                                                                                    8
                                                                                                                            ),
                                                                                                                    70,
                                                                                                                    true
                                                                                                            );
                                                                                                        }

                                                                                                        // With its last argument true, compressByQuality
                                                                                                        // recycles the source bitmap from
                                                                                                        // ImageCompressor.compress. A null result adds
                                                                                                        // nothing to picked, so that file is dropped without
                                                                                                        // a message. Otherwise saveBitmap writes the bitmap
                                                                                                        // and its returned path becomes the new PicItem's
                                                                                                        // path.
                                                                                                        if (endBitmap !=
                                                                                                                null) {
                                                                                                            picked.add(
                                                                                                                    new PicItem(
                                                                                                                            ImageCompressor
                                                                                                                                    .saveBitmap(
                                                                                                                                            ReleasePageActivity.this,
                                                                                                                                            endBitmap
                                                                                                                                    )
                                                                                                                    )
                                                                                                            );
                                                                                                        }
                                                                                                        // The compressed bitmap is no longer needed once
                                                                                                        // saved. Recycling it frees its pixel memory before
                                                                                                        // the next file is decoded, and System.gc() asks the
                                                                                                        // runtime to collect. The isRecycled check keeps it
                                                                                                        // from being recycled twice.
                                                                                                        if (endBitmap !=
                                                                                                                null &&
                                                                                                                !endBitmap
                                                                                                                        .isRecycled()) {
                                                                                                            endBitmap
                                                                                                                    .recycle();
                                                                                                            System.gc();
                                                                                                        }
                                                                                                    }
                                                                                                }

                                                                                                // Only onNext is emitted, never onComplete, so the
                                                                                                // observer's onComplete does not run. A throw in the
                                                                                                // loop reaches onError.
                                                                                                emitter.onNext(picked);
                                                                                            }
                                                                                        }
                                                                                )
                                                                                .subscribeOn(Schedulers.io())
                                                                                .observeOn(
                                                                                        AndroidSchedulers.mainThread()
                                                                                )
                                                                                .subscribe(
                                                                                        new Observer() {
                                                                                            @Override public void onSubscribe(
                                                                                                    Disposable d) {disposables.add(d);}

                                                                                            @Override public void onNext(
                                                                                                    Object arrayList) {

                                                                                                // The + tile comes off so the new pictures follow the
                                                                                                // old ones; it goes back below unless ten pictures
                                                                                                // remain.
                                                                                                list.remove(
                                                                                                        list.size() - 1
                                                                                                );//删除+图标
                                                                                                // The observer is raw, so the emitted List<PicItem>
                                                                                                // arrives as Object and is cast back here.
                                                                                                list.addAll((List<PicItem>) arrayList);

                                                                                                // 选择照片列表
                                                                                                if (list.size() == 10) {
                                                                                                    // The tile was removed above, so ten entries are ten
                                                                                                    // pictures. The tile stays off, the limit becomes 10
                                                                                                    // and the label reads 10.
                                                                                                    maxPicCount = 10;

                                                                                                    // Ten pictures is the cap, so the label is set
                                                                                                    // straight to 10 with no tile to subtract.
                                                                                                    countView
                                                                                                            .setText(
                                                                                                                    String.valueOf(
                                                                                                                            10
                                                                                                                    )
                                                                                                            );
                                                                                                } else {
                                                                                                    maxPicCount = 11;

                                                                                                    // Example: three pictures plus the tile, two picked.
                                                                                                    // The tile is removed (size 3), two are added (5),
                                                                                                    // which is not ten, so the tile goes back (6) and
                                                                                                    // the label reads 6 - 1 = 5.
                                                                                                    list.add(
                                                                                                            new PicItem(
                                                                                                                    ""
                                                                                                            )
                                                                                                    );//+号
                                                                                                    countView.setText(
                                                                                                            String.valueOf(
                                                                                                                    list.size() -
                                                                                                                            1
                                                                                                            )
                                                                                                    );
                                                                                                }
                                                                                                // The list, changed here, is handed back to the
                                                                                                // adapter.
                                                                                                picAdapter.setNewData(list);
                                                                                                // Loading is hidden only after the adapter has the
                                                                                                // new list, so the dialog stays up until the strip
                                                                                                // shows the new pictures.
                                                                                                hideLoading();
                                                                                            }

                                                                                            @Override public void onError(
                                                                                                    Throwable e) {
                                                                                                // On error the list is untouched, since the tile is
                                                                                                // removed only in onNext, and only the loading
                                                                                                // dialog is closed.
                                                                                                hideLoading();
                                                                                            }

                                                                                            @Override public void onComplete() {

                                                                                            }
                                                                                        }
                                                                                );
                                                                    }
                                                                }
                                                        );
                                                    }
                                                }
                                        )
                                        .onCancel(
                                                new com.yanzhenjie.album.Action<String>() {
                                                    @Override public void onAction(String result) {

                                                    }
                                                }
                                        )
                                        .start();
                            } else if (recyclerView == releasepage_detailpicupload_piclist_rl) {
                                // Same flow for detail pictures with the same count limit. Here
                                // the picked files are read through AlbumFile.getPath() rather than getThumbPath().
                                com.yanzhenjie.album.Album.image(ReleasePageActivity.this)
                                        .multipleChoice()
                                        .camera(false)
                                        .camera(false)//Album 2.1.3 has no third boolean option; the camera stays off
                                        .widget(
                                                Widget.newDarkBuilder(ReleasePageActivity.this)
                                                        .toolBarColor(getResources().getColor(R.color.uploadtitle))
                                                        .statusBarColor(
                                                                getResources().getColor(
                                                                        R.color.uploadtitle))
                                                        .title("上传商品图片")
                                                        .mediaItemCheckSelector(Color.WHITE, getResources().getColor(R.color.bg_domaint_color))
                                                        .build()
                                        )
                                        .columnCount(4)
                                        .selectCount(maxPicCount - list.size())//最多10张
                                        .filterSize((com.yanzhenjie.album.Filter) null)
                                        .filterMimeType(
                                                new com.yanzhenjie.album.Filter<String>() {
                                                    @Override public boolean filter(String filePath) {
                                                        return filePath.contains("octet-stream");
                                                    }
                                                }
                                        )
                                        .afterFilterVisibility(true)
                                        .onResult(
                                                new com.yanzhenjie.album.Action<ArrayList<AlbumFile>>() {
                                                    @Override public void onAction(ArrayList<AlbumFile> albumFiles) {

                                                        // 延迟600ms
                                                        Observable.timer(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                                                new Observer() {
                                                                    @Override public void onSubscribe(Disposable d) {
                                                                        disposables.add(d);
                                                                    }

                                                                    @Override public void onNext(Object aLong) {

                                                                    }

                                                                    @Override public void onError(Throwable e) {

                                                                    }

                                                                    // Same steps as the main strip: loading is shown on
                                                                    // the main thread, the files are compressed on an io
                                                                    // thread, and onNext merges the new items into the
                                                                    // list.
                                                                    @Override public void onComplete() {

                                                                        showLoading();
                                                                        Observable
                                                                                .create(
                                                                                        new ObservableOnSubscribe<
                                                                                                List<PicItem>>() {
                                                                                            @Override public void subscribe(
                                                                                                    ObservableEmitter<
                                                                                                            List<PicItem>> emitter) {

                                                                                                // Filled in selection order on the io thread; the
                                                                                                // list shown on screen is changed only in onNext on
                                                                                                // the main thread.
                                                                                                List<PicItem> picked = new ArrayList<>();

                                                                                                if (albumFiles.size() > 0) {
                                                                                                    for (AlbumFile albumFile : albumFiles) {

                                                                                                        Bitmap endBitmap = null;
                                                                                                        LogUtils.debug(
                                                                                                                "原文件路径"
                                                                                                                        + albumFile
                                                                                                                        .getPath()
                                                                                                                        + "剪切文件路径"
                                                                                                                        + albumFile
                                                                                                                        .getThumbPath()
                                                                                                                        + "文件大小"
                                                                                                                        + albumFile
                                                                                                                        .getSize()
                                                                                                        );

                                                                                                        //不超过1MB，直接使用
                                                                                                        if (albumFile
                                                                                                                .getSize() <= 1048576) {
                                                                                                            // Files of 1 MiB or less are added by their original
                                                                                                            // path, with nothing written to storage.
                                                                                                            picked.add(
                                                                                                                    new PicItem(
                                                                                                                            albumFile
                                                                                                                                    .getPath()
                                                                                                                    )
                                                                                                            );

                                                                                                        } else if (1048576 < albumFile
                                                                                                                .getSize()
                                                                                                                && albumFile
                                                                                                                .getSize() <=
                                                                                                                4194304) {//如果图片大于
                                                                                                            // 1MB不超过4MB
                                                                                                            endBitmap = com.blankj.utilcode.util.ImageUtils.compressByQuality(
                                                                                                                    ImageCompressor
                                                                                                                            .compress(
                                                                                                                                    albumFile
                                                                                                                                            .getPath(),
                                                                                                                                    2
                                                                                                                            ),
                                                                                                                    50,
                                                                                                                    true
                                                                                                            );
                                                                                                        } else if (albumFile
                                                                                                                .getSize() >
                                                                                                                4194304 &&
                                                                                                                albumFile
                                                                                                                        .getSize() <
                                                                                                                        10485760) {

                                                                                                            //4-9.9MB压缩
                                                                                                            endBitmap = com.blankj.utilcode.util.ImageUtils.compressByQuality(
                                                                                                                    ImageCompressor
                                                                                                                            .compress(
                                                                                                                                    albumFile
                                                                                                                                            .getPath(),
                                                                                                                                    2
                                                                                                                            ),
                                                                                                                    70,
                                                                                                                    true
                                                                                                            );
                                                                                                        } else if (albumFile
                                                                                                                .getSize() >
                                                                                                                10485760 &&
                                                                                                                albumFile
                                                                                                                        .getSize() <
                                                                                                                        26214400) {
                                                                                                            //10-25MB压缩
                                                                                                            endBitmap = com.blankj.utilcode.util.ImageUtils.compressByQuality(
                                                                                                                    ImageCompressor
                                                                                                                            .compress(
                                                                                                                                    albumFile
                                                                                                                                            .getPath(),
                                                                                                                                    4
                                                                                                                            ),
                                                                                                                    70,
                                                                                                                    true
                                                                                                            );
                                                                                                        } else {//其余大小
                                                                                                            // Example: a 40 MiB file (41943040 bytes) fails
                                                                                                            // every earlier range and ends here with 8 and 70.
                                                                                                            endBitmap = com.blankj.utilcode.util.ImageUtils.compressByQuality(
                                                                                                                    ImageCompressor
                                                                                                                            .compress(
                                                                                                                                    albumFile
                                                                                                                                            .getPath(),
                                                                                                                                    8
                                                                                                                            ),
                                                                                                                    70,
                                                                                                                    true
                                                                                                            );
                                                                                                        }


                                                                                                        // A null result from compressByQuality leaves this
                                                                                                        // file out of picked; otherwise the saved copy's
                                                                                                        // path is used.
                                                                                                        if (endBitmap !=
                                                                                                                null) {
                                                                                                            picked.add(
                                                                                                                    new PicItem(
                                                                                                                            ImageCompressor
                                                                                                                                    .saveBitmap(
                                                                                                                                            ReleasePageActivity.this,
                                                                                                                                            endBitmap
                                                                                                                                    )
                                                                                                                    )
                                                                                                            );
                                                                                                        }
                                                                                                        // The saved bitmap is freed before the next file, as
                                                                                                        // in the main strip.
                                                                                                        if (endBitmap !=
                                                                                                                null &&
                                                                                                                !endBitmap
                                                                                                                        .isRecycled()) {
                                                                                                            endBitmap
                                                                                                                    .recycle();
                                                                                                            System.gc();
                                                                                                        }
                                                                                                    }
                                                                                                }

                                                                                                // Emitted once, possibly empty, in selection order,
                                                                                                // with any file whose compression gave null left
                                                                                                // out.
                                                                                                emitter.onNext(picked);
                                                                                            }
                                                                                        }
                                                                                )
                                                                                .subscribeOn(Schedulers.io())
                                                                                .observeOn(
                                                                                        AndroidSchedulers.mainThread()
                                                                                )
                                                                                .subscribe(
                                                                                        new Observer() {
                                                                                            @Override public void onSubscribe(
                                                                                                    Disposable d) {disposables.add(d);}

                                                                                            @Override public void onNext(
                                                                                                    Object arrayList) {

                                                                                                // Relies on the tile being the last item, which the
                                                                                                // "+" tap that started this flow implies.
                                                                                                list.remove(
                                                                                                        list.size() - 1
                                                                                                );//删除+图标
                                                                                                list.addAll((List<PicItem>) arrayList);

                                                                                                // 选择照片列表
                                                                                                if (list.size() == 10) {
                                                                                                    // Ten pictures remain after the merge, so the tile
                                                                                                    // stays off and the next tap computes a limit of 10
                                                                                                    // - 10 = 0.
                                                                                                    maxPicCount = 10;
                                                                                                    countView
                                                                                                            .setText(
                                                                                                                    String.valueOf(
                                                                                                                            10
                                                                                                                    )
                                                                                                            );
                                                                                                } else {
                                                                                                    maxPicCount = 11;
                                                                                                    list.add(
                                                                                                            new PicItem(
                                                                                                                    ""
                                                                                                            )
                                                                                                    );//+号
                                                                                                    countView.setText(
                                                                                                            String.valueOf(
                                                                                                                    list.size() -
                                                                                                                            1
                                                                                                            )
                                                                                                    );
                                                                                                }
                                                                                                // The adapter receives the list that was changed in
                                                                                                // place, so the strip and the caller's field stay
                                                                                                // one object.
                                                                                                picAdapter.setNewData(list);
                                                                                                hideLoading();
                                                                                            }

                                                                                            @Override public void onError(
                                                                                                    Throwable e) {
                                                                                                // Only the dialog is closed; no pictures were added
                                                                                                // and the tile is still in place.
                                                                                                hideLoading();
                                                                                            }

                                                                                            @Override public void onComplete() {

                                                                                            }
                                                                                        }
                                                                                );
                                                                    }
                                                                }
                                                        );

                                                    }
                                                }
                                        )
                                        .onCancel(
                                                new com.yanzhenjie.album.Action<String>() {
                                                    @Override public void onAction(String result) {

                                                    }
                                                }
                                        )
                                        .start();
                            }
                        } else {
                            // Without both storage permissions the picker does not open; this asks
                            // through the presenter again instead.
                            mPresenter.requestStoragePermission(permissions);//再请求一次权限
                        }
                        break;

                    case R.id.im_itemimg_show://点击查看图片

                        // Tapping a picture does nothing beyond this log line.
                        LogUtils.debug("跳转详情图");

                        break;
                    case R.id.im_itemimg_delete://删除图片
                        // After the removal, a list that held ten pictures and no tile now ends
                        // with a picture, so the label takes the new size and a tile is appended.
                        // Otherwise the tile is still last and the label leaves it out. Example:
                        // ten pictures, delete one: size 9, label 9, tile added, size 10. Three
                        // pictures plus tile, delete one: size 3, label 2.
                        list.remove(position);
                        if (!(list.get(list.size() - 1).getPath().equals(""))) {
                            countView.setText(String.valueOf(list.size()));
                            list.add(new PicItem(""));
                            // Told as added after the old last picture, before the removal below.
                            picAdapter.notifyItemInserted(list.size());
                        } else {
                            countView.setText(String.valueOf(list.size() - 1));
                        }
                        // The adapter is told about the removal only after the list and label are
                        // already updated, using the position that was tapped.
                        picAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
    }

    /**
     * Seeds one blank row, lays the rows out vertically, and wires delete and edit listeners that
     * write straight into skuList. A field stays null until valid input is typed, and those nulls
     * are what the release checks reject.
     */
    public void initSkuList() {
        skuList.add(new SKUInfo(null, null, null, null));//默认加一个空规格列表
        releasepage_commodityspecificate_list_rl.setHasFixedSize(true);
        releasepage_commodityspecificate_list_rl.setLayoutManager(new LinearLayoutManager(this));

        skuAdapter = new SkuAdapter(R.layout.item_addsku, skuList);
        releasepage_commodityspecificate_list_rl.setAdapter(skuAdapter);

        skuAdapter.setOnItemChildClickListener(
                new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
                    @Override public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        // Only the delete icon is handled. A full refresh rather than an item
                        // removal keeps the positions of later rows matching their entries for the
                        // edit listener.
                        if (view.getId() == R.id.skulist_goodsmode_delete_im) {
                            // Deleting can leave skuList empty. Release then asks for a price.
                            skuList.remove(position);
                            skuAdapter.notifyDataSetChanged();
                        }
                    }
                }
        );

        //输入框监听
        skuAdapter.setEditListener(
                new SkuAdapter.OnSkuEditListener() {
                    // The position can belong to a row that was just deleted, so it is checked
                    // against the list size before any write.
                    @Override public void onEdit(EditText editText, int position, String text) {

                        if (position < skuList.size()) {
                            switch (editText.getId()) {

                                case R.id.skulist_goodsnum_input_et:
                                    // Inventory is stored only when the text is non-empty, passes
                                    // NumberUtils.isNumeric and has a Double value above zero;
                                    // Long.valueOf then stores it. Any other text leaves null, so
                                    // release shows "请输入库存". Example: "5" stores 5, "0" stores
                                    // null.
                                    if (text.length() > 0 && NumberUtils.isNumeric(text)) {
                                        if (Double.valueOf(text) > 0) {
                                            skuList.get(position).setInventory(Long.valueOf((text)));
                                        } else {
                                            skuList.get(position).setInventory(null);
                                        }
                                    } else {
                                        skuList.get(position).setInventory(null);
                                    }
                                    break;
                                case R.id.skulist_goodsmode_et:
                                    // An empty spec is stored as null so that the multi-row check
                                    // at release rejects it.
                                    if (text.length() > 0) {
                                        skuList.get(position).setSpecs(text.toString());
                                    } else {
                                        skuList.get(position).setSpecs(null);
                                    }
                                    break;
                                case R.id.skulist_currentprice_input_et:
                                    // Same rule as inventory, but kept as a Double in yuan.
                                    // Example: "12.5" stores 12.5, while "0" or an empty field
                                    // stores null.
                                    if (text.length() > 0 && NumberUtils.isNumeric(text)) {
                                        if (Double.valueOf(text) > 0) {
                                            skuList.get(position).setSellingPrice(
                                                    Double.valueOf((text))
                                            );
                                        } else {
                                            skuList.get(position).setSellingPrice(null);
                                        }
                                    } else {
                                        skuList.get(position).setSellingPrice(null);
                                    }
                                    break;
                            }
                        }
                    }

                    @Override public void onFocus(View view, int position) {
                    }
                }
        );
    }

    //点击事件
    @OnClick({R.id.releasepage_titleback_rl, R.id.releasepage_commoditycate_arrow_tv,//标题商品分类
            R.id.releasepage_shopmention_checkarrow_tv,//自提
            R.id.releasepage_mail_checkarrow_tv, R.id.releasepage_mailfree_tv, R.id.releasepage_mailnotfree_tv,//邮寄
            R.id.releasepage_commodityspecificate_addbtn_tv, R.id.releasepage_release_tv,//提交
            R.id.releasepage_shopaddr_emptyroot_cl//跳转H5
    })
    public void onViewClick(View view) {

        // One handler for every view listed in @OnClick; it is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.releasepage_titleback_rl:
                finish();
                break;

            case R.id.releasepage_commoditycate_arrow_tv://商品分类

                // Until something has been picked in this session, the category list is requested
                // for the stored SHOPID, and the presenter's answer arrives in showOptionPicker,
                // which fills and shows the picker. A category restored from SPStaticUtils does
                // not set selectedFirstChoose, so the first tap still loads the list.
                if (selectedFirstChoose == null) {
                    mPresenter.requestCategoryList(new CategoryListRequest(SPStaticUtils.getLong("SHOPID")));
                } else {
                    optionPicker.show();
                }
                break;

            case R.id.releasepage_shopmention_checkarrow_tv://自提

                clearFocus();
                // Toggles the box behind the arrow; its listener in initCheckBtn turns a check
                // straight back off while the empty-address prompt is visible.
                releasepage_shopmention_check_cb.setChecked(!releasepage_shopmention_check_cb.isChecked());
                break;

            case R.id.releasepage_shopaddr_emptyroot_cl://跳转H5完善资料

                // The flag makes onRestart fetch the shop detail again when the user comes back
                // from the web page, so a newly entered address can replace the empty prompt.
                shopAddrJumped = true;
                Intent intent = new Intent(this, WebMainActActivity.class);
                intent.putExtra("POSTFIX", "/pintuan-manage/img/noTokenUpload");
                startActivity(intent);
                break;

            case R.id.releasepage_mail_checkarrow_tv://使用物流发货

                LogUtils.debug("点击邮寄");
                clearFocus();
                // Unchecking mail here also fires its listener, which clears both mail modes.
                releasepage_mail_check_cb.setChecked(!releasepage_mail_check_cb.isChecked());
                break;

            case R.id.releasepage_mailfree_tv://邮费包邮

                clearFocus();
                releasepage_mailfree_cb.setChecked(!releasepage_mailfree_cb.isChecked());
                break;

            case R.id.releasepage_mailnotfree_tv://邮费不包邮

                clearFocus();
                releasepage_mailnotfree_cb.setChecked(!releasepage_mailnotfree_cb.isChecked());
                break;

            case R.id.releasepage_commodityspecificate_addbtn_tv://添加商品规格

                clearFocus();
                // A new blank row whose fields stay null until typed; at release, any row with
                // missing price or inventory blocks submission.
                skuList.add(new SKUInfo(null, null, null, null));
                skuAdapter.notifyDataSetChanged();
                break;

            case R.id.releasepage_release_tv://发布商品
                //根据勾选计算交易方式
                if (releasepage_shopmention_check_cb.isChecked() && releasepage_mail_check_cb.isChecked()) {
                    deliveryType = 3;
                } else if (releasepage_shopmention_check_cb.isChecked()) {
                    deliveryType = 1;
                } else if (releasepage_mail_check_cb.isChecked()) {
                    deliveryType = 2;
                } else {
                    deliveryType = 0;
                }
                //标题
                if (releasepage_commoditydescribe_et.getText().toString().isEmpty()) {
                    // The checks run in form order; each failure shows one message and leaves the
                    // switch, so only the first problem is reported.
                    showMessage("请输入商品标题");
                    break;
                }
                //分类
                if (!(categoryId != null && (releasepage_commoditycate_tv.getText() != null
                        || !releasepage_commoditycate_tv.getText().toString().isEmpty()))) {
                    showMessage("请选择商品分类");
                    break;
                }

                //主图
                if (mainPicList.size() == 1) {
                    // Size 1 means only the tile is present. A full list of ten pictures has no
                    // tile, so its size is 10 and it passes.
                    showMessage("请选择商品主图");
                    break;
                }
                //详情图
                if (detailPicList.size() == 1) {
                    showMessage("请选择商品详情图");
                    break;
                }
                //交易方式
                if (deliveryType == 0) {
                    showMessage("请选择交易方式");
                    break;
                }

                //邮寄不包邮判断
                if ((deliveryType == 2 || deliveryType == 3) &&
                        (!releasepage_mailnotfree_cb.isChecked() &&
                                !releasepage_mailfree_cb.isChecked())) {
                    // When mail is in use, one of the two mail modes must be checked; the next
                    // check also asks for a freight amount when the not-free box is checked.
                    showMessage("请选择邮寄方式");
                    break;
                }
                if ((deliveryType == 2 || deliveryType == 3) &&
                        (releasepage_mailnotfree_cb.isChecked() && releasepag_mailnotfree_et
                                .getText()
                                .toString()
                                .isEmpty())) {
                    showMessage("不包邮时，请输入运费");
                    break;
                }

                // With no rows there is no price or inventory to send.
                if (skuList.isEmpty()) {//没有规格，就没有价格和库存
                    showMessage("请输入价格");
                    break;
                }
                boolean isSubmit = true;
                // The loop stops at the first bad row. A row passes only if it has a spec when
                // there is more than one row, a price and an inventory, and, when a unit price is
                // set, a selling price not below it. Example: selling 8 with unit price 10 fails
                // since 8 < 10; selling 10 with unit price 8 passes.
                for (SKUInfo sku : skuList) {
                    if (skuList.size() > 1 && (sku.getSpecs() == null || sku
                            .getSpecs()
                            .isEmpty())) {//多规格但是型号没填写的数据过滤
                        isSubmit = false;
                        showMessage("多规格，请输入型号");
                        break;
                    }
                    if (sku.getSellingPrice() == null) {//售价没填写的数据过滤
                        isSubmit = false;
                        showMessage("请输入价格");
                        break;
                    }
                    if (sku.getInventory() == null) {//库存没填写
                        isSubmit = false;
                        showMessage("请输入库存");
                        break;
                    }

                    if (sku.getUnitPrice() != null && (sku.getSellingPrice() < sku.getUnitPrice())) {//划线价填写
                        isSubmit = false;
                        showMessage("券后价须小于价格");
                        break;
                    }
                }

                if (isSubmit) {
                    // Only a form that passed every check reaches the upload; uploadRealTime then
                    // either releases directly or hands the pictures to the presenter.
                    uploadRealTime(mainPicList, detailPicList);
                }
                break;
        }
    }

    /**
     * Takes focus off the title and freight fields; called before every box toggle and from each
     * box listener.
     */
    public void clearFocus() {
        releasepage_commoditydescribe_et.clearFocus();
        releasepag_mailnotfree_et.clearFocus();
    }

    ////////////////// 拍照权限 //////////////////
    RxPermissions permissions;

    /**
     * Shows a dialog with the permission reminder text. Confirm opens this app's details page in
     * system settings through APPLICATION_DETAILS_SETTINGS with a package: uri built from
     * getPackageName(). Both buttons dismiss with state loss allowed.
     */
    @Override public void remindPermission() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLEDESCRIBE", getResources().getString(R.string.remindcamerapermission));
        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(bundle);

        dialogFragment.setListener(
                new CommonDialogFragment.OnButtonClickListener() {
                    @Override public void onCancel(View view) {
                        dialogFragment.dismissAllowingStateLoss();
                    }

                    @Override public void onConfirm(View view) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);

                        dialogFragment.dismissAllowingStateLoss();
                    }
                }
        );

        dialogFragment.show(getSupportFragmentManager(), "");
    }

    ////////////////// 拍照权限 //////////////////

    ////////////////// 分类选择器 //////////////////
    private CategoryListResponse.FirstChoose selectedFirstChoose;
    /**
     * Set together with selectedThirdChoose only in onOptionsSelect, from the same three indices.
     */
    private CategoryListResponse.FirstChoose.SecondChoose selectedSecondChoose;
    private CategoryListResponse.FirstChoose.SecondChoose.ThirdChoose selectedThirdChoose;

    //初始化选择器
    private void initOptionPicker() {
        // Builds the picker without data; showOptionPicker supplies the three levels through
        // setPicker. The selection callback indexes into categoryResponse, so it depends on
        // showOptionPicker having stored that response, which is also where the picker is first
        // shown.
        optionPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(
                this, new OnOptionsSelectListener() {
            // Each index picks from the same nested lists given to setPicker: options1 is the top
            // level, option2 is within its kids, and options3 is within those. Example: (1, 0, 2)
            // picks the second top entry, its first child, and that child's third child.
            @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectedFirstChoose = categoryResponse.getResultData().get(options1);
                selectedSecondChoose = categoryResponse
                        .getResultData()
                        .get(options1)
                        .getCategoryKids()
                        .get(option2);
                selectedThirdChoose = categoryResponse
                        .getResultData()
                        .get(options1)
                        .getCategoryKids()
                        .get(option2)
                        .getCategoryKids()
                        .get(options3);

                // The label joins the three level names with "/", in the form "A/B/C".
                releasepage_commoditycate_tv.setText(
                        selectedFirstChoose.getCategoryName() +
                                "/" +

                                selectedSecondChoose.getCategoryName() +

                                "/" +

                                selectedThirdChoose.getCategoryName()
                );
                // Only the third-level id is kept, and that id is what the add or edit request
                // carries.
                categoryId = selectedThirdChoose.getCategoryId();

                // The label and id are passed to SPStaticUtils.put under GOODSCATEGORY and CATEGORYID. initData
                // and releaseNewGoods look up the same keys to prefill the category.
                SPStaticUtils.put("GOODSCATEGORY", releasepage_commoditycate_tv.getText().toString());
                SPStaticUtils.put("CATEGORYID", selectedThirdChoose.getCategoryId());
            }
        }
        ).setOptionsSelectChangeListener(
                new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                    @Override public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                    }
                }
        )

                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("选择分类")
                .setSubCalSize(16)
                .setTitleSize(14)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.blue))
                .setTitleBgColor(getResources().getColor(com.just.agentweb.R.color.white))
                .setBgColor(getResources().getColor(com.just.agentweb.R.color.white))
                .setContentTextSize(18)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)

                .build();
    }

    //必须赋值的分类信息
    private String categoryId;
    /**
     * 0 means no delivery mode, 1 self-pickup, 2 mail, and 3 both; it is set on each release tap,
     * by showDetailData, and back to 0 by releaseNewGoods.
     */
    private int deliveryType;
    /**
     * Taken from the SPUID extra; when it is not null, releaseGoods builds an edit request instead
     * of an add request.
     */
    private String spuId;
    /**
     * Set when the user opens the address web page; once true, every later onRestart reloads the
     * shop detail.
     */
    private boolean shopAddrJumped;
    /**
     * Null whenever no loading dialog is showing; showLoading and hideLoading keep it that way.
     */
    private LoadingDialogFragment loadingDialog;
    private CompositeDisposable disposables = new CompositeDisposable();//图片压缩的订阅，销毁时取消
    /**
     * Stored by showOptionPicker so onOptionsSelect can turn the picker's indices back into
     * category objects.
     */
    private CategoryListResponse categoryResponse;

    ////////////////// 分类选择器 //////////////////

    @Override public int initView(Bundle savedInstanceState) {
        // Returns the layout the base activity shows; every @BindView field refers to a view in
        // it.
        return R.layout.activity_release_page;
    }

    @Override public void initData(Bundle savedInstanceState) {
        // The RxPermissions instance is shared by the "+" handler, which checks grants with it,
        // and by the presenter's permission requests.
        permissions = new RxPermissions(this);
        mPresenter.requestStoragePermission(permissions);

        // A non-empty SPUID loads both the goods and the shop detail for editing; otherwise only
        // the shop detail is loaded for the address block.
        spuId = getIntent().getStringExtra("SPUID");
        if (spuId != null && !spuId.isEmpty()) {
            mPresenter.requestGoodsAndShopDetail(SPStaticUtils.getLong("SHOPID"), spuId);
        } else {
            mPresenter.requestShopDetail(new ShopDetailRequest(SPStaticUtils.getLong("SHOPID")));
        }


        //标题
        releasepage_commoditydescribe_et.addTextChangedListener(
                new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Called after every edit, so the label always shows the current title
                        // length.
                        releasepage_title_textnum_tv.setText(String.valueOf(s.length()));
                    }

                    @Override public void afterTextChanged(Editable s) {

                    }
                }
        );

        //主图
        mainPicList.add(new PicItem(""));//+号
        // The tile is added before the strip is wired, because the "+" and delete handlers read
        // the list's last item.
        initRecyclerView(
                releasepage_mainpicupload_piclist_rl,
                mainPicList,
                releasepage_mainpicupload_picnum_tv
        );
        //详情图
        detailPicList.add(new PicItem(""));//+号
        initRecyclerView(
                releasepage_detailpicupload_piclist_rl,
                detailPicList,
                releasepage_detailpicupload_picnum_tv
        );

        // The picker, the SKU rows and the box listeners are set up here, before the user can tap
        // anything that uses them.
        initOptionPicker();
        initSkuList();//初始化规格列表
        initCheckBtn();//初始化checkbox点击事件

        // Prefills the category chosen last time, stored under GOODSCATEGORY and CATEGORYID;
        // showDetailData sets its own category when editing.
        if (SPStaticUtils.getString("GOODSCATEGORY") != null && !SPStaticUtils.getString("GOODSCATEGORY").isEmpty()) {
            releasepage_commoditycate_tv.setText(SPStaticUtils.getString("GOODSCATEGORY"));
            categoryId = SPStaticUtils.getString("CATEGORYID");
        }

        // Limits the freight field to decimal input, so releaseGoods can parse it with
        // Double.valueOf.
        releasepag_mailnotfree_et.setFilters(new InputFilter[]{new DecimalInputFilter()});

        // ImageCompressor is set up with this context before any picture can be picked and
        // compressed.
        ImageCompressor.init(this);
    }

    /**
     * Calling setChecked inside one listener fires the other box's listener straight away, so a
     * single tap can ripple. For example, checking "free" while "not free" is on unchecks "not
     * free", which clears and hides the freight field, and then checks mail.
     */
    public void initCheckBtn() {

        releasepage_mail_check_cb.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        clearFocus();
                        // Unchecking mail clears both modes; the not-free listener then empties
                        // the freight field and hides it.
                        if (!isChecked) {
                            //邮寄勾上的时候才可勾选方式
                            releasepage_mailfree_cb.setChecked(false);
                            releasepage_mailnotfree_cb.setChecked(false);
                        }
                    }
                }
        );

        releasepage_shopmention_check_cb.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        clearFocus();
                        // While the empty-address prompt is showing, a check is turned back off at
                        // once. The user sees no message, only a log line.
                        if (isChecked && (releasepage_shopaddr_emptyroot_cl.getVisibility() == View.VISIBLE)) {
                            releasepage_shopmention_check_cb.setChecked(false);
                            LogUtils.debug("请先填写自提地址");
                        }
                    }
                }
        );

        releasepage_mailfree_cb.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        clearFocus();
                        // Checking "free" unchecks "not free", forces mail on and sets
                        // mailFreightType to 1. Unchecking "free" leaves mailFreightType as it
                        // was.
                        if (isChecked) {//包邮，不包邮只允许选择包邮和不包邮的其中一个
                            if (releasepage_mailnotfree_cb.isChecked()) {
                                releasepage_mailnotfree_cb.setChecked(false);
                            }
                            releasepage_mail_check_cb.setChecked(true);

                            mailFreightType = 1;//1：包邮   0：不包邮
                        }
                    }
                }
        );

        releasepage_mailnotfree_cb.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        clearFocus();
                        if (isChecked) {

                            // mailFreightType 0 marks not-free; the freight input is shown so an
                            // amount can be typed.
                            mailFreightType = 0;//1：包邮   0：不包邮

                            setMailVisiable(true);//设置不包邮界面显示
                            if (releasepage_mailnotfree_cb.isChecked()) {
                                releasepage_mailfree_cb.setChecked(false);
                            }
                            releasepage_mail_check_cb.setChecked(true);
                        } else {
                            // Unchecking "not free" empties the freight text so no old amount is
                            // kept, and hides the input.
                            releasepag_mailnotfree_et.setText("");
                            setMailVisiable(false);
                        }
                    }
                }
        );
    }

    /**
     * Shows or hides the two arrows and the freight field together, so they never appear apart.
     */
    public void setMailVisiable(boolean visiable) {
        //显示或隐藏运费输入及白边箭头
        releasepage_mailnotfree_arrowfront_tv.setVisibility(visiable ? View.VISIBLE : View.GONE);
        releasepag_mailnotfree_et.setVisibility(visiable ? View.VISIBLE : View.GONE);
        releasepage_mailnotfree_afterarrow_tv.setVisibility(
                visiable ? View.VISIBLE : View.GONE
        );
    }

    @Override public void showLoading() {

        LogUtils.debug("-----开始加载");
        // Only one dialog exists at a time: further calls while one is up do nothing. A freshly
        // created fragment is neither added nor hidden, so it is shown.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance(null);
            if (!loadingDialog.isAdded() && !loadingDialog.isHidden()) {
                loadingDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override public void hideLoading() {

        LogUtils.debug("-------取消加载");
        // Clearing the field after dismissing lets the next showLoading create a fresh dialog.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override public void showMessage(String message) {
        // A null message fails in checkNotNull before any snackbar is shown.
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

    @Override public void showOptionPicker(CategoryListResponse response) {

        // Flattens the response into the parallel lists setPicker needs, so the picker's indices
        // line up with categoryResponse in onOptionsSelect.
        categoryResponse = response;

        // secondChoosesList[i] copies the kids of top entry i. Example: two top entries with 3 and
        // 1 kids give sizes [3, 1].
        for (int i = 0; i < response.getResultData().size(); i++) {
            ArrayList<CategoryListResponse.FirstChoose.SecondChoose> secondChooses = new ArrayList<>();
            secondChooses.addAll(response.getResultData().get(i).getCategoryKids());
            secondChoosesList.add(secondChooses);
        }

        // thirdChoosesList[i][j] holds the kids of second-level entry j under top entry i.
        // Example: [[a, b, c], [d]] for the sizes above when each second-level entry has kids a–c
        // and d.
        for (CategoryListResponse.FirstChoose firstChoose : response.getResultData()) {

            ArrayList<ArrayList<CategoryListResponse.FirstChoose.SecondChoose.ThirdChoose>>
                    eachOneAllThreeChoosesList = new ArrayList<>();

            for (CategoryListResponse.FirstChoose.SecondChoose secondChoose : firstChoose
                    .getCategoryKids()) {

                ArrayList<CategoryListResponse.FirstChoose.SecondChoose.ThirdChoose>
                        eachTwoAllThreeChoosesList = new ArrayList<>();

                for (CategoryListResponse.FirstChoose.SecondChoose.ThirdChoose thirdChoose : secondChoose
                        .getCategoryKids()) {
                    eachTwoAllThreeChoosesList.add(thirdChoose);
                }
                eachOneAllThreeChoosesList.add(eachTwoAllThreeChoosesList);
            }

            thirdChoosesList.add(eachOneAllThreeChoosesList);
        }
        optionPicker.setPicker(response.getResultData(), secondChoosesList, thirdChoosesList);

        // The picker opens as soon as its data is set, which is the first-tap path from
        // onViewClick.
        optionPicker.show();
    }

    private ArrayList<
            ArrayList<
                    CategoryListResponse.
                            FirstChoose.
                            SecondChoose>> secondChoosesList = new ArrayList<>();
    private ArrayList<
            ArrayList<
                    ArrayList<
                            CategoryListResponse.
                                    FirstChoose.
                                    SecondChoose.
                                    ThirdChoose>>> thirdChoosesList = new ArrayList<>();

    /**
     * Starts at -1, is set by the mail boxes' listeners, and is sent unchanged in both requests.
     */
    private int mailFreightType = -1;//-1:没选择包邮  1：包邮   0：不包邮

    @Override public void showShopDetail(ShopDetailResponse.ResultDataBean.DataBean data) {

        // A null detail, or a missing or empty province, city or district, shows the empty prompt,
        // which in turn blocks self-pickup in initCheckBtn.
        if (data == null ||
                data.getProvince() == null || data.getProvince().isEmpty() ||
                data.getCity() == null || data.getCity().isEmpty() ||
                data.getDistrict() == null || data.getDistrict().isEmpty()) {
            releasepage_shopaddr_emptyroot_cl.setVisibility(View.VISIBLE);
            releasepage_shopaddr_root_cl.setVisibility(View.GONE);
        } else {
            releasepage_shopaddr_root_cl.setVisibility(View.VISIBLE);
            releasepage_shopaddr_emptyroot_cl.setVisibility(View.GONE);
            // The contact line is the username, four spaces, then the mobile number.
            releasepage_shopaddr_contacter_tv.setText(
                    data.getUsername() + "    " + data.getMobilePhone()
            );

            releasepage_shopaddr_addrdetail_tv.setText(data.getDetailAddress());
            releasepage_shopaddr_area_tv.setText(
                    data.getProvince() + data.getCity() + data.getDistrict()
            );
        }
    }

    /**
     * mainPath and detailPath hold server paths for the local pictures, or null when
     * uploadRealTime had nothing to send. The edit-mode merge below pairs the n-th path with the
     * n-th local picture in display order.
     */
    @Override public void releaseGoods(List<String> mainPath, List<String> detailPath) {
        // Freight stays 0 unless mail is in use with "not free" checked. Example: "6.5" becomes
        // 6.5 × 100 = 650.0.
        double newFreightPrice = 0l;
        if (deliveryType == 2 || deliveryType == 3) {
            if (releasepage_mailnotfree_cb.isChecked()) {
                newFreightPrice = Double.valueOf(releasepag_mailnotfree_et.getText().toString());
                newFreightPrice *= 100.0;
            }
        }

        // This local list hides the field of the same name; the rows are copied so the scaling
        // below leaves the form's values alone.
        ArrayList<SKUInfo> skuList = new ArrayList<>();
        for (SKUInfo sku : this.skuList) {
            skuList.add(new SKUInfo(sku.getUnitPrice(), sku.getSellingPrice(), sku.getInventory(), sku.getSpecs()));
        }
        for (SKUInfo skuInfo : skuList) {
            // Prices are scaled by 100 on a copy of the rows, so the copy sent holds cent values,
            // e.g. 12.5 becomes 1250.0, while the form keeps yuan for a retry after a failed
            // release.
            skuInfo.setSellingPrice(skuInfo.getSellingPrice() * 100.0);
            // A row with no unit price gets the scaled selling price. Example: selling 12.5 with
            // no unit price becomes 1250.0 for both.
            if (skuInfo.getUnitPrice() == null || skuInfo.getUnitPrice().equals("")) {
                skuInfo.setUnitPrice(skuInfo.getSellingPrice());
            } else {
                skuInfo.setUnitPrice(skuInfo.getUnitPrice() * 100.0);
            }
        }

        //在已发布商品的情况下，把没有更改的服务器路径和新上传的路径按顺序合并
        if (spuId != null) {
            // Walks each list in display order, skipping the tile. Uploaded items keep their
            // server path, and each local item takes the next returned path. Example: [srv1,
            // local1, srv2, local2, tile] with returned [u1, u2] gives [srv1, u1, srv2, u2].
            int mainPosition = 0;
            int detailPosition = 0;

            ArrayList<String> mainPathList = new ArrayList<>();
            for (PicItem item : mainPicList) {
                if (!item.getPath().isEmpty()) {
                    if (item.isUploaded()) {
                        mainPathList.add(item.getPath());
                    } else if (mainPath.size() > mainPosition) {
                        mainPathList.add(mainPath.get(mainPosition));
                        mainPosition++;
                    }
                }
            }

            ArrayList<String> detailPathList = new ArrayList<>();
            for (PicItem item : detailPicList) {
                if (!item.getPath().isEmpty()) {
                    if (item.isUploaded()) {
                        detailPathList.add(item.getPath());
                    } else if (detailPath.size() > detailPosition) {
                        detailPathList.add(detailPath.get(detailPosition));
                        detailPosition++;
                    }
                }
            }
            // The edit request carries the merged lists, so pictures keep their on-screen order;
            // the last two arguments are null.
            mPresenter.editGoods(new GoodsEditRequest(spuId, mainPathList, SPStaticUtils.getLong("SHOPID"), deliveryType, newFreightPrice, mailFreightType, categoryId, skuList, releasepage_commoditydescribe_et.getText().toString(), detailPathList, null, null));
        } else {
            // The add request uses the paths as given.
            mPresenter.addGoods(new GoodsAddRequest(mainPath, SPStaticUtils.getLong("SHOPID"), deliveryType, newFreightPrice, mailFreightType, categoryId, skuList, releasepage_commoditydescribe_et.getText().toString(), detailPath, null, null));
        }
    }

    @Override public void jumpToSuccess(boolean status) {

        // Opens the success page and passes the result flag under UPLOADSTATUS.
        Intent intent = new Intent(this, ReleaseSuccessActivity.class);
        intent.putExtra("UPLOADSTATUS", status);
        startActivity(intent);
    }

    @Subscriber public void netDisconnect(NetDisconnectedMsg msg) {
        // Also closes the loading dialog, so a request cut off by the network does not leave it
        // up.
        showMessage("网络连接断开，请重连");
        hideLoading();
    }

    /**
     * Clears the form for another listing, keeping only the stored category; the sections are
     * reset in form order.
     */
    @Subscriber private void releaseNewGoods(ReleaseNewGoods releaseNewGoods) {

        LogUtils.debug("发布新商品");
        releasepage_commoditydescribe_et.setText("");
        if (SPStaticUtils.getString("GOODSCATEGORY") != null && !SPStaticUtils.getString("GOODSCATEGORY").isEmpty()) {
            releasepage_commoditycate_tv.setText(SPStaticUtils.getString("GOODSCATEGORY"));
            categoryId = SPStaticUtils.getString("CATEGORYID");
        } else {
            // With no stored category the id is cleared, so the category check at release fails
            // until one is picked.
            categoryId = null;
        }

        //清空主图
        mainPicList.clear();
        // Each strip goes back to a lone tile with a count of "0", the same start state initData
        // builds.
        mainPicList.add(new PicItem(""));
        releasepage_mainpicupload_piclist_rl.getAdapter().notifyDataSetChanged();
        releasepage_mainpicupload_picnum_tv.setText("0");

        //清空详情图
        detailPicList.clear();
        detailPicList.add(new PicItem(""));
        releasepage_detailpicupload_piclist_rl.getAdapter().notifyDataSetChanged();
        releasepage_detailpicupload_picnum_tv.setText("0");

        deliveryType = 0;

        //清空邮寄
        releasepage_mailnotfree_cb.setChecked(false);
        // "Not free" was unchecked first, and its listener emptied and hid the freight field.
        // Unchecking mail here then clears the free box through its listener.
        releasepage_mail_check_cb.setChecked(false);
        releasepage_mailfree_cb.setChecked(false);

        //清空自提
        releasepage_shopmention_check_cb.setChecked(false);
        releasepag_mailnotfree_et.setText("");

        //清空规格
        skuList.size();
        skuList.clear();
        // One blank row, matching initSkuList.
        skuList.add(new SKUInfo(null, null, null, null));
        skuAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the form from a loaded listing; server values in cents are shown in yuan, and zero
     * values appear as empty fields.
     */
    @Override public void showDetailData(GoodsDetailResponse goodsDetailResponse) {

        releasepage_commoditydescribe_et.setText(goodsDetailResponse.getResultData().getName());//名称
        categoryId = goodsDetailResponse.getResultData().getCategoryId();//分类ID
        releasepage_commoditycate_tv.setText(goodsDetailResponse.getResultData().getCategoryName());

        //主图
        mainPicList.clear();
        // Server paths are flagged uploaded, so uploadRealTime skips them and the merge in
        // releaseGoods keeps them.
        for (String path : goodsDetailResponse.getResultData().getHeadImageList()) {
            mainPicList.add(new PicItem(path, true));//服务器路径，之前已经上传成功了
        }
        mainPicList.add(new PicItem(""));//+号
        releasepage_mainpicupload_piclist_rl.getAdapter().notifyDataSetChanged();

        // The tile was just appended, so the label shows the server picture count. Example: four
        // paths give size 5 and a label of 4.
        if (!(mainPicList.get(mainPicList.size() - 1).getPath().equals(""))) {
            releasepage_mainpicupload_picnum_tv.setText(String.valueOf(mainPicList.size()));
        } else {
            releasepage_mainpicupload_picnum_tv.setText(String.valueOf(mainPicList.size() - 1));
        }

        //详情图
        detailPicList.clear();
        for (String path : goodsDetailResponse.getResultData().getDetailImageList()) {
            detailPicList.add(new PicItem(path, true));//服务器路径，之前已经上传成功了
        }
        detailPicList.add(new PicItem(""));//+号
        releasepage_detailpicupload_piclist_rl.getAdapter().notifyDataSetChanged();

        if (!(detailPicList.get(detailPicList.size() - 1).getPath().equals(""))) {
            releasepage_detailpicupload_picnum_tv.setText(String.valueOf(detailPicList.size()));
        } else {
            releasepage_detailpicupload_picnum_tv.setText(String.valueOf(detailPicList.size() - 1));
        }

        //交易方式
        deliveryType = goodsDetailResponse.getResultData().getDeliveryType();

        // Values other than 1, 2 and 3 leave the boxes as they are.
        if (deliveryType == 1) {//店铺自提
            releasepage_shopmention_check_cb.setChecked(true);
            releasepage_mail_check_cb.setChecked(false);
        } else if (deliveryType == 2) {//使用物流
            releasepage_mail_check_cb.setChecked(true);
            releasepage_shopmention_check_cb.setChecked(false);

            // Freight above zero means not free; it is shown in yuan, e.g. 650 / 100 = 6.5, passed
            // to NumberUtils.formatNumber. Checking "not free" also runs its listener:
            // mailFreightType becomes 0, the input shows and mail is checked.
            if (goodsDetailResponse.getResultData().getFreight() > 0) {//不包邮
                releasepage_mailnotfree_cb.setChecked(true);
                releasepage_mailfree_cb.setChecked(false);
                //转分单位为元
                releasepag_mailnotfree_et.setText(
                        NumberUtils.formatNumber(
                                goodsDetailResponse.getResultData().getFreight() / Double.valueOf("100")
                        )
                );
            } else {//包邮
                // Checking "free" runs its listener, which sets mailFreightType to 1.
                releasepage_mailfree_cb.setChecked(true);
                releasepage_mailnotfree_cb.setChecked(false);
            }
        } else if (deliveryType == 3) {//既自提又物流
            releasepage_shopmention_check_cb.setChecked(true);
            releasepage_mail_check_cb.setChecked(true);

            // Same freight handling as for mail alone, with self-pickup also checked.
            if (goodsDetailResponse.getResultData().getFreight() > 0) {//不包邮
                releasepage_mailnotfree_cb.setChecked(true);
                releasepage_mailfree_cb.setChecked(false);
                //转分单位为元
                releasepag_mailnotfree_et.setText(
                        NumberUtils.formatNumber(
                                goodsDetailResponse.getResultData().getFreight() / Double.valueOf("100")
                        )
                );
            } else {//包邮
                releasepage_mailfree_cb.setChecked(true);
                releasepage_mailnotfree_cb.setChecked(false);
            }
        }

        //规格列表
        skuList.clear();
        // Prices go from cents to yuan and zero becomes null, e.g. selling 1250 becomes 12.5 and
        // inventory 0 becomes null, so release will ask for it. The spec is the first spec entry's
        // value.
        for (GoodsDetailResponse.ResultDataBean.SkuListBean skuListBean : goodsDetailResponse
                .getResultData()
                .getSkuList()) {
            skuList.add(
                    new SKUInfo(
                            skuListBean.getUnitPrice() == 0 ? null : skuListBean.getUnitPrice() /
                                    100.0,
                            skuListBean.getSellingPrice() == 0 ? null : skuListBean.getSellingPrice() /
                                    100.0,
                            skuListBean.getInventory() == 0 ? null : skuListBean.getInventory(),
                            skuListBean.getSpecList().get(0).getSpecValue()
                    )
            );
        }
        // One refresh after all rows are rebuilt.
        skuAdapter.notifyDataSetChanged();
    }

    @Override protected void onRestart() {
        super.onRestart();

        // Reloads the shop detail only after a trip to the address web page.
        if (shopAddrJumped) {
            mPresenter.requestShopDetail(new ShopDetailRequest(SPStaticUtils.getLong("SHOPID")));
        }
    }

    /**
     * Turns each picture that has a local path and is not yet uploaded into a multipart part,
     * keeping main and detail apart.
     */
    public void uploadRealTime(ArrayList<PicItem> mainPics, ArrayList<PicItem> detailPics) {

        //只上传尚未上传到服务器的本地图片
        ArrayList<MultipartBody.Part> mainParts = new ArrayList<>();
        ArrayList<MultipartBody.Part> detailParts = new ArrayList<>();

        for (PicItem mainPic : mainPics) {
            // Skips the tile, which has an empty path, and server pictures loaded by
            // showDetailData.
            if (mainPic != null && !mainPic.getPath().isEmpty() && !mainPic.isUploaded()) {
                LogUtils.debug("文件路径" + mainPic.getPath());
                // Each part uses the form field "file", the file's own name and a fixed image/png
                // media type, whatever the picture's real format.
                File file = new File(mainPic.getPath());
                // 创建 RequestBody，用于封装 构建RequestBody
                RequestBody requestFile = RequestBody.create(
                        MediaType.parse("image/png"), file
                );
                // 创建 MultipartBody.Part
                MultipartBody.Part part = MultipartBody.Part.createFormData(
                        "file", file.getName(), requestFile
                );
                mainParts.add(part);
            }
        }

        for (PicItem detailPic : detailPics) {
            if (detailPic != null && !detailPic.getPath().isEmpty() && !detailPic.isUploaded()) {
                LogUtils.debug("文件路径" + detailPic.getPath());
                File file = new File(detailPic.getPath());
                // 创建 RequestBody，用于封装 构建RequestBody
                RequestBody requestFile = RequestBody.create(
                        MediaType.parse("image/png"), file
                );
                // 创建 MultipartBody.Part
                MultipartBody.Part part = MultipartBody.Part.createFormData(
                        "file", file.getName(), requestFile
                );
                detailParts.add(part);
            }
        }
        // With no local picture, the release goes straight to releaseGoods with null lists. In the
        // edit branch these are read only for pictures that are not uploaded.
        if (mainParts.size() <= 0 && detailParts.size() <= 0) {//没照片
            showLoading();

            releaseGoods(null, null);
        } else {
            // The two part lists are passed separately, matching releaseGoods, which takes
            // separate main and detail path lists.
            mPresenter.uploadPictures(new GetSignalUploadRequest(600), mainParts, detailParts);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending picker timer or compression, so none of them call back into this
        // activity's views after it is destroyed.
        disposables.dispose();
    }
}
