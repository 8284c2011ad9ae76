/*
 * Turns a course or class record into a label and a color for list display. type picks which field
 * of the record is read (role, rsc_type or study_method), and its value is matched against the
 * codes in Const. The result always holds "text" and "color" entries, so unmatched input still
 * gives a usable pair.
 */
package com.zl.yx.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zl.yx.R;

import java.util.HashMap;
import java.util.Map;

//班级角色的显示文本 和颜色
public class ColorManager {
    /**
     * @param info 方法 根据不同的 type 返回相应的文本和颜色
     *             <p>
     *             type = role 角色只有面板才有
     *             rsc_type = 1 公共课  2 正式课 3 专项课程
     *             study_method = required 必修 elective 选修
     */
    public static Map getTextColor(Context ctx, Map info, String type) {
        // These defaults, empty text and main_color, are returned unchanged when info is null,
        // type is unknown, the field is empty, or its value matches no code.
        Map<String, Object> colorMap = new HashMap<>();
        colorMap.put("text", "");
        // The color is stored as a resolved int, not a resource id, so callers can apply it to a
        // view directly.
        colorMap.put("color", ContextCompat.getColor(ctx, R.color.main_color));
        if (info != null) {
            // type is dereferenced before any check, so it must not be null when info is non-null.
            if (type.equals("role")) {
                String role = StringUtils.getMapKeyVal(info, "role");
                if (!StringUtils.isEmpty(role)) {
                    // Example: role "1" gives R.string.fdy with course_list_room_assistant. Role
                    // "2" is the one case whose text is a fixed literal rather than a string
                    // resource.
                    if (role.equals(Const.ROLE_ROOM_OWNER)) {
                        colorMap.put("text", ctx.getString(R.string.fz));
                        colorMap.put("color", ContextCompat.getColor(ctx, R.color.course_list_room_owner));
                    } else if (role.equals(Const.ROLE_ROOM_ASSISTANT)) {
                        colorMap.put("text", ctx.getString(R.string.fdy));
                        colorMap.put("color", ContextCompat.getColor(ctx, R.color.course_list_room_assistant));
                    } else if (role.equals(Const.ROLE_ROOM_ZZ)) {
                        colorMap.put("text", "组长");
                        colorMap.put("color", ContextCompat.getColor(ctx, R.color.course_list_room_zz));
                    }
                }
            } else if (type.equals("rsc_type")) {
                String rsc_type = StringUtils.getMapKeyVal(info, "rsc_type");
                if (!StringUtils.isEmpty(rsc_type)) {
                    // rsc_type "1", "2" and "3" select the public, learning and special labels.
                    // For example, "3" gives the course_special text and color, while "4" keeps
                    // the defaults.
                    if (rsc_type.equals(Const.COURSE_PUBLIC)) {
                        colorMap.put("text", ctx.getString(R.string.course_public));
                        colorMap.put("color", ContextCompat.getColor(ctx, R.color.course_public));
                    } else if (rsc_type.equals(Const.COURSE_LEARNING)) {
                        colorMap.put("text", ctx.getString(R.string.course_learning));
                        colorMap.put("color", ContextCompat.getColor(ctx, R.color.course_learing));
                    } else if (rsc_type.equals(Const.COURSE_SPECIAL)) {
                        colorMap.put("text", ctx.getString(R.string.course_special));
                        colorMap.put("color", ContextCompat.getColor(ctx, R.color.course_special));
                    }
                }
            } else if (type.equals("study_method")) {
                String study_method = StringUtils.getMapKeyVal(info, "study_method");
                if (!StringUtils.isEmpty(study_method)) {
                    // Only "required" and "elective" match; any other study method keeps the
                    // defaults.
                    if (study_method.equals(Const.COURSE_REQUIRED)) {
                        colorMap.put("text", ctx.getString(R.string.course_study_method_required));
                        colorMap.put("color", ContextCompat.getColor(ctx, R.color.course_requried));
                    } else if (study_method.equals(Const.COURSE_ELECTIVE)) {
                        colorMap.put("text", ctx.getString(R.string.course_study_method_optional));
                        colorMap.put("color", ContextCompat.getColor(ctx, R.color.course_optional));
                    }
                }
            }
        }
        return colorMap;
    }
}
