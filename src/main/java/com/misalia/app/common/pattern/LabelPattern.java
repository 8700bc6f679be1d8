package com.misalia.app.common.pattern;

/**
 * A rule of a translation table as the table editor shows it: the code before translation (the pre
 * pattern) and the code it translates to (the post pattern).
 */
public interface LabelPattern extends com.misalia.app.common.data.TableRow {

    String getSourceCode();

    void setSourceCode(String code);

    String getTargetCode();

    void setTargetCode(String code);

    default String getPrePattern() {
        return getSourceCode();
    }

    default void setPrePattern(final String pattern) {
        setSourceCode(pattern);
    }

    default String getPostPattern() {
        return getTargetCode();
    }

    default void setPostPattern(final String pattern) {
        setTargetCode(pattern);
    }
}
