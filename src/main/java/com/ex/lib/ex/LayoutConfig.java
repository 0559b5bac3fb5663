/*
 * Holds process-wide layout settings in static fields: page background, status bar padding,
 * full-screen flag, scroll style, and the classes used for the failed view and the list header and
 * footer. The nested LayoutAttrs holds the state screens' images, texts and margins, plus the
 * title bar's sizes and colours. StateLayout reads these while building its views, so later
 * changes do not reach layouts already built. Every field starts at 0, null or a fixed enum value
 * until a setter runs.
 */
package com.ex.lib.ex;

import android.annotation.TargetApi;
import android.os.Build;

import com.ex.lib.AppEx;
import com.ex.lib.util.CanvasCompat;
import com.ex.lib.view.listview.pull.base.BaseListFooter;
import com.ex.lib.view.listview.pull.base.BaseListHeader;

/***
 * 布局全局设置配置类
 */
public class LayoutConfig {
	/**
	 * 滚动条显示方式
	 * @explain 是否是偏移式/翻页式
	 */
	public static enum ScrollType {
		/**
		 * 是否是偏移式
		 */
		offset,
		/**
		 * 是否是翻页式
		 */
		page
	}
	
	/**
	 * Defaults to the offset style.
	 */
	private static ScrollType scrollType = ScrollType.offset;
	/**
	 * Null makes StateLayout fall back to DefaultFailedView. A class set here needs a constructor
	 * taking a single Context, which StateLayout calls reflectively.
	 */
	private static Class<? extends FailedViewEx> failedViewClass = null;
	/**
	 * 头部加载更多组件
	 */
	private static Class<? extends BaseListHeader> headerClass = null;
	/**
	 * 尾部加载更多组件
	 */
	private static Class<? extends BaseListFooter> footerClass = null;
	/**
	 * 主体背景色
	 */
	private static int backgroundColor = 0;
	/**
	 * 主体背景图片资源
	 */
	private static int backgroundRes = 0;
	/**
	 * 是否沉浸式状态标
	 */
	private static boolean statusBarPadding = false;
	/**
	 * 是否全屏
	 */
	private static boolean fullScreen = false;
	
