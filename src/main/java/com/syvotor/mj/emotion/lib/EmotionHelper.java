/*
 * Keeps a process-wide table from emotion names to drawable resource ids and uses it to turn text
 * holding [e]name[/e] tags into a SpannableString where each known tag is drawn as an image. The
 * table is filled once, from a raw text resource plus two fixed icon keys, when getInstance first
 * builds the instance. buildSpannable looks each tag name up through findEmotionId and covers the
 * whole tag with an EmotionSpan sized to the text size. EmotionSpan aligns the image bottom to the
 * line bottom, raised by an offset. release clears the table and drops the instance, so the next
 * getInstance reads the resource again.
 */
package com.syvotor.mj.emotion.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;

import com.ex.lib.AppEx;
import com.ex.lib.resource.ResourceUtils;
import com.ex.lib.util.FileUtils;

import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情助手类
 * <br/>==================
 */
public class EmotionHelper {

    public static final String OPEN_TAG = "[e]"; // 开放标签
    public static final String CLOSE_TAG = "[/e]";// 关闭标签
    public static final String DEL_ICON_KEY = "icon_del"; //删除键key
    public static final String COIN_ICON_KEY = "icon_coin"; // 猫币key
    /**
     * The group is non-greedy, so "[e]a[/e]x[e]b[/e]" yields two matches, a and b, rather than one
     * match spanning both tags.
     */
    public static final String EMOTION_PATTERN = "\\[e\\](.*?)\\[/e\\]"; //表情通配

    /**
     * StringTokenizer treats each of the two characters as a delimiter and skips empty tokens, so
     * files with CRLF or LF endings and blank lines parse the same way.
     */
    private static final String LINE_SEPARATOR = "\r\n";
    private static final String NAME_SEPARATOR = ":";

    private static EmotionHelper instance = null;
    private EmotionIndex emotionIndex = new EmotionIndex(); //表情索引集。包含了表情的所有信息。

    /**
     * 私有构造函数（单例）
     * ------------------
     */
    private EmotionHelper() {
        // File entries are added first, so the two icon keys come last in the name and id lists. A
        // file line named icon_del or icon_coin is overwritten in the map by these puts but
        // appears twice in the lists.
        this.loadEmotions(this.emotionIndex, ResourceIds.Raw.EMOTIONS); // 载入表情文字
        this.emotionIndex.put(EmotionHelper.DEL_ICON_KEY, ResourceIds.Drawable2.ICON_DEL);// 添加一个删除键在hashtable中
        this.emotionIndex.put(EmotionHelper.COIN_ICON_KEY, ResourceIds.Drawable2.ICON_COIN); // 添加个猫币在hashtable中
    }

    /**
     * 获取实例
     * ------------------
     * @return EmotionHelper 单例对象
     */
    public static EmotionHelper getInstance() {
        if (instance == null) {
            instance = new EmotionHelper();
        }
        return instance;
    }

