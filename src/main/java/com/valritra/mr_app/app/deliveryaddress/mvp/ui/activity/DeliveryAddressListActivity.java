/*
 * Shows delivery areas in a list and lets the user add, edit, delete or pick one, reloading the
 * list when told to. initData binds the adapter to the shared deliveryAreas list and asks the
 * presenter for the areas. The presenter answers through showList, which rewrites that same list
 * in place and notifies the adapter. Picking an area posts it on the default EventBus and closes
 * the page. A refresh event or refreshList sets the refreshing flag before reloading, so an empty
 * answer does not open the editor again.
 */
package com.valritra.mr_app.app.deliveryaddress.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.valritra.mr_app.app.adapter.DeliveryAreaAdapter;
import com.valritra.mr_app.app.deliveryaddress.di.DeliveryAddressListComponentImpl;
import com.valritra.mr_app.app.deliveryaddress.mvp.contract.DeliveryAddressListContract;
import com.valritra.mr_app.app.deliveryaddress.mvp.presenter.DeliveryAddressListPresenter;
import com.valritra.mr_app.app.dialogfragment.LoadingDialogFragment;
import com.valritra.mr_app.app.eventmsg.RefreshDeliveryList;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.ui.activity.SetaDeliveryAddressActivity;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeliveryAreaListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DeleteDeliveryRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DeliveryAreaListRequest;
import com.orange.android.app.R;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import common.log.LogUtils;

//送货区域列表
public class DeliveryAddressListActivity extends BaseActivity<DeliveryAddressListPresenter> implements DeliveryAddressListContract.View {

    @BindView(R.id.delivertyaddress_addresslist_rv)
    RecyclerView delivertyaddress_addresslist_rv;

    private DeliveryAreaAdapter adapter;

    private LoadingDialogFragment loadingDialog;//加载框

    /**
     * Shared with the adapter by reference: showList changes it in place and every row click reads
     * it by position, so it must stay the same instance.
     */
    public ArrayList<DeliveryAreaListResponse.DeliveryAreaData.DeliveryArea> deliveryAreas = new ArrayList<>();//送货区域列表

    /**
     * Set by a refresh broadcast or the reload after a delete and never reset here, so after any
     * refresh an empty result no longer opens the editor on its own.
     */
    private boolean refreshing = false;//正在刷新列表, 若返回内容为空不做自动显示编辑页面操作


