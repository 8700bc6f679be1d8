package com.misalia.app.common.view;

/**
 * Metrics of a counter's view.
 */
public interface ViewMetrics {
}
