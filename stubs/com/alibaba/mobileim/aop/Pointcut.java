// Stand-in for the chat SDK's pointcut (com.alibaba.mobileim): where in its screens an advice
// class is asked.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