	public static ScrollType getScrollType() {
		return scrollType;
	}
	public static void setScrollType(ScrollType scrollType) {
		LayoutConfig.scrollType = scrollType;
	}
	public static Class<? extends FailedViewEx> getFailedViewClass() {
		return failedViewClass;
	}
	public static void setFailedViewClass(Class<? extends FailedViewEx> failedViewClass) {
		LayoutConfig.failedViewClass = failedViewClass;
	}
	public static void setHeaderClass(Class<? extends BaseListHeader> headerClass) {
		LayoutConfig.headerClass = headerClass;
	}
	public static Class<? extends BaseListHeader> getHeaderClass() {
		return headerClass;
	}
	public static Class<? extends BaseListFooter> getFooterClass() {
		return footerClass;
	}
	public static void setFooterClass(Class<? extends BaseListFooter> footerClass) {
		LayoutConfig.footerClass = footerClass;
	}
	/**
	 * Zero counts as unset: StateLayout applies this colour only when it is nonzero and no
	 * background resource is set.
	 */
	public static int getBackgroundColor() {
		return backgroundColor;
	}
	public static void setBackgroundColor(int backgroundColor) {
		LayoutConfig.backgroundColor = backgroundColor;
	}
	/**
	 * In StateLayout a nonzero resource here takes precedence over the background colour.
	 */
	public static int getBackgroundRes() {
		return backgroundRes;
	}
	public static void setBackgroundRes(int backgroundRes) {
		LayoutConfig.backgroundRes = backgroundRes;
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setStatusBarPadding(boolean statusBarPadding) {
		LayoutConfig.statusBarPadding = statusBarPadding;
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean isStatusBarPadding() {
		// Below KitKat this always reports false whatever was set, so no status bar height is
		// added there.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? statusBarPadding : false;
	}
	public static boolean isFullScreen() {
		return fullScreen;
	}
	public static void setFullScreen(boolean fullScreen) {
		LayoutConfig.fullScreen = fullScreen;
	}

	/**
	 * 布局配置属性自定义（错误/加载/空的布局属性）
	 */
	public static class LayoutAttrs {
		/**
		 * 空状态的图片
		 **/
		private static int emptyImageRes = 0;
		/**
		 * 错误状态的图片
		 **/
		private static int errorImageRes = 0;
		/**
		 * 加载状态的图片
		 */
		private static int loadingImageRes = 0;
		/**
		 * 空的文本资源
		 */
		private static int emptyTextRes = 0;
		/**
		 * 错误的文本资源
		 */
		private static int errorTextRes = 0;
		/**
		 * 加载的文本资源
		 */
		private static int loadingTextRes = 0;
		/**
		 * 空按钮显示文本资源
		 */
		private static int emptyButtonTextRes = 0;
		/**
		 * 错误按钮显示文本资源
		 */
		private static int errorButtonTextRes = 0;
		/**
		 * 加载的顶部偏移距离
		 */
		private static int loadingMarginTop = 0;
		/**
		 * 空的顶部偏移距离
		 */
		private static int emptyMarginTop = 0;
		/**
		 * 错误的顶部偏移距离
		 */
		private static int errorMarginTop = 0;
		/**
		 * loading动画布局
		 */
		private static int loadingAnimRes = 0;

		/**
		 * 自定义空布局
		 */
		private static int emptyViewRes = 0;
		/**
		 * 布局方式
		 */
		private static StateLayout.LayoutMode layoutMode = StateLayout.LayoutMode.ELinear;
		
		public static void setEmptyImageRes(int emptyImageRes) {
			LayoutAttrs.emptyImageRes = emptyImageRes;
		}
		public static int getEmptyImageRes() {
			return emptyImageRes;
		}
		public static int getErrorImageRes() {
			return errorImageRes;
		}
		public static void setErrorImageRes(int errorImageRes) {
			LayoutAttrs.errorImageRes = errorImageRes;
		}
		public static void setLoadingImageRes(int loadingImageRes) {
			LayoutAttrs.loadingImageRes = loadingImageRes;
		}
		public static int getLoadingImageRes() {
			return loadingImageRes;
		}
		public static void setEmptyTextRes(int emptyTextRes) {
			LayoutAttrs.emptyTextRes = emptyTextRes;
		}
		public static int getEmptyTextRes() {
			return emptyTextRes;
		}
		public static int getErrorTextRes() {
			return errorTextRes;
		}
		public static void setErrorTextRes(int errorTextRes) {
			LayoutAttrs.errorTextRes = errorTextRes;
		}
		public static int getLoadingTextRes() {
			return loadingTextRes;
		}
		public static void setLoadingTextRes(int loadingTextRes) {
			LayoutAttrs.loadingTextRes = loadingTextRes;
		}
	
		public static int getEmptyButtonTextRes() {
			return emptyButtonTextRes;
		}
		public static void setEmptyButtonTextRes(int emptyButtonTextRes) {
			LayoutAttrs.emptyButtonTextRes = emptyButtonTextRes;
		}
		public static int getErrorButtonTextRes() {
			return errorButtonTextRes;
		}
		public static void setErrorButtonTextRes(int errorButtonTextRes) {
			LayoutAttrs.errorButtonTextRes = errorButtonTextRes;
		}
		public static int getLoadingMarginTop() {
			return loadingMarginTop;
		}
		public static int getEmptyMarginTop() {
			return emptyMarginTop;
		}
		public static void setEmptyMarginTop(int emptyMarginTop) {
			LayoutAttrs.emptyMarginTop = emptyMarginTop;
		}
		public static void setLoadingMarginTop(int loadingMarginTop) {
			LayoutAttrs.loadingMarginTop = loadingMarginTop;
		}
	
		public static void setErrorMarginTop(int errorMarginTop) {
			LayoutAttrs.errorMarginTop = errorMarginTop;
		}
		public static int getErrorMarginTop() {
			return errorMarginTop;
		}
		public static void setLoadingAnimRes(int loadingAnimRes) {
			LayoutAttrs.loadingAnimRes = loadingAnimRes;
		}
		public static int getLoadingAnimRes() {
			return loadingAnimRes;
		}
		public static void setEmptyViewRes(int emptyViewRes) {
			LayoutAttrs.emptyViewRes = emptyViewRes;
		}
		public static int getEmptyViewRes() {
			return emptyViewRes;
		}
		/**
		 * ELinear places StateLayout's content, loading and failed views below the header. Any
		 * other mode inserts them underneath the header in the same area.
		 */
		public static StateLayout.LayoutMode getLayoutMode() {
			return layoutMode;
		}
		public static void setLayoutMode(StateLayout.LayoutMode layoutMode) {
			LayoutAttrs.layoutMode = layoutMode;
		}

		/**
		 * Title bar: row height in dp, text sizes in dp, colours as colour values. 0 means not
		 * set, and ActionBar then keeps the platform default.
		 */
		private static int titleBarHeight = 0;
		private static int titleTextSize = 0;
		private static int captionTextSize = 0;
		private static int subtitleTextSize = 0;
		private static int bodyTextSize = 0;
		private static int iconSize = 0;
		private static int titleBarBgColor = 0;
		private static int titleTextColor = 0;
		private static int clickBgColor = 0;
		private static int titleBarBgRes = 0;
		private static int iconPadding = 0;
		private static int textPadding = 0;
		/**
		 * Defaults to EAbove.
		 */
		private static PopupList.Position popupPosition = PopupList.Position.EAbove;

		public static void setTitleBarHeight(int titleBarHeight) {
			LayoutAttrs.titleBarHeight = titleBarHeight;
		}

		/**
		 * Returns the raw dp value, not pixels. StateLayout uses it only to test whether a height
		 * is set, then sizes the header with getHeaderHeight.
		 */
		public static int getRowHeight() {
			return titleBarHeight;
		}

		/**
		 * The title bar's height in pixels, for the blank headers that keep list rows clear of it.
		 */
		public static int getHeaderHeight() {
			// Converted on every call rather than cached, using the application context from
			// AppEx.
			return CanvasCompat.dpToPx(titleBarHeight, AppEx.getAppContext());
		}

		public static int getTitleHeight() {
			// Same pixel value as getHeaderHeight.
			return getHeaderHeight();
		}

		public static void setTitleTextSize(int titleTextSize) {
			LayoutAttrs.titleTextSize = titleTextSize;
		}

		/**
		 * Returns the value stored by setTitleTextSize.
		 */
		public static int getCenterTextSize() {
			return titleTextSize;
		}

		public static void setCaptionTextSize(int captionTextSize) {
			LayoutAttrs.captionTextSize = captionTextSize;
		}

		/**
		 * Returns the value stored by setCaptionTextSize.
		 */
		public static int getRightTextSize() {
			return captionTextSize;
		}

		public static void setSubtitleTextSize(int subtitleTextSize) {
			LayoutAttrs.subtitleTextSize = subtitleTextSize;
		}

		public static void setBodyTextSize(int bodyTextSize) {
			LayoutAttrs.bodyTextSize = bodyTextSize;
		}

		/**
		 * Returns the value stored by setBodyTextSize.
		 */
		public static int getTextSize() {
			return bodyTextSize;
		}

		public static void setIconSize(int iconSize) {
			LayoutAttrs.iconSize = iconSize;
		}

		public static int getIconSize() {
			return iconSize;
		}

		public static void setTitleBarBgColor(int titleBarBgColor) {
			LayoutAttrs.titleBarBgColor = titleBarBgColor;
		}

		/**
		 * Title bar colour set by setTitleBarBgColor. It is distinct from the outer
		 * LayoutConfig.getBackgroundColor, which holds the page background.
		 */
		public static int getBackgroundColor() {
			return titleBarBgColor;
		}

		/**
		 * Title bar background resource, separate from the outer LayoutConfig.getBackgroundRes.
		 */
		public static int getBackgroundRes() {
			return titleBarBgRes;
		}

		public static void setTitleTextColor(int titleTextColor) {
			LayoutAttrs.titleTextColor = titleTextColor;
		}

		/**
		 * Returns the colour stored by setTitleTextColor.
		 */
		public static int getTextColor() {
			return titleTextColor;
		}

		public static void setClickBgColor(int clickBgColor) {
			LayoutAttrs.clickBgColor = clickBgColor;
		}

		/**
		 * Returns the colour stored by setClickBgColor.
		 */
		public static int getPressedColor() {
			return clickBgColor;
		}

		/**
		 * Returns iconPadding.
		 */
		public static int getPaddingRes() {
			return iconPadding;
		}

		public static int getTextPadding() {
			return textPadding;
		}

		public static void setPopupPosition(PopupList.Position popupPosition) {
			LayoutAttrs.popupPosition = popupPosition;
		}
	}
}
