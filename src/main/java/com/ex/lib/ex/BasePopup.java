/*
 * Base class for popups. It inflates a subclass layout into a PopupWindow and can show a full-size
 * dark mask window along with it. It runs HTTP tasks through an ActionManager created on first
 * use, passing itself as the callback. Construction builds the mask, then the popup, then runs
 * startLoad, prepareViews, prepareData and resetLoad in that order. Dismissal cancels every task,
 * hides the mask when it is in use and forwards to an optional listener. Several callback methods
 * are empty defaults for subclasses to override.
 */
package com.ex.lib.ex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.net.http.ActionManager;
import com.app.http.task.HttpTask;
import com.ex.lib.ex.callback.ListCallback;
import com.ex.lib.ex.callback.LoadCallback;
import com.ex.lib.ex.callback.ViewVisibility;
import com.ex.lib.layout.AutoLayout;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.ViewHelper;

/**
 * 弹出窗口的封装
 */
public abstract class BasePopup implements PopupWindow.OnDismissListener, ListCallback, LoadCallback, ViewVisibility {
	protected static final int MATCH_PARENT = -1;
	protected static final int WRAP_CONTENT = -2;
	protected final String TAG = getClass().getSimpleName();
	/**
	 * Full opacity for the mask's alpha channel; setMaskAlpha scales it by a factor from 0 to 1.
	 */
	private final int maxAlpha = 255;
	/**
	 * 弹出框容器
	 */
	private PopupWindow popupWindow;
	/**
	 * 遮罩层容器
	 */
	private PopupWindow maskWindow;
	/**
	 * 异步线程管理器
	 */
	private ActionManager taskManager = null;
	private PopupWindow.OnDismissListener dismissListener;
	/**
	 * 当前上下文对象
	 */
	private Context context;
	/**
	 * 当前活动视图容器
	 */
	private View contentView;
	/**
	 * 是否使用遮罩层
	 */
	private boolean useMask = false;

	public BasePopup(Context context) {
        this.context = context;
        // initPopup calls abstract and overridable methods, so these run before subclass
        // constructors and field initializers. Subclass fields still hold their default values
        // inside them.
        initPopup();
    }
	
	/**
	 * 初始化弹出对象
	 */
	private void initPopup() {
		// The mask is created first, so setMaskAlpha works straight after construction even if the
		// mask is never shown.
		initMask();
		popupWindow = new PopupWindow(context);
		// Here getLayoutId returns the popup's layout resource ID.
		contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(getPopupWidth());
		popupWindow.setHeight(getPopupHeight());
		// Starts with no background; setTransparentBackground swaps in a transparent drawable.
		popupWindow.setBackgroundDrawable(null);
		
		// The load hooks run only after the content view is attached, so subclasses can use
		// findViewById inside prepareViews.
		startLoad();
		prepareViews();
		prepareData();
		resetLoad();
		// Registered on the popup itself, so every dismissal passes through onDismiss here.
		// Outside listeners go through setOnDismissListener and do not replace this one.
		popupWindow.setOnDismissListener(this);
	}
	
	/**
	 * 获取弹出框的布局
	 * @return 布局ID
	 */
	@Override
	public abstract int getLayoutId();

	@Override
	public final void stopLoad() {
		
	}

	/**
	 * 重置加载
	 */
	@Override
	public void resetLoad() {
		// hasMore defaults to true, so the inflated layout goes through AutoLayout.autoLayoutView
		// unless a subclass returns false.
		if (hasMore()) {
			AutoLayout.autoLayoutView(contentView);
		}
	}

	/**
	 * 是否加载更多
	 */
	@Override
	public boolean hasMore() {
		return true;
	}
	
	/**
	 * 获取对应控件
	 */
	public View findViewById(int id) {
		return contentView.findViewById(id);
	}
	
	public void setTransparentBackground(boolean isTransparent) {
		// Outside touch and focus follow the same flag as the background.
		setOutsideTouchable(isTransparent);
		setFocusable(isTransparent);
		if(isTransparent) {
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		} else {
			popupWindow.setBackgroundDrawable(null);
		}
	}
	
	/**
	 * 设置遮罩层透明度（0~1，1为不透明）
	 */
	public void setMaskAlpha(float alpha) {
		// Example: alpha 0.5 gives (int)(255 * 0.5) = 127, a half-transparent black. The caller
		// must keep alpha between 0 and 1, because nothing here clamps it.
		int color = Color.argb((int)(maxAlpha * alpha), 0, 0, 0);
		maskWindow.setBackgroundDrawable(new ColorDrawable(color));
	}
	
	/**
	 * 是否使用遮罩层
	 */
	public void setUseMask(boolean useMask) {
		// Read by the show, update and dismiss paths, so set it before showing the popup.
		this.useMask = useMask;
	}
	
	/**
	 * 获取弹出框宽
	 */
	public abstract int getPopupWidth();
	
	/**
	 * 获取弹出框高
	 */
	public abstract int getPopupHeight();
	
	/**
	 * 异步开始后的处理
	 */
	@Override
	public void onTaskStart(int viewID) {
		
	}

