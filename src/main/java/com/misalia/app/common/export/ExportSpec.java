package com.misalia.app.common.export;

/**
 * What is exported, as an export's file is named after it: its name and its variant (empty for
 * none).
 */
public interface ExportSpec {

    Object getName();

    String getVariant();
}
