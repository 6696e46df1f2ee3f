/*
 * Lets the user pick a three-level goods category from a bottom sheet, then posts the choice on
 * the default EventBus. The category tree arrives in the arguments as a CategoryListResponse. One
 * shared list, categories, holds whichever level is on screen, and the int level decides what a
 * row tap does. Row taps move down from level 1 to 2 to 3, storing each chosen position and name,
 * and a tap at level 3 posts the id with a "first/second/third" path and dismisses. Taps on the
 * three header texts refill the list from the stored positions to jump back to that level.
 */
package com.valritra.mr_app.app.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valritra.mr_app.app.adapter.CategoryAdapter;
import com.valritra.mr_app.app.utils.DebounceGuard;
import com.valritra.mr_app.app.utils.DensityUtil;
import com.valritra.mr_app.mvp.model.api.modulebean.CateGoryInfo;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.CategoryListResponse;
import com.orange.android.app.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.simple.eventbus.EventBus;

//商品分类选择
public class GoodsCategoryDialogFragment extends DialogFragment {
    /**
     * Shows the rows of the level currently selected; it is bound in onCreateView and cleared
     * again by unbind in onDestroyView.
     */
    @BindView(R.id.goodscategory_catelist_rv)
    RecyclerView goodscategory_catelist_rv;//分类列表
    /**
     * The three header texts each show the chosen name or a prompt, and tapping one jumps back to
     * its level through handleViewClick.
     */
    @BindView(R.id.goodscategory_first_tv)
    TextView goodscategory_first_tv;//一级分类
    @BindView(R.id.goodscategory_second_tv)
    TextView goodscategory_second_tv;//二级分类
    @BindView(R.id.goodscategory_thirds_tv)
    TextView goodscategory_thirds_tv;//三级分类

