// Stand-in for the chat SDK's advice binder (com.alibaba.mobileim): the app registers a class per
// pointcut and the chat screens make one of it, or of the given default, when they open.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> advices = new EnumMap<>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum pointcut, Class<?> advice) {
        advices.put(pointcut, advice);
    }

    public static <T> T advice(PointCutEnum pointcut, Class<T> base) {
        Class<?> type = advices.containsKey(pointcut) ? advices.get(pointcut) : base;
        try {
            return base.cast(type.getConstructor(Pointcut.class).newInstance(pointcut));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
