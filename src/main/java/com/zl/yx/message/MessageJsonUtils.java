/*
 * Turns the message response map into the flat, typed item list used by the message adapter, plus
 * a helper for plain list fields. Each entry gets a message_type naming the key it came from.
 */
package com.zl.yx.message;

import com.alibaba.fastjson.JSON;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageJsonUtils {
    private static final String TAG = "MessagesJsonUtils";

    public static List<Map> getAdapterList(Map map) {
        // Items go in this order: the fzw object, the yxsq object, then every kcf entry, then
        // every ztf entry.
        List<Map> list = new ArrayList<Map>() {
        };

        Map fzwMap = (Map) JSON.parse(StringUtils.getMapKeyVal(map, "fzw"));
        // An object field serialized as "{}" is treated as absent and adds no item.
        if (!StringUtils.getMapKeyVal(map, "fzw").equals("{}")) {
            fzwMap.put("message_type", "fzw");
            list.add(fzwMap);
        }

        Map yxzqMap = (Map) JSON.parse(StringUtils.getMapKeyVal(map, "yxsq"));
        if (!StringUtils.getMapKeyVal(map, "yxsq").equals("{}")) {
            yxzqMap.put("message_type", "yxsq");
            list.add(yxzqMap);
        }

        List<Map> kcfList = handleJsonString("kcf", map);
        if (kcfList != null && kcfList.size() > 0) {
            list.addAll(kcfList);
        }

        List<Map> ztfList = handleJsonString("ztf", map);
        if (ztfList != null && ztfList.size() > 0) {
            list.addAll(ztfList);
        }

        return list;
    }


    /**
     * 解析json, 为每个item设置类型
     *
     * @param type 消息类型
     * @param map  map数据
     * @return 带类型的列表, 无数据时为空列表
     */
    public static List<Map> handleJsonString(String type, Map map) {
        // Items are tagged in place inside the parsed list; a null or empty parse yields a new
        // empty list, so callers never receive null.
        List<Map> list = (List<Map>) JSON.parse(StringUtils.getMapKeyVal(map, type));

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).put("message_type", type);
            }
        } else {
            list = new ArrayList<>();
        }
        return list;
    }


    public static List<Map> getListMapFromJson(Map map) {
        List<Map> list = new ArrayList<>();
        String doubt_list_JsonStr = StringUtils.getMapKeyVal(map, "list");
        // Only the literal "{}" counts as empty; any other string is parsed as a JSON array.
        if (!doubt_list_JsonStr.equals("{}")) {
            list = (List<Map>) JSON.parse(doubt_list_JsonStr);
        }
        return list;
    }
}