    private Unbinder unbinder;
    /**
     * Creates the fragment with args, which onCreateView reads for CATEGORYDATA (the tree) and
     * CURRENTCATE (a preselected path).
     */
    public static synchronized GoodsCategoryDialogFragment newInstance(Bundle args) {
        GoodsCategoryDialogFragment fragment = new GoodsCategoryDialogFragment();
        instanceRef = new WeakReference<>(fragment);
        fragment.setArguments(args);
        return fragment;
    }
    private static WeakReference<GoodsCategoryDialogFragment> instanceRef;
    private Activity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity or this cast throws; the stored activity is used for the
        // dp conversion and for the list's layout manager.
        activity = (Activity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 底部
        // Bottom sheet at full width, with its height from DensityUtil.dp2px(activity, 490). lp is
        // the window's own attribute object, so setAttributes below keeps the size set here.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(activity, 490.0F));
        dialogWindow.setAttributes(lp);
    }
    /**
     * Only created when CATEGORYDATA is present; every later list update goes through it.
     */
    private CategoryAdapter adapter;
    /**
     * Which level the list shows: 1 is the first level, 2 the children of firstIndex, 3 the
     * children of secondIndex under firstIndex; row taps and header taps both change it.
     */
    private int level=1;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private ArrayList<CateGoryInfo> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_goodscategory, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.photographPopWindow_anim_style;
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉屏幕标题
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without CATEGORYDATA nothing is set up: no adapter is created and the list stays
            // empty.
            if (bundle.getSerializable("CATEGORYDATA") != null) {
                categoryResponse = (CategoryListResponse) bundle.getSerializable("CATEGORYDATA");
                // A preselected path restores all three levels; without one the list starts at the
                // first level.
                if (bundle.getString("CURRENTCATE") != null) {
                    String allcates = bundle.getString("CURRENTCATE");
                    //如果当前有选择
                    String[] cates = allcates.split("/");
                    // Only a path of exactly three parts is restored: "Food/Fruit/Apple" splits
                    // into 3, while "Food/Fruit" gives 2, so nothing is added and the list stays
                    // empty at level 1.
                    if (cates.length == 3) {
                        goodscategory_first_tv.setTextColor(getResources().getColor(R.color.describe_title_color));
                        goodscategory_first_tv.setText(cates[0]);
                        firstCategory = cates[0];
                        // Finds the position by name and takes the first match; if no name
                        // matches, firstIndex keeps its current value, which is 0 on a new
                        // fragment.
                        for (int i = 0; i < categoryResponse.getResultData().size(); i++) {
                            if (categoryResponse.getResultData().get(i).getCategoryName().equals(firstCategory)) {
                                firstIndex = i;
                                break;
                            }
                        }
                        goodscategory_second_tv.setTextColor(getResources().getColor(R.color.describe_title_color));
                        goodscategory_second_tv.setText(cates[1]);
                        secondCategory = cates[1];
                        // The same search among the children of firstIndex, so it relies on the
                        // first search having found the right position.
                        for (int i = 0; i < categoryResponse.getResultData().get(firstIndex).getCategoryKids().size(); i++) {
                            if (categoryResponse.getResultData().get(firstIndex).getCategoryKids().get(i).getCategoryName().equals(secondCategory)) {
                                secondIndex = i;
                                break;
                            }
                        }
                        goodscategory_thirds_tv.setTextColor(getResources().getColor(R.color.describe_title_color));
                        thirdCategory = cates[2];
                        goodscategory_thirds_tv.setText(cates[2]);
                        for (int i = 0; i < categoryResponse.getResultData().get(firstIndex).getCategoryKids().get(secondIndex).getCategoryKids().size(); i++) {
                            if (categoryResponse.getResultData().get(firstIndex).getCategoryKids().get(secondIndex).getCategoryKids().get(i).getCategoryName().equals(thirdCategory)) {
                                thirdIndex = i;
                                break;
                            }
                        }
                        // The restored list shows the third-level siblings of the chosen item, so
                        // the next row tap posts a result.
                        level = 3;
                        //填充third为category
                        for (CategoryListResponse.FirstChoose.SecondChoose.ThirdChoose thirdChoose : categoryResponse.getResultData().get(firstIndex).getCategoryKids().get(secondIndex).getCategoryKids()) {
                            categories.add(new CateGoryInfo(thirdChoose.getCategoryId(),thirdChoose.getCategoryName()));
                        }

                    }
                } else {
                    for (CategoryListResponse.FirstChoose oneChoose : categoryResponse.getResultData()) {
                        categories.add(new CateGoryInfo(oneChoose.getCategoryId(),oneChoose.getCategoryName()));
                    }
                }
                goodscategory_catelist_rv.setHasFixedSize(true);
                goodscategory_catelist_rv.setLayoutManager(new LinearLayoutManager(activity));
                // The adapter gets the categories list itself, so later clear and add calls change
                // what it shows.
                adapter = new CategoryAdapter(R.layout.layout_categoryitem, categories, null);
                // Highlights the restored third-level name; on a fresh start nothing is
                // preselected.
                if (level == 3 && thirdCategory!=null) {
                    adapter.setSelectedCategory(thirdCategory);
                }
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // At level 1, i is the position in the first-level list, which matches
                        // getResultData because the list was filled in that order.
                        if (level == 1) {
                            //选择的一级分类
                            firstIndex = i;
                            secondIndex = 0;//二级分类随一级重选
                            level=2;
                            firstCategory = adapter.getItem(i).getCategoryName();
                            goodscategory_first_tv.setTextColor(getResources().getColor(R.color.describe_title_color));
                            goodscategory_first_tv.setText(firstCategory);
                            //重置二级分类
                            goodscategory_second_tv.setTextColor(getResources().getColor(R.color.bg_tabline_color));
                            goodscategory_second_tv.setText("请选择二级分类");
                            //重置三级分类
                            goodscategory_thirds_tv.setText("");
                            //清空并获取二级分类数据
                            int needSize = categories.size();
                            // The old size is read before clearing so the removal notice covers
                            // every old row; the full refresh after refilling then announces the
                            // new rows.
                            categories.clear();
                            adapter.notifyItemRangeRemoved(0,needSize);
                            // Lists the children of the tapped first-level item; for example,
                            // tapping position 2 lists getResultData().get(2).getCategoryKids().
                            for (CategoryListResponse.FirstChoose.SecondChoose sChoose : categoryResponse.getResultData().get(i).getCategoryKids()) {
                                categories.add(new CateGoryInfo(sChoose.getCategoryId(),sChoose.getCategoryName()));
                            }
                            adapter.notifyDataSetChanged();
                        } else if (level == 2) {
                            //选择的二级分类
                            secondIndex=i;
                            // At level 2, i is a position among the children of firstIndex, and it
                            // is stored as secondIndex above.
                            level=3;
                            //替换二级分类
                            secondCategory = adapter.getItem(i).getCategoryName();
                            goodscategory_second_tv.setTextColor(getResources().getColor(R.color.describe_title_color));
                            goodscategory_second_tv.setText(secondCategory);
                            //重置三级分类
                            goodscategory_thirds_tv.setTextColor(getResources().getColor(R.color.bg_tabline_color));
                            goodscategory_thirds_tv.setText("请选择三级分类");
                            //清空并获取三级分类数据
                            int needSize = categories.size();
                            categories.clear();
                            adapter.notifyItemRangeRemoved(0,needSize);
                            // Here i, not secondIndex, picks the second-level item; both hold the
                            // same value at this point.
                            for (CategoryListResponse.FirstChoose.SecondChoose.ThirdChoose tChoose : categoryResponse.getResultData().get(firstIndex).getCategoryKids().get(i).getCategoryKids()) {
                                categories.add(new CateGoryInfo(tChoose.getCategoryId(),tChoose.getCategoryName()));
                            }
                            adapter.notifyDataSetChanged();
                        } else if(level==3) {
                            // 3 选择的第三级别
                            //发送数据
                            CategoryListResponse.FirstChoose first = categoryResponse.getResultData().get(firstIndex);
                            // The id comes from the tapped row, and the path is built from the
                            // stored positions plus the row name. For example, first "Food",
                            // second "Fruit" and row "Apple" give "Food/Fruit/Apple". Subscribers
                            // receive it on the default EventBus before the dialog closes.
                            EventBus.getDefault().post(new CateGoryInfo(adapter.getItem(i).getCategoryId(),first.getCategoryName()+"/"+first.getCategoryKids().get(secondIndex).getCategoryName()+"/"+adapter.getItem(i).getCategoryName()));
                            //关闭弹框
                            dismiss();
                        }
                    }
                });
                goodscategory_catelist_rv.setAdapter(adapter);
            }
        }
        return view;
    }

    /**
     * Positions of the chosen first- and second-level items in categoryResponse; header taps
     * rebuild lists from them, so they must stay in step with the names below.
     */
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    /**
     * Chosen names, shown in the headers and passed to setSelectedCategory when a header tap
     * returns to that level; null until chosen or restored.
     */
    private String firstCategory,secondCategory,thirdCategory;
    /**
     * Category tree from the CATEGORYDATA argument; it is only assigned in onCreateView.
     */
    private CategoryListResponse categoryResponse;



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; unbind throws if it is run a second time.
        unbinder.unbind();
    }

    /**
     * Static description of the onViewClick execution, built once in the static block and reused
     * for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("GoodsCategoryDialogFragment.java", GoodsCategoryDialogFragment.class);
        clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onViewClick", "com.valritra.mr_app.app.dialogfragment.GoodsCategoryDialogFragment", "android.view.View", "v", "", "void"), 217);
    }


    public ClickTarget aspectHolder = null;

    public interface ClickTarget {

    }


    // AspectJ-woven click: the handler only runs when DebounceGuard allows it
    @OnClick({R.id.goodscategory_first_tv, R.id.goodscategory_second_tv, R.id.goodscategory_cancle_im, R.id.goodscategory_thirds_tv})
    public void onViewClick(View v) {

        // Builds a join point for this call, with this as both this and target and v as the
        // argument; the same object is passed on, cast as ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        checkClickAspect(this, v, joinPoint, DebounceGuard.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs the handler only when DebounceGuard.isAllowed agrees; a click it rejects is dropped
     * with no other effect.
     */
    private static final void checkClickAspect(GoodsCategoryDialogFragment target, View view, JoinPoint joinPoint, DebounceGuard debounceGuard, ProceedingJoinPoint proceedingJoinPoint) {
        if (DebounceGuard.isAllowed(debounceGuard)) {
            handleViewClick(target, view, proceedingJoinPoint);
        }
    }

    /**
     * Static, so it reaches the dialog's state through target; each header case rebuilds the list
     * for its level from the stored positions.
     */
    private static final void handleViewClick(GoodsCategoryDialogFragment target, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.goodscategory_first_tv: //一级分类说明
                //设置当前分类为一级
                target.level = 1;
                //移除所有数据
                int needSize = target.categories.size();
                // Same clear-then-notify order as in the row listener; the full first-level list
                // is rebuilt and firstCategory is highlighted.
                target.categories.clear();
                target.adapter.notifyItemRangeRemoved(0,needSize);
                //填充first为category
                for (CategoryListResponse.FirstChoose oneChoose : target.categoryResponse.getResultData()) {
                    target.categories.add(new CateGoryInfo(oneChoose.getCategoryId(),oneChoose.getCategoryName()));
                }
                //更改选中的
                target.adapter.setSelectedCategory(target.firstCategory);
                target.adapter.notifyDataSetChanged();
                break;
            case R.id.goodscategory_second_tv: //二级分类按钮
                // Lists the children of firstIndex; before any first-level choice firstIndex is 0,
                // so the first item's children are shown.
                target.level = 2;
                //移除所有数据
                int needSize1 = target.categories.size();
                target.categories.clear();
                target.adapter.notifyItemRangeRemoved(0,needSize1);
                //填充second为category
                for (CategoryListResponse.FirstChoose.SecondChoose sChoose : target.categoryResponse.getResultData().get(target.firstIndex).getCategoryKids()) {
                    target.categories.add(new CateGoryInfo(sChoose.getCategoryId(),sChoose.getCategoryName()));
                }
                //更改选中的
                target.adapter.setSelectedCategory(target.secondCategory);
                target.adapter.notifyDataSetChanged();
                break;
            case R.id.goodscategory_thirds_tv://三级分类按钮
                // Uses both stored positions: firstIndex 0 and secondIndex 1 list
                // getResultData().get(0).getCategoryKids().get(1).getCategoryKids().
                target.level=3;
                //移除所有数据
                int needSize2 = target.categories.size();
                target.categories.clear();
                target.adapter.notifyItemRangeRemoved(0,needSize2);
                //填充third为category
                for (CategoryListResponse.FirstChoose.SecondChoose.ThirdChoose tChoose : target.categoryResponse.getResultData().get(target.firstIndex).getCategoryKids().get(target.secondIndex).getCategoryKids()) {
                    target.categories.add(new CateGoryInfo(tChoose.getCategoryId(),tChoose.getCategoryName()));
                }
                //更改选中的
                target.adapter.setSelectedCategory(target.thirdCategory);
                target.adapter.notifyDataSetChanged();
                break;
            case R.id.goodscategory_cancle_im: //取消按钮
                // Closes the dialog without posting anything.
                target.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dialog the way DialogFragment.show does, but commits with commitAllowingStateLoss,
     * so a call after the host saved its state does not throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Both private flags are set by reflection so the fragment's state matches what the
            // standard show sets; if a lookup fails the stack trace is printed and the transaction
            // still runs.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
