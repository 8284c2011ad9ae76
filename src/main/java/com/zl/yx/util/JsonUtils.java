package com.zl.yx.util;

import org.json.JSONObject;

/**
 * 
 *
 * json处理
 *
 */
public class JsonUtils {
	
	/**
	 * 获取返回结果的错误码
	 *
	 * @param jsonResult 返回的结果
	 * @return 错误码
	 */
	public static int getResultCode(String jsonResult) throws Exception {
		// Throws if jsonResult is not a JSON object or lacks a numeric error_code.
		JSONObject jsonObject = new JSONObject(jsonResult);
		int code = jsonObject.getInt("error_code");
		return code;
	}
	
}