	/**
	 * 获取传递过来的数据
	 * @return 返回需要的key值
	 */
	@Override
	public Object parseResponse(int viewID, String key) {
		return null;
	}
	
	/**
	 * 获取对应对象
	 */
	@Override
	public boolean shouldHandleResult(int viewId, Object obj) {
		return false;
	}

	/**
	 * 设置对应对象
	 */
	@Override
	public void onTaskResponse(int viewID, Object obj) {
		
	}

	@Override
	public void onTaskComplete(int viewID, int progress) {

	}

	@Override
	public void onTaskFailed(int viewID) {

	}

	/**
	 * 显示View
	 */
	@Override
	public void showView(View view) {
		LayoutUtils.showView(view);
	}
	
	/**
	 * 隐藏View
	 */
	@Override
	public void hideView(View view) {
		LayoutUtils.hideView(view);
	}
	
	@Override
	public void goneView(View view) {
		LayoutUtils.goneView(view);
	}

	@Override
	public void startActivity2(Class<?> nextCls) {
		
	}

	@Override
	public void startActivityForResult2(Class<?> nextCls, int requestCode) {
		
	}

	/**
	 * 开启异步线程
	 * @param taskId 任务id
	 * @param task 任务
	 * @return 是否异步启动
	 */
	@Override
	public boolean executeRequest(int taskId, HttpTask task) {
		// The manager is created on the first request and dropped on dismiss, so a popup reused
		// after dismissal gets a new manager.
		if(taskManager == null) {
			taskManager = new ActionManager();
		}
		return taskManager.execute(taskId, task, this);
	}

	/**
	 * 获取对应id的任务是否在执行
	 */
	@Override
	public boolean isItemEnabled(int taskId) {
		// No manager means no task has been started since construction or since the last dismiss.
		return taskManager == null ? false : taskManager.isRunning(taskId);
	}

	/**
	 * 取消对应id的任务
	 */
	@Override
	public void removeItem(int taskId) {
		if(taskManager != null) {
			taskManager.cancel(taskId);
		}
	}

	/**
	 * 将正在执行的任务清空
	 */
	@Override
	public void clearItems() {
		if(taskManager != null) {
			taskManager.cancelAll();
		}
	}

	protected Context getContext() {
		return context;
	}
	
	/**
	 * 获取布局加载器
	 */
	protected LayoutInflater getInflater() {
		return LayoutInflater.from(context);
	}
	
	/**
	 * 弹出框消失的时候清空对应对象
	 */
	@Override
	public void onDismiss() {
		clearItems();
		// cancelAll runs first, then the manager is released; the next executeRequest creates a
		// new one.
		taskManager = null;
		// The mask is dismissed only when useMask is set, matching the show methods, which show it
		// only in that case.
		if(useMask && maskWindow != null) {
			maskWindow.dismiss();
		}
		
		if(dismissListener != null) {
			dismissListener.onDismiss();
		}
	}
	
	public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}
	
	public void setPopupWidth(int width) {
		popupWindow.setWidth(width);
	}
	
	public void setPopupHeight(int height) {
		popupWindow.setHeight(height);
	}
	
	public void setOutsideTouchable(boolean isTouchable) {
		popupWindow.setOutsideTouchable(isTouchable);
	}
	
	public void setFocusable(boolean isFocus) {
		popupWindow.setFocusable(isFocus);
	}
	
	public void setTouchable(boolean isTouchable) {
		popupWindow.setTouchable(isTouchable);
	}
	
	public boolean isPopupShowing() {
		return popupWindow.isShowing();
	}
	
	public View getPopupContentView() {
		return popupWindow.getContentView();
	}
	
	public void dismissPopup() {
		popupWindow.dismiss();
	}
	
	public void showAsDropDown(View anchor) {
		if(useMask) {
			maskWindow.showAsDropDown(anchor);
		}
		popupWindow.showAsDropDown(anchor);
	}
	
	public void showAsDropDownWithOffset(View anchor, int xOff, int yOff) {
		if(useMask) {
			maskWindow.showAsDropDown(anchor, xOff, yOff);
		}
		popupWindow.showAsDropDown(anchor, xOff, yOff);
	}
	
	public void updatePopup(View anchor, int xOff, int yOff, int width, int height) {
		if(useMask) {
			// The mask keeps its own width and height; only its anchor and offsets follow the
			// popup.
			maskWindow.update(anchor, xOff, yOff, maskWindow.getWidth(), maskWindow.getHeight());
		}
		popupWindow.update(anchor, xOff, yOff, width, height);
	}
	
	/**
	 * 弹出框登场的时候，界面后面蒙上遮罩层
	 */
	private void initMask() {
		if(maskWindow == null) {
			maskWindow = new PopupWindow(context);
			maskWindow.setContentView(ViewHelper.createMaskView(1));
			maskWindow.setHeight(MATCH_PARENT);
			maskWindow.setWidth(MATCH_PARENT);
			// Neither focusable nor touchable, so the mask takes no input.
			maskWindow.setFocusable(false);
			maskWindow.setTouchable(false);
		}
	}
}
