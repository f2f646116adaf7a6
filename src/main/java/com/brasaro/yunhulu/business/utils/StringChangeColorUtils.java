/*
 * Builds colored text spans in two ways. An instance colors the first occurrence of one keyword in
 * a fixed text, while the static helpers color a whole string resource or every case-insensitive
 * keyword match. Instances are used by calling fillColor and then getResult; getResult before
 * fillColor returns the plain, uncolored text.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.brasaro.yunhulu.cloudgourd.R;

import java.util.Locale;

/**
 * Function: 把字符串中的关键字改成指定颜色
 */
public class StringChangeColorUtils {

    private final String mContent;
    private final String mKeyword;
    private final int mColor;
    /**
     * Rebuilt by every fillColor call, so repeated calls never stack spans.
     */
    private SpannableStringBuilder mResult;

    /**
     * @param content    全文
     * @param keyword    要变色的文字（首次出现处）
     * @param colorResId 颜色资源 id
     */
    public StringChangeColorUtils(Context context, String content, String keyword, int colorResId) {
        mContent = content == null ? "" : content;
        mKeyword = keyword;
        mColor = ContextCompat.getColor(context, colorResId);
        mResult = new SpannableStringBuilder(mContent);
    }

    /** 给关键字首次出现处上色 */
    public StringChangeColorUtils fillColor() {
        mResult = new SpannableStringBuilder(mContent);
        // An empty or null keyword yields -1 and leaves the text plain; this search is
        // case-sensitive.
        int start = TextUtils.isEmpty(mKeyword) ? -1 : mContent.indexOf(mKeyword);
        if (start >= 0) {
            mResult.setSpan(new ForegroundColorSpan(mColor), start, start + mKeyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return mResult;
    }

    /**
     * 业务页的提示语，整句使用 color 颜色
     */
    public static SpannableStringBuilder getQueryRemindBuilder(Context context, int stringResId, int color) {
        String text = context.getString(stringResId);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // color here is a resolved color value, not a resource id as in the constructor.
        builder.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 搜索结果高亮：text 中每处 keyword（不区分大小写）使用主题色
     */
    public static SpannableStringBuilder getMultiColorBuilder(Context context, String keyword, String text) {
        String content = text == null ? "" : text;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (TextUtils.isEmpty(keyword)) {
            return builder;
        }
        int color = ContextCompat.getColor(context, R.color.main_color);
        // Locale.ROOT keeps lower-casing independent of the device language; positions found in
        // the lowered copy are applied to the original text.
        String lower = content.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        // Searching resumes after each match, so matches never overlap: keyword "aa" in "aaaa"
        // colors 0–2 and 2–4.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            builder.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
