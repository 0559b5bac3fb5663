/*
 * Shows search results for a scanned barcode and lets the user upload a photo instead. The mode
 * field picks one of two paths. In barcode mode, loading, parsing and task callbacks go to the
 * product list base class. In photo mode, loadData uploads a compressed JPEG, and the callbacks
 * read a CategoryRequest result and show a toast. Every photo-mode outcome sets mode back to
 * barcode, and each displayed result is recorded in the scan history database.
 */
package com.syvotor.mj.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.ex.lib.LogUtil;
import com.ex.lib.asyncImage.ImageUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.binding.ImagePicker;
import com.syvotor.mj.binding.MediaStorage;
import com.syvotor.mj.cache.ScanHistoryDatabase;
import com.syvotor.mj.home.list.ProductGroupListFragment;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.ProductDetail.ProductDetailField;
import com.syvotor.mj.model.ProductDetailHolder;
import com.syvotor.mj.model.ScanRecord;
import com.syvotor.mj.model.ScanRecord.ScanRecordField;
import com.syvotor.mj.parser.ApiResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

/**
 * 扫描结果列表
 *
 */
public class ScanResultFragment extends ProductGroupListFragment {
    private final int MODE_BARCODE = 1;
    private final int MODE_PHOTO = 2;
    /**
     * Task codes passed to executeRequest; the mode field, not these codes, decides how responses
     * are handled.
     */
    private final int STATE_BARCODE = 1;
    private final int STATE_PHOTO = 2;
    private int mode = MODE_BARCODE;

    private String barcode;
    private String photoPath;

    private View notFoundView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_result;
    }

    @Override
    public void startLoad() {
        // The barcode comes from the "barcode" extra of the hosting activity's intent. It is used
        // for the search, for the history record and, when nothing is found, as the record title.
        barcode = getActivityIntent().getStringExtra("barcode");
    }

    @Override
    public void stopLoad() {
        getPageHelper().hide();
    }

    @Override
    public void prepareViews() {
        super.prepareViews();

        notFoundView = findView(R.id.scan_result_layout_not_found);
    }

    @Override
    public void prepareData() {
        super.prepareData();

        // The photo link is bound here, and onClick handles it by opening the image source picker.
        bindClick(R.id.scan_result_tv_photo);
    }

    @Override
    protected void loadData() {
        if(mode == MODE_BARCODE)
            executeRequest(STATE_BARCODE, ApiRequests.searchBarcode(barcode));
        else
            uploadPhoto(photoPath);
    }

    @Override
    public Object parseResponse(int taskCode, String bodyString) {
        Object response;
        if(mode == MODE_BARCODE)
            response = super.parseResponse(taskCode, bodyString);
        else{
            response = new CategoryRequest();
            // A JSON error is only logged; the CategoryRequest is still returned.
            try {
                ApiResponseParser.checkResponse(bodyString, (CategoryRequest)response);
            } catch (JSONException e) {
                LogUtil.logThrowable(tag, e);
            }
        }
        return response;
    }

    @Override
    public void onTaskResponse(int taskCode, Object response) {
        if(mode == MODE_BARCODE){
            super.onTaskResponse(taskCode, response);
            return;
        }

        hideLoading();
        // Back to barcode mode before reporting, so later refreshes search the barcode again.
        mode = MODE_BARCODE;

        CategoryRequest r = (CategoryRequest) response;
        if(r.isSuccess())
            showToast("上传成功");
        else
            showToast(r.getMessage());
    }

    @Override
    public void onTaskComplete(int what, int failedCode) {
        if(mode == MODE_BARCODE){
            super.onTaskComplete(what, failedCode);
            return;
        }

        // In photo mode this callback resets the mode and shows the upload-failed toast, whatever
        // failedCode holds.
        mode = MODE_BARCODE;
        showToast("上传失败");
    }

    @Override
    public void onTaskFailed(int what) {
        if(mode == MODE_BARCODE){
            super.onTaskFailed(what);
            return;
        }

        mode = MODE_BARCODE;
        showToast("上传失败");
    }

    @Override
    public void displayData() {
        super.displayData();

        List<ProductDetailHolder> items = getItems();
        if(items == null || items.isEmpty()){
            // An empty or missing result still records the scan, titled by the barcode itself, and
            // then swaps the list for the not-found view.
            saveScanHistory((ProductDetail) null);
            goneView(listView);
            showView(notFoundView);
        }else
            saveScanHistory(items.get(0).getDetail());
    }

    private void saveScanHistory(ProductDetail roughDetail) {
        ScanRecord r = new ScanRecord();
        // Title and picture come from the product when one was found; otherwise the title falls
        // back to the barcode and the picture to an empty string.
        if(roughDetail != null){
            r.setValue(ScanRecordField.product_title,
                    (Object) roughDetail.getString(ProductDetailField.product_title));
            r.setValue(ScanRecordField.product_pic,
                    (Object) roughDetail.getString(ProductDetailField.product_pic));
        }else{
            r.setValue(ScanRecordField.product_title, (Object) barcode);
            r.setValue(ScanRecordField.product_pic, (Object) "");
        }
        r.setValue(ScanRecordField.barcode, (Object) barcode);
        r.setValue(ScanRecordField.dateline, Long.valueOf(System.currentTimeMillis()));

        ScanHistoryDatabase db = ScanHistoryDatabase.getInstance();
        // Deleting by this barcode before inserting leaves one fresh record per barcode, stamped
        // with the current time.
        db.deleteByBarcode(r.getString(ScanRecordField.barcode));
        db.insertScan(r);

        // 只保留最近的扫描记录，超出时删掉最旧的一条
        List<ScanRecord> items = db.loadScans();
        int count = items.size();
        // Example: with 31 records after the insert, the one at index 30, the end of the loaded
        // list, is removed; at most one record goes per scan.
        if(count > 30){
            db.deleteByBarcode(items.get(count - 1).getString(ScanRecordField.barcode));
        }

        db.setModified(true);
    }

    private boolean uploadPhoto(String path) {
        try {
            Bitmap bmp = ImageUtils.decodeBitmap(path, 1024000);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is compressed to JPEG at quality 60 on Android's 0–100 scale, and the
            // bytes become the upload request.
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);

            executeRequest(STATE_PHOTO, ApiRequests.uploadFile(baos.toByteArray()));
            baos.close();

        } catch (IOException e) {
            LogUtil.logThrowable(tag, e);
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // A fresh output path is made on each tap; case 2 in onActivityResult uploads from this
        // same path without reading the result intent.
        photoPath = MediaStorage.newPhotographPath();
        ImagePicker.showImageSourceDialog(this, photoPath, 2, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK upload nothing and leave the mode in barcode.
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
            case 1:
                // Request code 1 returns the image as a Uri in the result intent, so the path is
                // taken from it; a Uri with no path uploads nothing.
                photoPath = ImagePicker.getPathFromUri(data.getData());
                if (photoPath == null) {
                    break;
                }
                // mode moves to MODE_PHOTO here; it goes back to barcode once the upload result
                // arrives.
                mode = MODE_PHOTO;
                startRefresh();
                break;
            case 2:
                // Same as case 1, but the photo is the one at the path onClick created.
                mode = MODE_PHOTO;
                startRefresh();
                break;
            default:
                break;
            }
        }
    }
}
