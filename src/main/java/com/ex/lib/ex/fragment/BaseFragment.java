/*
 * Base fragment that wraps the subclass layout in a StateLayout and drives a fixed setup order:
 * setupPage runs startLoad, stopLoad, prepareViews, prepareData and resetLoad, then marks the page
 * loaded. With isLazyLoad true, setup waits until the fragment is visible, reached from either
 * onCreateView or setUserVisibleHint, and the loaded flag keeps it from running twice. HTTP tasks
 * go through a lazily created ActionManager with this fragment as callback. A single loading
 * dialog follows the ELoading state and cancels all tasks when cancelled.
 */
package com.ex.lib.ex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.net.http.ActionManager;
import com.app.http.task.HttpTask;
import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;
import com.ex.lib.ResourceIds;
import com.ex.lib.ex.ActionBar;
import com.ex.lib.ex.StateLayout;
import com.ex.lib.ex.callback.BackPressListener;
import com.ex.lib.ex.callback.ListCallback;
import com.ex.lib.ex.callback.LoadCallback;
import com.ex.lib.ex.callback.LayoutHelper;
import com.ex.lib.ex.callback.ViewVisibility;
import com.ex.lib.ex.dialog.BaseDialog;
import com.ex.lib.ex.instance.LoadingDialog;
import com.ex.lib.layout.AutoLayout;
import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.util.StringUtils;
import com.ex.lib.util.SystemInfo;
import com.ex.lib.view.LayoutUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, LayoutHelper, ListCallback, LoadCallback, ViewVisibility,BackPressListener {
    protected final String tag = getClass().getSimpleName();
    private BaseDialog loadingDialog;
    private boolean loaded = false;
    private StateLayout pageLayout;
    /**
     * Created on the first executeRequest and set back to null in onDestroy. The task query and
     * cancel methods treat null as no tasks.
     */
    private ActionManager httpTasks = null;

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lazy pages build the layout once and set up here only when already visible, leaving the
        // later case to setUserVisibleHint. Non-lazy pages rebuild the layout and rerun setup on
        // every onCreateView.
        if(isLazyLoad()){
            if(pageLayout==null){
                initLayout();
            }
            if(getUserVisibleHint() && !loaded){
                setupPage();
            }
        }else{
            initLayout();
            setupPage();
        }
        // pageLayout is non-null here in both branches; the fragment itself becomes the layout's
        // retry listener.
        setPageListener(this);
        return pageLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initLayout needs the activity to build the StateLayout, so a hint that arrives while
        // detached sets nothing up.
        if (this.isLazyLoad() && isVisibleToUser && getActivity() != null) {
            if (pageLayout == null) {
                initLayout();
                setupPage();
            } else if(!loaded){
                setupPage();
            }
        }

        // onVisible and onInvisible run on every hint change, lazy or not, after any setup above.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }

    private void initLayout() {
        pageLayout = new StateLayout(getActivity());
        pageLayout.setContentLayout(getLayoutId());
    }

    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * prepareViews runs before prepareData, so views such as the list exist before adapters and
     * listeners are attached. loaded is set last, so a failure partway leaves it false.
     */
    private void setupPage() {
        startLoad();
        stopLoad();
        prepareViews();
        prepareData();
        resetLoad();
        loaded = true;
    }

    @Override
    public void resetLoad() {
        // hasMore is true by default, so the whole page layout is auto-fitted unless a subclass
        // overrides it.
        if (hasMore()) {
            autoFitAll(pageLayout);
        }
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    protected LayoutInflater getInflater() {
        return getActivity().getLayoutInflater();
    }

    @Override
    public boolean executeRequest(int index, HttpTask task) {
        // A request is refused, returning false, once the fragment is being removed or its
        // activity is null or finishing.
        if (isRemoving() || isActivityGone()) {
            return false;
        }
        if (httpTasks == null) {
            httpTasks = new ActionManager();
        }
        // The index identifies the task for later isItemEnabled and removeItem calls, and this
        // fragment receives its callbacks.
        return httpTasks.execute(index, task, this);
    }

    @Override
    public boolean isItemEnabled(int taskId) {
        // Reports whether the task with this id is running; with no manager yet it reports false.
        return httpTasks == null ? false : httpTasks.isRunning(taskId);
    }

    @Override
    public void removeItem(int taskId) {
        if (httpTasks == null) {
            return;
        }
        httpTasks.cancel(taskId);
    }

    @Override
    public void clearItems() {
        if(httpTasks!=null)
            httpTasks.cancelAll();
    }

    @Override
    public void onTaskStart(int id) {
    }

    @Override
    public Object parseResponse(int id, String content) {
        return null;
    }

    @Override
    public boolean shouldHandleResult(int id, Object content) {
        return false;
    }

    @Override
    public void onTaskResponse(int id, Object content) {

    }

    @Override
    public void onTaskComplete(int id, int status) {

    }

    @Override
    public void onTaskFailed(int id) {

    }

    protected ActionBar getPageHelper() {
        return pageLayout.getHeader();
    }

    /**
     * 设置页面展示状态
     *
     * @param viewState
     */
    protected void setPageState(StateLayout.ViewState viewState) {
        // The loading dialog follows the state: it is shown for ELoading and dismissed for every
        // other state, before the layout switches.
        if(viewState==StateLayout.ViewState.ELoading){
            showLoading();
        }else{
            hideLoading();
        }
        pageLayout.setState(viewState);
    }

    protected boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!LogUtil.isEnabled())
            com.umeng.a.f.b(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!LogUtil.isEnabled())
            com.umeng.a.f.a(tag);
    }

    /**
     * Searches only inside pageLayout, which is null until initLayout has run.
     */
    protected View findView(int id) {
        return pageLayout.findViewById(id);
    }

    @Override
    public void showView(View v) {
        LayoutUtils.show(v);
    }

    @Override
    public void hideView(View v) {
        LayoutUtils.hide(v);
    }

    @Override
    public void goneView(View v) {
        LayoutUtils.gone(v);
    }

    @Override
    public void startActivity2(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    @Override
    public void startActivityForResult2(Class<?> activityClass,int requestCode) {
        startActivityForResult(new Intent(getActivity(), activityClass),requestCode);
    }

    protected void showToast(String message) {
        // Empty messages are skipped. The toast from AppEx is reused, so a new message replaces
        // the text of one already showing.
        if (!StringUtils.isEmpty((CharSequence) message)) {
            AppEx.getToast().setText(message);
            AppEx.getToast().show();
        }
    }

    protected void showToastRes(int messageResId) {
        // A resource id of 0 is treated as no message.
        if (0 != messageResId) {
            AppEx.getToast().setText(messageResId);
            AppEx.getToast().show();
        }
    }

    @Override
    public int dpToPixel(float p) {
        return ScaleUtil.toPx(p, getActivity());
    }

    @Override
    public void fitRelateParams(View view) {
        AutoLayout.autoLayoutRelative(view);
    }

    @Override
    public void fitLinerParams(View view) {
        AutoLayout.autoLayoutLinear(view);
    }

    @Override
    public void setSize(View view, int width, int height) {
        AutoLayout.setAbsolutePosition(view, width, height);
    }

    @Override
    public void setTextStyle(TextView textView) {
        AutoLayout.autoScaleText(textView);
    }

    @Override
    public void autoFitAll(View view) {
        AutoLayout.autoLayoutView(view);
    }

    protected void setPageColor(int color) {
        pageLayout.setBackgroundColor(color);
    }

    protected void setPageBackground(int color) {
        pageLayout.setBackgroundResource(color);
    }
    @Override
    public void onDestroy() {
        // Cancels outstanding tasks after super. A later executeRequest would build a fresh manager.
        super.onDestroy();
        // The dialog is dismissed too, so it does not stay on screen after the fragment is
        // destroyed.
        hideLoading();
        clearItems();
        httpTasks = null;
    }

    protected Intent getActivityIntent() {
        return getActivity().getIntent();
    }

    protected StateLayout getPageLayout() {
        return pageLayout;
    }

    protected boolean isLoaded() {
        return loaded;
    }

    /**
     * Any BackPressListener can be set here, not only this fragment.
     */
    protected void setPageListener(BackPressListener pageListener) {
        pageLayout.setRetryListener(pageListener);
    }

    protected StateLayout.ViewState getPageState() {
        return pageLayout.getState();
    }

    @Override
    public void onClick(View v) {

    }

    protected void bindClick(int id) {
        View v=findView(id);
        if(v!=null){
            v.setOnClickListener(this);
        }
    }

    @Override
    public boolean onBackPressed2() {
        // Offline it shows the network toast and returns true. Online it returns false, which
        // BasePullFragment uses to start a refresh.
        if(!SystemInfo.isNetworkAvailable()){
            showToastRes(ResourceIds.Tags.network_unavailable);
            return true;
        }
        return false;
    }

    protected BaseDialog createLoader(){
        BaseDialog dialog=new LoadingDialog(getActivity());
        // Cancelling the dialog runs TaskCancelListener, which cancels every pending task through
        // clearItems.
        dialog.setOnCancelListener(new TaskCancelListener(this));
        return dialog;
    }

    /**
     * 展示默认的加载框
     */
    protected void showLoading() {
        // The dialog is built once per fragment and then reused.
        if(loadingDialog==null){
            loadingDialog=createLoader();
        }
        loadingDialog.show();
    }

    /**
     * 隐藏默认的加载框
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
