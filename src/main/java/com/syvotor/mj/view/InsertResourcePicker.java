/*
 * Drives the insert-resource panel of an activity. The picture tab opens a source dialog that
 * leads to the album or the camera, and the product tab opens a product picker. Results come back
 * only through onActivityResult, which the host activity must forward. It then shows the resource
 * layout and either refreshes the picture grid or inflates and binds a product card. The picture
 * list in picPaths is shared with PicItemClickListener, which deletes entries and rebuilds the
 * grid.
 */
package com.syvotor.mj.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ex.lib.layout.AutoLayout;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.util.MessageUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.InsertProductActivity;
import com.syvotor.mj.activity.PhotoAlbumActivity;
import com.syvotor.mj.adapter.PicturesAdapter;
import com.syvotor.mj.holder.module.ProductModuleHolder;
import com.syvotor.mj.binding.ImagePicker;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.binding.MediaStorage;
import com.syvotor.mj.dialog.SelectPicSourceDialog;
import com.syvotor.mj.model.ProductDetail;

import java.util.ArrayList;

/**
 * 选择图片资料
 * 
 * 
 */
public class InsertResourcePicker implements android.view.View.OnClickListener, SelectPicSourceDialog.PicSourceListener {
    /**
     * 添加图片标记
     */
    public static final String ADD_MARKER = "add";
    /**
     * These request codes tell results apart in onActivityResult, so they must differ from each
     * other.
     */
    private final int requestAlbum = 1001;
    private final int requestCamera = 1002;
    private final int requestProduct = 1003;

    private Activity activity;
    /**
     * 图片列表选择
     */
    private GridView picGridView;
    /**
     * 拍照的图片路径
     */
    private String cameraPath;
    /**
     * 布局根视图
     */
    private View rootView;
    /**
     * 资料布局容器
     */
    private View resourceLayout;
    /**
     * 图片Adapater
     */
    PicturesAdapter picAdapter;
    /**
     * 选择的图片路径
     */
    ArrayList<String> picPaths;
    /**
     * 插入商品
     */
    private ProductDetail insertedProduct;
    /**
     * 商品布局容器
     */
    private LinearLayout productLayout;
    /**
     * 插入商品Tab
     */
    private View productTab;
    /**
     * 插入图片Tab
     */
    View picTab;

    /**
     * Views are looked up in rootView right away, so it must already contain the panel's views.
     */
    public InsertResourcePicker(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Order matters: the adapter must exist before bindListeners sets it on the grid, and the
        // views must be found before listeners are attached.
        initData();
        findViews();
        bindListeners();
    }

    private void initData() {
        picAdapter = new PicturesAdapter();
        picPaths = new ArrayList<String>();
    }

    private void findViews() {
        resourceLayout = findView(R.id.insert_resource_layout);
        picGridView = (GridView)findView(R.id.insert_resource_gv_pics);
        picTab = findView(R.id.insert_resourse_tab_pic);
        productTab = findView(R.id.insert_resourse_tab_product);
        productLayout = (LinearLayout)findView(R.id.insert_resource_layout_product);
    }

    private void bindListeners() {
        productTab.setOnClickListener(this);
        picTab.setOnClickListener(this);
        // The item listener reaches back into this picker's picPaths and picAdapter.
        picAdapter.setItemClickListener(new PicItemClickListener(this));
        picGridView.setAdapter(picAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.insert_resourse_tab_pic:// 插入图片
            // The count is checked before the dialog opens, so neither the album nor the camera
            // starts when the list is full.
            if (picPaths.size() >= 9) { // 最多只能添加9张图片
                MessageUtils.show("最多只能添加9张图片");
                return;
            }

            SelectPicSourceDialog dialog = new SelectPicSourceDialog(activity);
            dialog.setListener(this);
            dialog.show();
            break;
        case R.id.insert_resourse_tab_product:// 插入商品
            Intent intent = new Intent(activity, InsertProductActivity.class);
            activity.startActivityForResult(intent, requestProduct);
            break;
        }
    }

    @Override
    public void onAlbumSelected() {
        // 启动相册，同时带上已经选择的图片路径
        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        // The album receives the current paths, and the list it returns under the same key
        // replaces picPaths in onActivityResult.
        intent.putExtra("selcet_pic_paths", picPaths);
        activity.startActivityForResult(intent, requestAlbum);
    }

    @Override
    public void onPhotographSelected() {
        // 启动拍照
        cameraPath = MediaStorage.newPhotographPath();
        ImagePicker.captureImage(activity, cameraPath, requestCamera);
    }

    /**
     * 处理选择图片、商品的结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored and leave the panel unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case requestAlbum: // 相册
            case requestCamera: {
                LayoutUtils.show(resourceLayout);

                // A camera shot appends one path, while an album result replaces the whole list
                // with the one sent back.
                if (requestCode == requestCamera) {
                    picPaths.add(cameraPath);
                } else {
                    picPaths = (ArrayList)data.getSerializableExtra("selcet_pic_paths");
                }

                // The adapter gets a copy, so the add marker never enters picPaths. With 3 paths
                // the grid shows 3 pictures and one add cell; with 9 it shows no add cell.
                ArrayList<String> items = new ArrayList<String>();
                items.addAll(picPaths);

                if (picPaths.size() < 9) { // 最多只能添加9张图片,添加标记用以区分添加、删除
                    items.add(ADD_MARKER);
                }

                picAdapter.setItems(items);
                LayoutUtils.setVisible(picGridView);
                picAdapter.notifyDataSetChanged();

                break;
            }
            case requestProduct: { // 插入商品
                LayoutUtils.show(resourceLayout);
                // Each product result inflates another card and appends it, so repeated picks
                // stack cards while insertedProduct holds only the latest one.
                insertedProduct = (ProductDetail)data.getSerializableExtra("insert_product");
                View itemView = LayoutInflater.from(activity).inflate(R.layout.moduel_product_style3, null);
                ProductModuleHolder holder = new ProductModuleHolder(itemView);
                ItemBinder.bindProductItem(insertedProduct, holder, true);

                AutoLayout.autoLayoutView(itemView);
                productLayout.addView(itemView);
                LayoutUtils.setVisible(productLayout);
                break;
            }
            default:
                break;
            }
        }
    }

    private View findView(int viewId) {
        return rootView.findViewById(viewId);
    }

    /**
     * 获取选中的商品
     */
    public ProductDetail getInsertedProduct() {
        return insertedProduct;
    }

    /**
     * 获取图片路径
     */
    public ArrayList<String> getPicPaths() {
        // Returns the live list, and after an album result it is a different object than before.
        return picPaths;
    }

}
