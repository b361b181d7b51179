package me.dorbevo.talk.android.phone.utils;

public class StringUtil {

    /**
     * 用于显示的文字, null 显示为空串
     */
    public static String getShowText(String text) {
        return text == null ? "" : text;
    }

    /**
     * 去掉标点符号和首尾空白, 用于查单词 (如 "Hello," 得到 "Hello")
     */
    public static String quBiaoDian(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("[\\p{P}\\p{S}]", "").trim();
    }
}
