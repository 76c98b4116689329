package com.daltenix.xp;

import java.util.ArrayDeque;

/** Thread-local stack of the active XP redirect decision. */
public final class XpContext {
    /**
     * Nested sources stack per thread, and peek returns the most recent push.
     */
    private static final ThreadLocal<ArrayDeque<XpGrantContext>> STACK =
            ThreadLocal.withInitial(ArrayDeque::new);

    private XpContext() {}

    public static void push(XpGrantContext context) {
        STACK.get().push(context);
    }

    /** The innermost active context on this thread, or {@code null}. */
    public static XpGrantContext peek() {
        ArrayDeque<XpGrantContext> stack = STACK.get();
        return stack.isEmpty() ? null : stack.peek();
    }

    public static void pop() {
        ArrayDeque<XpGrantContext> stack = STACK.get();
        // Popping an empty stack does nothing rather than throwing, so an extra pop is harmless.
        if (!stack.isEmpty()) {
            stack.pop();
        }
    }
}