    /**
     * 加载Emotions
     * @param emotionIndex 存储区
     * @param resId 资源Id
     */
    private void loadEmotions(EmotionIndex emotionIndex, int resId) {
        // Uses the application context from AppEx because the constructor has no caller Context.
        // This call sits before the try, so a failure to open the resource is thrown out of the
        // constructor.
        InputStream in = AppEx.getAppContext().getResources().openRawResource(resId);
        try {
            String text = FileUtils.readStream(in);
            StringTokenizer tokenizer = new StringTokenizer(text, LINE_SEPARATOR);
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                // Only the first colon splits a line. For "abc:def", colonIndex is 3, the name is
                // "abc", and "def" is looked up as a drawable name. Lines with no colon are
                // skipped.
                int colonIndex = token.indexOf(NAME_SEPARATOR);
                if (colonIndex != -1) {
                    String emotionName = token.substring(0, colonIndex);
                    // A lookup result of 0 is not stored, so that line never becomes an emotion.
                    int drawableId = ResourceUtils.getResourceId(token.substring(colonIndex + 1), "drawable");
                    if (drawableId != 0) {
                        emotionIndex.put(emotionName, drawableId);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取表情索引集
     * 包含：emotions的name，resId，列表（引用）以及Map（引用）
     * ---------------------------------------------
     * @return EmotionIndex 表情索引集。
     */
    public EmotionIndex getEmotionIndex() {
        // Returns the live index, not a copy, so callers share its map and lists with this helper.
        return emotionIndex;
    }

    /**
     * 构建图文混排的EmotionSpan
     * ---------------
     * @param text      表情的字符
     * @param rawTextSize 字体大小
     * @param bottomOffset 行间距 px
     * @return spannableString 混排对象
     */
    public SpannableString buildSpannable(Context context, CharSequence text, float rawTextSize, float bottomOffset) {
        SpannableString spannableString = new SpannableString(text);
        Pattern p = Pattern.compile(EmotionHelper.EMOTION_PATTERN);// 转义[e]
        Matcher m = p.matcher(text);
        // Truncated to whole pixels. For example, 42.7 becomes 42, and each image is then a 42 by
        // 42 square.
        int textSize = (int) rawTextSize;
        while (m.find()) {
            int start = m.start(); // 开始点
            int end = m.end();// 结束点
            String emotion = m.group(1); // 匹配到的文字（如：[e]蛋疼[/e]，返回的是‘蛋疼’）
            Integer resId = findEmotionId(emotion); // 根据名称，找到id
            // Names not in the map give null and stay as literal tag text. The positive check also
            // skips any stored id of 0 or below.
            if (resId != null && resId > 0) {
                // The span covers the whole match, brackets included, so the tag characters are
                // shown as one image. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
                // outside the span.
                spannableString.setSpan(new EmotionSpan(context, resId, textSize, bottomOffset), start, // 用表情替换之
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 构建混排，支持固定行间距
     * ---------------------
     * @param context 设备上下文
     * @param text    文字内容
     * @param textSize 文字大小
     * @param lineSpacing 行间距
     * @return SpannableString
     */
    public SpannableString buildSpannableWithSpacing(Context context, CharSequence text, float textSize, float lineSpacing) {
        return buildSpannable(context, text, textSize, lineSpacing);
    }

    /**
     * 简易实现
     * -----------
     * @param context 设备上下文
     * @param text    文字内容
     * @param textSize 文字大小
     * @return SpannableString
     */
    public SpannableString buildSpannableWithDefaultSpacing(Context context, CharSequence text, float textSize) {
        // An offset of 0 puts each image's bottom on the line bottom.
        return buildSpannable(context, text, textSize, 0);
    }

    /**
     * 把表情名称转换为表情id
     * ----------------------
     * @param text 表情名称，如：蛋疼
     * @return 找到的表情的id
     */
    public Integer findEmotionId(String text) {
        // An exact, case-sensitive HashMap lookup that returns null when the name is absent.
        return emotionIndex.getIdMap().get(text);
    }

    /**
     * 释放表情索引和本对象
     */
    public void release() {
        // Clears the shared map and lists in place, so anyone still holding them from
        // getEmotionIndex sees them empty. After this, findEmotionId on the old helper throws
        // NullPointerException, because emotionIndex is null.
        this.emotionIndex.clear();
        this.emotionIndex = null;
        instance = null;
    }

    /**
     * 表情扩展
     * =======================================================================================
     */
    public class EmotionSpan extends DynamicDrawableSpan {

        private Context context;
        private int resId;
        private int size; // px
        private float bottomOffset; // px

        public EmotionSpan(Context context, int resId, int textSize, float bottomOffset) {
            this.context = context;
            this.bottomOffset = bottomOffset;
            this.size = textSize;
            this.resId = resId;
        }

        @Override
        public Drawable getDrawable() {
            // The drawable is fetched from resources on every call, and draw calls this each time
            // the span is painted.
            Drawable d = context.getResources().getDrawable(resId);
            // Square bounds of the text size. DynamicDrawableSpan's own size measurement reads
            // these bounds, so the space reserved in the line matches what draw paints.
            d.setBounds(0, 0, size, size);
            return d;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            Drawable b = getDrawable();
            // save and restore undo the translate, so later drawing on the same canvas is not
            // shifted.
            canvas.save();
            // Example: with bottom 60, size 42 and bottomOffset 8, transY is 18 and offset is 10.
            // The image covers y 10 to 52, which is 8 px above the line bottom.
            int transY = bottom - b.getBounds().bottom;
            int offset = (int) (transY - bottomOffset);
            canvas.translate(x, offset);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
