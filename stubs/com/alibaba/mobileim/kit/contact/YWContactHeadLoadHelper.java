// Stand-in for the chat SDK's head picture helper (com.alibaba.mobileim), handed to the custom
// conversation item view; the project's view loads its pictures itself.
package com.alibaba.mobileim.kit.contact;

public class YWContactHeadLoadHelper {
}
