// Stand-in for the chat SDK's reply bar item (com.alibaba.mobileim): a label with a picture.
package com.alibaba.mobileim.aop.model;

public class ReplyBarItem {
    private String itemLabel;
    private int itemImageRes;

    public String getItemLabel() {
        return itemLabel;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    public int getItemImageRes() {
        return itemImageRes;
    }

    public void setItemImageRes(int itemImageRes) {
        this.itemImageRes = itemImageRes;
    }
}
