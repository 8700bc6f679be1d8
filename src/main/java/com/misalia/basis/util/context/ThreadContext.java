package com.misalia.basis.util.context;

/**
 * A label for the work that the current thread does, such as the request it runs, for the log.
 */
public final class ThreadContext {

    private static final ThreadLocal<String> label = ThreadLocal.withInitial(() -> "");

    private ThreadContext() {
    }

    /**
     * Sets the current thread's label; the empty text clears it.
     */
    public static void setLabel(final String text) {
        label.set(text == null ? "" : text);
    }

    /**
     * @return the current thread's label; empty when none is set
     */
    public static String getLabel() {
        return label.get();
    }
}
