package com.misalia.app.common.data;

/**
 * A row of a translation table as its editors show it: the label pattern before and the one
 * after the translation.
 */
public interface TableRow {

    String getPrePattern();

    void setPrePattern(String pattern);

    String getPostPattern();

    void setPostPattern(String pattern);
}
