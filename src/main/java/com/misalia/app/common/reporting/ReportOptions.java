package com.misalia.app.common.reporting;

/**
 * The options that a form's report is made with.
 */
public interface ReportOptions extends java.io.Serializable {
}
