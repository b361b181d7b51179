/*
 * Shared static state for the evaluation screens plus a mapping from a request type code to its
 * display label.
 */
package com.dorbevo;

import com.dorbevo.bean.QuestionItemInfo;
import com.dorbevo.bean.YunZhiShengResult;

import java.util.List;
import java.util.Map;

public class Constans {
	public static String defaultType = "B";
	public static String selectedType;
	public static List<QuestionItemInfo> questionItems;
	public static List<Map<String, List<YunZhiShengResult>>> resultsByPart;
	
	public enum text {
		;
	}

	/**
	 *@des 根据请求的type获取评测类型
	 */
	public static String getTypeLabel(String type) {
		// type must not be null, since switching on a null String throws NullPointerException; an
		// unknown code such as "3" returns an empty string.
		switch(type){
		case "1":
			return "全文背诵";
		case "2":
			return "全文朗读";
		case "0":
			return "单句跟读";
		default:
			return "";
		}
	}
}