    /**
     * Handles the add button and the back area. A new template is titled after the current count:
     * with 2 areas shown it opens the editor with "模板3", with none "模板1".
     */
    @OnClick({R.id.deliveryaddress_addmode_tv, R.id.deliveryaddress_titleback_rl})
    public void onViewClick(View v) {

        if (v.getId() == R.id.deliveryaddress_addmode_tv) {
            //新增模板
            Intent intent = new Intent(this, SetaDeliveryAddressActivity.class);
            if (deliveryAreas.size() > 0) {
                intent.putExtra("DELIVERYMODE_TITLE", "模板" + (deliveryAreas.size() + 1));
            } else {
                intent.putExtra("DELIVERYMODE_TITLE", "模板" + 1);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.deliveryaddress_titleback_rl) {

            finish();
        }

    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the page's component from the app component and this view; injection fills
        // mPresenter, which initData and the click handlers call.
        DeliveryAddressListComponentImpl
                .builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_delivery_address_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        delivertyaddress_addresslist_rv.setHasFixedSize(true);
        delivertyaddress_addresslist_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds deliveryAreas itself, so the rows show whatever that list contains
        // after a notify.
        adapter = new DeliveryAreaAdapter(R.layout.item_deliveryarea, deliveryAreas);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

                // Position indexes deliveryAreas directly, so the list must match what the adapter
                // displays when the click arrives.
                if (view.getId() == R.id.deliveryitem_delete_tv) {//删除

                    // Only the area id goes to the presenter; no rows are removed here.
                    DeliveryAddressListActivity.this.mPresenter.requestDeleteDelivery(new DeleteDeliveryRequest(deliveryAreas.get(position).getId()));
                } else if (view.getId() == R.id.deliveryitem_edit_tv) {//编辑

                    // Unlike the add path, editing also sends the clicked area's content and id
                    // along with its title.
                    Intent intent = new Intent(DeliveryAddressListActivity.this, SetaDeliveryAddressActivity.class);
                    intent.putExtra("DELIVERYMODE_TITLE", deliveryAreas.get(position).getDeliveryAreaTitle());
                    intent.putExtra("DELIVERYMODE_CONTENT", deliveryAreas.get(position).getDeliveryArea());
                    intent.putExtra("DELIVERYMODE_ID", deliveryAreas.get(position).getId());
                    startActivity(intent);
                } else if (view.getId() == R.id.deliveryitem_root_cl) {//item
                    // Tapping the row itself hands the whole area object to subscribers of that
                    // type on the default EventBus, then closes this page.
                    EventBus.getDefault().post(deliveryAreas.get(position));
                    finish();
                }
            }
        });

        delivertyaddress_addresslist_rv.setAdapter(adapter);

        // This load runs with refreshing still false, so an empty answer opens the editor.
        mPresenter.requestDeliveryAreaList(new DeliveryAreaListRequest());
    }

    @Override
    public void showLoading() {
        LogUtils.debug("-----开始加载");

        // A dialog is created and shown only while none is held, so repeated calls do not stack
        // dialogs; hideLoading clears the field so the next call builds a new one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance(null);
            if (!loadingDialog.isAdded() && !loadingDialog.isHidden()) {

                loadingDialog.showNow(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void hideLoading() {
        LogUtils.debug("-------取消加载");

        // Dismissing with state loss allowed avoids an exception if loading ends after the
        // activity saved its state.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    public void killMyself() {

        finish();
    }

    /**
     * The response itself must be non-null; only its data and list are null-checked.
     */
    @Override
    public void showList(DeliveryAreaListResponse deliveryAreaListResponse) {

        // A non-empty list replaces the shown rows; a null result, null list or empty list clears
        // them (the last area may just have been deleted).
        if (deliveryAreaListResponse.getResultData() != null && deliveryAreaListResponse.getResultData().getDeliveryAreaList() != null && deliveryAreaListResponse.getResultData().getDeliveryAreaList().size() != 0) {

            int oldSize = deliveryAreas.size();

            adapter.removeAllFooterView();

            //主动移除旧数据
            if (oldSize > 0) {
                // Example: 3 old rows and 2 new ones give notifyItemRangeRemoved(0, 3), then the 2
                // are added and the whole list is redrawn.
                deliveryAreas.clear();
                adapter.notifyItemRangeRemoved(0, oldSize);
            }

            //添加新数据
            deliveryAreas.addAll(deliveryAreaListResponse.getResultData().getDeliveryAreaList());

            adapter.notifyDataSetChanged();
        } else {
            deliveryAreas.clear();
            adapter.notifyDataSetChanged();
            // A load made before any refresh reaches here with refreshing false, so an empty first
            // result opens the editor for "模板1".
            if (!refreshing) {//刷新列表除外

                Intent intent = new Intent(this, SetaDeliveryAddressActivity.class);
                intent.putExtra("DELIVERYMODE_TITLE", "模板1");
                startActivity(intent);
            }

        }
    }

    @Subscriber//刷新该页 EventBus广播实现
    public void refreshDeliveryList(RefreshDeliveryList deliveryList) {

        // A null event, or one whose isRefresh is false, is ignored.
        if (deliveryList != null) {
            if (deliveryList.isRefresh()) {
                refreshing = true;
                mPresenter.requestDeliveryAreaList(new DeliveryAreaListRequest());
            }
        }
    }

    @Override
    public void refreshList() {

        // Same reload as the event path, reached through the view contract.
        refreshing = true;
        mPresenter.requestDeliveryAreaList(new DeliveryAreaListRequest());
    }
}
