/*
 * Reply line for display: getText joins the sender name, an optional label-plus-recipient part and
 * the content, then colours the names. The result is built once and cached, so later changes to
 * the keyed values do not reach it.
 */
package com.syvotor.mj.b.post;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ex.lib.bean.EnumBindable;
import com.ex.lib.util.StringUtils;

public class ReplyText extends EnumBindable<ReplyText.ReplyField> {
	
	public static final String REPLY_LABEL = "回复";
	
	public static final String COLON = "：";

	private static final long serialVersionUID = 1L;
	
	public static enum ReplyField {
		content, from_name, to_name, from_uid, to_uid;
	}
	
	private static int highlightColor = Color.parseColor("#7a85ad");
	
	private SpannableStringBuilder text;
	
	private void buildText() {
		String toName = getString(ReplyField.to_name);
		String fromName = getString(ReplyField.from_name);
		
		String comment;
		// With no recipient only the sender is coloured, e.g. 'Ann：hi' gets one span over 0 to 3.
		if(StringUtils.isEmpty((CharSequence) toName)) {
			comment = fromName + COLON + getString(ReplyField.content);
		} else {
			comment = fromName + REPLY_LABEL + toName + COLON + getString(ReplyField.content);
		}
		
		text = new SpannableStringBuilder(comment);
		
		int start = 0;
		int end = fromName.length() + start;
		text.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		if(!StringUtils.isEmpty((CharSequence) toName)) {
			// Skips the two-character label; e.g. 'Ann回复Bo：hi' colours 0 to 3 and then 5 to 7.
			start = end + REPLY_LABEL.length();
			end = start + toName.length();
			text.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
	
	public SpannableStringBuilder getText() {
		if(text == null)
			buildText();
		return text;
	}
}
