/*
 * Receives course load results: either a message for the user or the parsed course map.
 */
package com.zl.yx.research.course.instruction;

import java.util.Map;

public interface InstructionView {
    void showMessage(String resultMsg);

    void setViewContent(Map<String, Object> jsonObject);
}
