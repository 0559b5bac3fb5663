/*
 * An ImageView that shows images by URL through one static ImageCache shared by every instance and
 * created when the first view is constructed. Each load method ends in loadInternal, which starts
 * an asynchronous load and gets its result back through the ImageCache.Listener callbacks, or in
 * showCachedOrPlaceholder, which only reads memory. The current url and the state field (empty,
 * loading, loaded) decide whether a repeated call is skipped. Every image and background setter
 * hands the drawable it replaces to the current ImageDrawableTarget so that target can be
 * recycled. Window visibility changes reset and reload the image, and onDraw clips to a
 * rounded-rect or circle path built by setShapeType.
 */
package com.ex.lib.asyncImage;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ex.lib.layout.ScaleUtil;

import java.io.File;

public class AsyncImageView extends ImageView implements ImageCache.Listener,
		ImageUtils.DecodeSupport {

	public static final String TAG = AsyncImageView.class.getSimpleName();
	/**
	 * A placeholder resource counts as set only when it is greater than this value.
	 */
	public static final int NO_RESOURCE = -1;
	public static final String EMPTY_URL = "";

	/** 空状态, view内容未初始化 */
	public static final int STATE_EMPTY = 0;

	/** 加载中状态, 正在加载图片 */
	public static final int STATE_LOADING = 1;

	/** 加载完成状态, view内容已加载完成 */
	public static final int STATE_LOADED = 2;

	private static ImageCache cache;

	/**
	 * The limit used when the shared cache is first created. Its unit is whatever MemoryCache
	 * counts for each entry.
	 */
	private static int memoryCacheSize = 5 * 1024 * 1024;

	private static File diskCacheDir;

	static {
		// The default disk directory, read only when the cache is created.
		diskCacheDir = new File(Environment.getExternalStorageDirectory(),
				"android" + File.separator + "asyncimage");
	}

	private ImageCache.LoadTask loadTask;

	protected String url;

	private SimpleListener listener;

	private int state = STATE_EMPTY;

	/**
	 * Kept so that reload and onDetachedFromWindow use the same caching choice as the last load.
	 */
	protected boolean cacheable;
	protected int placeholderResId = NO_RESOURCE;
	protected String placeholderUrl = EMPTY_URL;

	/**
	 * When true, placeholders go into the background and loaded images are shown through their
	 * transition drawable.
	 */
	private boolean animate = true;

	/**
	 * Applies to one fade only: showDrawable clears it after a faded display.
	 */
	private boolean fadeIn = false;

	private int variant = NO_RESOURCE;

	private boolean releaseOnDetach = true;

	/**
	 * The targets now shown as image and background. releaseImage and releaseBackground use them
	 * to decide what to recycle.
	 */
	private ImageDrawableTarget imageDrawable;

	private ImageDrawableTarget backgroundDrawable;

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The layout preview skips this, so it creates no cache.
		if (!isInEditMode()) {
			init();
		}
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			init();
		}
	}

	public AsyncImageView(Context context) {
		super(context);
		if (!isInEditMode())
			init();
	}

	private void init() {
		setDrawingCacheEnabled(false);
		ensureCache();
	}

	/**
	 * After releaseCache, the next constructed view or isInDiskCache call creates a new cache.
	 */
	private static void ensureCache() {
		if (cache == null) {
			cache = ImageCache.create(memoryCacheSize, diskCacheDir);
		}
	}

	public static void setCacheConfig(int memoryCacheSize, File diskCacheDir) {
		setMemoryCacheSize(memoryCacheSize);
		setDiskCacheDir(diskCacheDir);
	}

	/**
	 * LruCache.trimToSize evicts entries down to the size but leaves the live cache's limit
	 * unchanged. The stored value applies to a cache created later.
	 */
	public static void setMemoryCacheSize(int size) {
		if (cache != null)
			cache.trimMemory(size);
		AsyncImageView.memoryCacheSize = size;
	}

	/**
	 * A null directory is ignored.
	 */
	public static void setDiskCacheDir(File dir) {
		if (dir != null) {
			if (cache != null) {
				cache.setDiskDir(dir);
			}
			AsyncImageView.diskCacheDir = dir;
		}
	}

	public static File getCacheFile(String url) {
		File file = null;
		if (url != null && cache != null) {
			file = cache.getDiskFile(url);
		}
		return file;
	}

	public boolean isCached(String url) {
		return isCached(url, NO_RESOURCE);
	}

	/**
	 * Uses the shared cache without a null check, so it needs a cache that has not been released.
	 */
	public boolean isCached(String url, int variant) {
		ImageDrawableTarget target = cache.getFromMemory(url, variant);
		return target != null;
	}

	public static boolean isInDiskCache(String url) {
		ensureCache();
		return cache.hasDiskFile(url);
	}

	public static void clearMemoryCache() {
		if (cache != null)
			cache.clearMemory();
	}

	public static void reserveMemory(int bytes) {
		if (cache != null)
			cache.reserveMemory(bytes);
	}

	/**
	 * Once released, every load method returns early through isReleased until a new view recreates
	 * the cache.
	 */
	public static void releaseCache() {
		if (cache != null) {
			cache.release();
			cache = null;
		}
	}

	public static boolean isReleased() {
		return cache == null;
	}

	public void setListener(SimpleListener listener) {
		this.listener = listener;
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	public void setFadeIn(boolean fadeIn) {
		this.fadeIn = fadeIn;
	}
	
	public void loadWithPlaceholder(String url, int placeholderResId){
		showCachedOrPlaceholder(url, NO_RESOURCE, placeholderResId, EMPTY_URL);
	}
	
	public void loadWithPlaceholder(String url, String placeholderDrawableUrl){
		showCachedOrPlaceholder(url, NO_RESOURCE, NO_RESOURCE, placeholderDrawableUrl);
	}
	
	public void loadWithPlaceholder(String url, int variant, int placeholderResId){
		showCachedOrPlaceholder(url, variant, placeholderResId, EMPTY_URL);
	}
	
	public void loadWithPlaceholder(String url, int variant, String placeholderDrawableUrl){
		showCachedOrPlaceholder(url, variant, NO_RESOURCE, placeholderDrawableUrl);
	}
	
	// shows the memory-cached image if present, else only the placeholder; starts no load
	private void showCachedOrPlaceholder(String url, int variant, int placeholderResId,
			String placeholderUrl) {
		if (isReleased())
			return;
		// A view that has already loaded this same URL is left as it is.
		if (isCurrentUrl(url) && isStateLoaded())
			return;

		cancelLoad();
		ImageDrawableTarget mi = cache.getFromMemory(url, variant);
		if (mi == null) {
			// A miss stores cacheable as true and state EMPTY. This way a later reload, for
			// example when the window becomes visible, does a full cached load instead of being
			// skipped.
			setLoadParams(url, variant, true, placeholderResId, placeholderUrl);
			showPlaceholder(placeholderResId, placeholderUrl, animate);
			setState(STATE_EMPTY);
		} else {
			setLoadParams(url, variant, animate, placeholderResId,
					placeholderUrl);
			// A memory hit is shown directly, without a transition.
			showDrawable(mi, false);
			setState(STATE_LOADED);
		}
	}

	// NO CACHE
	public void loadNoCache(String url) {
		loadInternal(url, NO_RESOURCE, false, NO_RESOURCE, EMPTY_URL);
	}

	public void loadNoCacheWithPlaceholder(String url, int placeholderResId) {
		loadInternal(url, NO_RESOURCE, false, placeholderResId, EMPTY_URL);
	}

	public void loadNoCachePlaceholderUrl(String url,
			String placeholderDrawableUrl) {
		loadInternal(url, NO_RESOURCE, false, NO_RESOURCE,
				placeholderDrawableUrl);
	}

	public void loadNoCacheVariant(String url, int variant) {
		loadInternal(url, variant, false, NO_RESOURCE, EMPTY_URL);
	}

	public void loadNoCacheVariant(String url, int variant, int placeholderResId) {
		loadInternal(url, variant, false, placeholderResId, EMPTY_URL);
	}

	public void loadNoCacheVariant(String url, int variant,
			String placeholderDrawableUrl) {
		loadInternal(url, variant, false, NO_RESOURCE, placeholderDrawableUrl);
	}

	// WITH CACHE
	public void loadCached(String url) {
		loadInternal(url, NO_RESOURCE, true, NO_RESOURCE, EMPTY_URL);
	}

	public void loadCachedWithPlaceholder(String url, int placeholderResId) {
		loadInternal(url, NO_RESOURCE, true, placeholderResId, EMPTY_URL);
	}

	public void loadCachedPlaceholderUrl(String url,
			String placeholderDrawableUrl) {
		loadInternal(url, NO_RESOURCE, true, NO_RESOURCE,
				placeholderDrawableUrl);
	}

	public void loadCachedVariant(String url, int variant) {
		loadInternal(url, variant, true, NO_RESOURCE, EMPTY_URL);
	}

	public void loadCachedVariant(String url, int variant, int placeholderResId) {
		loadInternal(url, variant, true, placeholderResId, EMPTY_URL);
	}

	public void loadCachedVariant(String url, int variant,
			String placeholderDrawableUrl) {
		loadInternal(url, variant, true, NO_RESOURCE, placeholderDrawableUrl);
	}

	// loadImage: the name the screens load by; memory cache on
	public void loadImage(String url, int placeholderResId) {
		loadCachedWithPlaceholder(url, placeholderResId);
	}

	public void loadImage(String url, String placeholderDrawableUrl) {
		loadCachedPlaceholderUrl(url, placeholderDrawableUrl);
	}

	public void loadImage(String url, int variant, int placeholderResId) {
		loadCachedVariant(url, variant, placeholderResId);
	}

	// private
	private void loadInternal(String url, int variant, boolean cacheable,
			int placeholderResId, String placeholderDrawableUrl) {
		if (isReleased())
			return;
		// A repeat call for the URL that is already loading or loaded is skipped. Only the EMPTY
		// state, after a failure, a miss or a reset, lets the same URL start again.
		if (isCurrentUrl(url) && !isStateEmpty())
			return;

		// Cancelling first marks the old task cancelled, so its late results are dropped instead
		// of overwriting this load.
		cancelLoad();
		setLoadParams(url, variant, cacheable, placeholderResId,
				placeholderDrawableUrl);

		if (cacheable) {
			ImageDrawableTarget mi = cache.getFromMemory(url, variant);
			if (mi != null) {
				// A memory hit fades only when both animate and fadeIn are set.
				if (animate && fadeIn)
					showDrawable(mi, true);
				else
					showDrawable(mi, false);
				setState(STATE_LOADED);
				if (listener != null)
					listener.onFinished(url, true);
				return;
			}
		}

		// The placeholder goes up before the load starts. With animate it sits in the background,
		// so the loaded image later draws over it.
		showPlaceholder(placeholderResId, placeholderDrawableUrl, animate);
		loadTask = cache.startLoad(url, variant, cacheable, this);
		// startLoad returns null for an empty URL or a released cache. Example: loadCached("")
		// shows the placeholder, sets EMPTY and reports onFinished("", false).
		if (loadTask == null) {
			onLoaded(url, null);
		} else {
			setState(STATE_LOADING);
		}
	}
	
	/**
	 * Repeats the last call's parameters. It has no effect if that URL is already loading or
	 * loaded.
	 */
	public void reload(){
		loadInternal(url, variant, cacheable, placeholderResId, placeholderUrl);
	}

	/**
	 * With resetParams false the URL is kept, so a later reload can fetch the same image again.
	 * The GONE and VISIBLE window callbacks rely on this.
	 */
	public void reset(boolean resetParams) {
		cancelLoad();
		if (resetParams)
			setLoadParams(EMPTY_URL, NO_RESOURCE, cacheable, NO_RESOURCE,
					EMPTY_URL);
		// Clearing through the overridden setters lets releaseImage and releaseBackground see the
		// outgoing drawables before the target fields are nulled.
		setImageDrawable(null);
		setBackgroundDrawable(null);
		imageDrawable = null;
		backgroundDrawable = null;
		setState(STATE_EMPTY);
	}

	private boolean isCurrentUrl(String newUrl) {
		boolean isCurrent = false;
		// url is null only before the first load, because setLoadParams stores null as the empty
		// string. So the first call never counts as current.
		if (url == null)
			isCurrent = false;
		else
			isCurrent = url.equals(newUrl);
		return isCurrent;
	}

	private void cancelLoad() {
		if (loadTask != null)
			loadTask.cancel();
	}

	private void setLoadParams(String url, int variant, boolean cacheable,
			int placeholderResId, String placeholderDrawableUrl) {
		this.url = url == null ? EMPTY_URL : url;
		this.cacheable = cacheable;
		this.variant = variant;
		this.placeholderResId = placeholderResId;
		this.placeholderUrl = placeholderDrawableUrl;
	}

	/**
	 * A resource id takes priority over a URL. translated puts the placeholder in the background
	 * and clears the image. Otherwise it becomes the image and the background is cleared. A URL
	 * placeholder is decoded synchronously on the calling thread and kept in memory. With neither
	 * set, the current image stays.
	 */
	private void showPlaceholder(int placeholderResId,
			String placeholderDrawableUrl, boolean translated) {
		if (placeholderResId > NO_RESOURCE) {
			if (translated) {
				setBackgroundResource(placeholderResId);
				setImageDrawable(null);
			} else {
				setImageResource(placeholderResId);
				setBackgroundDrawable(null);
			}
		} else if (!TextUtils.isEmpty(placeholderDrawableUrl)) {
			ImageDrawableTarget mi = cache.loadSync(placeholderDrawableUrl,
					NO_RESOURCE, true);
			if (translated) {
				if (mi != null)
					showBackground(mi);
				setImageDrawable(null);
			} else {
				if (mi != null) {
					showDrawable(mi, false);
				}
				setBackgroundDrawable(null);
			}
		}
	}

	private void setState(int state) {
		this.state = state;
	}

	private boolean isStateEmpty() {
		return this.state == STATE_EMPTY;
	}

	protected boolean isStateLoaded() {
		return this.state == STATE_LOADED;
	}

	/**
	 * Built by setShapeType or the pre-draw listeners and applied in onDraw.
	 */
	Path clipPath = new Path();// 用来做剪裁区域的path

	@Override
	public void setImageBitmap(Bitmap bm) {
		// The old drawable is read before super replaces it so it can be passed on for release.
		Drawable old = this.getDrawable();
		super.setImageBitmap(bm);
		releaseImage(old);
	}

	private void showDrawable(ImageDrawableTarget imageDrawable, boolean translated) {
		imageDrawable.reset();
		if (translated) {
			setImageDrawable(imageDrawable.getTransitionDrawable());
			// The crossfade runs for 200 ms, and fadeIn is cleared so only this one display fades.
			imageDrawable.getTransitionDrawable().startTransition(
					(200));
			fadeIn = false;
		} else {
			setImageDrawable(imageDrawable.getBitmapDrawable());
		}
		// The field is updated after setImageDrawable. That way releaseImage compares the replaced
		// drawable with the previous target, not the new one.
		this.imageDrawable = imageDrawable;
	}

	private void showBackground(ImageDrawableTarget imageDrawable) {
		imageDrawable.reset();
		setBackgroundDrawable(imageDrawable.getBitmapDrawable());
		// Same order as in showDrawable: the previous background target is checked before the
		// field moves on.
		this.backgroundDrawable = imageDrawable;
	}

	@Override
	@Deprecated
	public void setBackgroundDrawable(Drawable d) {
		Drawable old = getBackground();
		super.setBackgroundDrawable(d);
		releaseBackground(old);
	}

	@Override
	public void setBackgroundColor(int color) {
		Drawable old = getBackground();
		super.setBackgroundColor(color);
		releaseBackground(old);
	}

	@Override
	public void setBackgroundResource(int resid) {
		Drawable old = getBackground();
		super.setBackgroundResource(resid);
		releaseBackground(old);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void setBackground(Drawable background) {
		Drawable old = getBackground();
		super.setBackground(background);
		releaseBackground(old);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		Drawable old = getDrawable();
		super.setImageDrawable(drawable);
		releaseImage(old);
	}

	@Override
	public void setImageResource(int resId) {
		Drawable old = getDrawable();
		super.setImageResource(resId);
		releaseImage(old);
	}

	@Override
	public void setImageURI(Uri uri) {
		Drawable old = getDrawable();
		super.setImageURI(uri);
		releaseImage(old);
	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility); 
		// VISIBLE reloads and GONE clears, while INVISIBLE leaves the image alone. After
		// reset(false) the state is EMPTY, so reload fetches the URL again.
		if (VISIBLE == visibility) {
			reload();		
		} else if (GONE == visibility) {
			reset(false);
		}
	}

	/**
	 * The current target is recycled only when applyDrawable returns true for the replaced
	 * drawable.
	 */
	private void releaseImage(Drawable old) {
		if (this.imageDrawable != null) {
			if (this.imageDrawable.applyDrawable(old))
				this.imageDrawable.recycle();
		}
	}

	private void releaseBackground(Drawable old) {
		if (this.backgroundDrawable != null) {
			if (this.backgroundDrawable.applyDrawable(old)) {
				this.backgroundDrawable.recycle();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Only cached loads drop their memory entry on detach, and removeFromMemory decides
		// whether anything is actually removed.
		if (cache != null && releaseOnDetach && cacheable) {
			cache.removeFromMemory(url, variant);
		}
	}

	public void setReleaseOnDetach(boolean releaseOnDetach) {
		this.releaseOnDetach = releaseOnDetach;
	}

	@Override
	public void onLoadStart(String url) {
		if (listener != null)
			listener.onLoadStart(url);
	}

	@Override
	public void onProgress(String url, int progress) {
		if (listener != null)
			listener.onProgress(url, progress);
	}

	@Override
	public void onError(String url, int errorCode) {
		if (listener != null)
			listener.onError(url, errorCode);
	}

	@Override
	public void onCacheResult(String url, boolean success) {
		if (listener != null)
			listener.onCacheResult(url, success);
	}

	@Override
	public Bitmap transform(String url, Bitmap bitmap) {
		// Without a listener, the bitmap passes through unchanged.
		return listener == null ? bitmap : listener.transform(url, bitmap);
	}

	@Override
	public void onLoaded(String url, ImageDrawableTarget target) {
		// A failed load sets EMPTY, so a same-URL load or a reload can retry it.
		if (target == null)
			setState(STATE_EMPTY);
		else {
			// Loaded results use animate alone to pick the transition, unlike memory hits, which
			// also need fadeIn.
			showDrawable(target, animate);
			setState(STATE_LOADED);
		}
		if (listener != null)
			listener.onFinished(url, target != null);
	}

	/**
	 * Every callback is a no-op by default, and transform returns its input, so a subclass
	 * overrides only what it needs.
	 */
	public static abstract class SimpleListener {

		public void onLoadStart(String url) {

		}

		public void onProgress(String url, int progress) {

		}

		public void onError(String url, int errorCode) {

		}

		public void onCacheResult(String url, boolean success) {

		}

		public Bitmap transform(String url, Bitmap bitmap) {
			return bitmap;
		}

		public void onFinished(String url, boolean success) {

		}
	}

	/**
	 * Measured in pixels, 10 by default. The CIRCLE branch overwrites it with half the shorter
	 * side.
	 */
	int cornerRadius = 10;
	/**
	 * These stay 0 until a pre-draw listener records the size, and setShapeType defers building
	 * the path while both are 0.
	 */
	int viewWidth;
	int viewHeight;

	@Override
	protected void onDraw(Canvas canvas) {
		switch (shapeType) {
		case CORNNER:
		case CIRCLE:
			// The clip is undone with restoreToCount after drawing, so it only affects this view's
			// own drawing.
			int count = canvas.save();
			// View在自己的坐标系里剪裁得到我们的形状
			canvas.clipPath(clipPath);
			super.onDraw(canvas);
			canvas.restoreToCount(count);
			break;
		default:
			super.onDraw(canvas);
			break;
		}

	}

	public enum ShapeType {
		NORMAL, CORNNER, CIRCLE;
	}

	private ShapeType shapeType = ShapeType.NORMAL;

	public void setShapeType(ShapeType shapeType) {
		// Setting the same type again is ignored, so the path is not rebuilt after a resize.
		if (this.shapeType != shapeType) {
			this.shapeType = shapeType;
			switch (this.shapeType) {
			case CORNNER:
				// The view is not measured yet, so building the path waits for the first pre-draw.
				if (viewWidth == 0 && viewHeight == 0) {
					getViewTreeObserver().addOnPreDrawListener(
							new ShapeSizeListener(this));
				} else {
					// Path是记录图形轨迹的，既然是轨迹就有开始有结束，所以每次用完记得reset掉，方便下次使用
					RectF rect = new RectF(0, 0, viewWidth, viewHeight);
					clipPath.reset();
					// 此方法理解为添加圆角轨迹path，CW表示的是顺时针方向
					clipPath.addRoundRect(rect, cornerRadius, cornerRadius,
							Path.Direction.CW);
				}
				break;
			case CIRCLE:
				if (viewWidth == 0 && viewHeight == 0) {
					getViewTreeObserver().addOnPreDrawListener(
							new CircleCropPreDrawListener(this));
				} else {
					clipPath.reset();
					// Example: a 200 x 120 view gives radius 60 and a circle centred at (100, 60).
					// Integer division rounds down.
					cornerRadius = (Math.min(viewWidth, viewHeight) / 2);
					clipPath.addCircle(viewWidth / 2, viewHeight / 2,
							cornerRadius, Path.Direction.CW);
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * This converts dp to pixels. An existing clip path keeps its old radius until it is rebuilt.
	 */
	public void setCornerRadius(int dp) {
		cornerRadius = ScaleUtil.toPx(dp, getContext());
	}

	public void setCornerRadiusPx(int px) {
		cornerRadius = px;
	}	
}
