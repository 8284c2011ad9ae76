// Stand-in for the com.cn.ui emoji library (not served by any registry): one emoji of the panel,
// written into text as its bracketed tag, e.g. "[微笑]".
package com.cn.ui.emoj;

public class Emoji {
    private final String content;
    final String glyph;

    Emoji(String content, String glyph) {
        this.content = content;
        this.glyph = glyph;
    }

    /** The tag that goes into the text. */
    public String getContent() {
        return content;
    }
}
