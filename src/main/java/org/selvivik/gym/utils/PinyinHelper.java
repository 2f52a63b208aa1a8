/*
 * Maps each CJK character of a string to the lowercase initial of its reading by collating it, in
 * the Chinese locale, against a table of boundary characters. Every other character passes
 * through, so the result is as long as the input.
 */
package org.selvivik.gym.utils;

import java.text.Collator;
import java.util.Locale;

/**
 * 汉字转拼音首字母（小写），用于头像上的字母；其它字符原样返回
 */
public class PinyinHelper {

    /**
     * GB2312一级汉字按拼音排序，每个字母取读音最靠前的字作为分界
     */
    private static final String[] BOUNDARIES = {"阿", "芭", "擦", "搭", "蛾", "发", "噶", "哈", "击", "喀", "垃",
            "妈", "拿", "哦", "啪", "期", "然", "撒", "塌", "挖", "昔", "压", "匝"};
    /**
     * One letter per boundary at the same index; both hold 23 entries, with no i, u or v.
     */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    private PinyinHelper() {
    }

    public static String toPinyin(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            sb.append(toInitial(str.charAt(i)));
        }
        return sb.toString();
    }

    private static char toInitial(char c) {
        if (c < '\u4e00' || c > '\u9fa5') {
            return c;
        }
        String s = String.valueOf(c);
        // Walks from the last boundary down and takes the first one the character sorts at or
        // after. A character between 妈 and 拿 gets index 11, which is 'm'. One that sorts before 阿
        // is returned unchanged.
        for (int i = BOUNDARIES.length - 1; i >= 0; i--) {
            if (COLLATOR.compare(s, BOUNDARIES[i]) >= 0) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
