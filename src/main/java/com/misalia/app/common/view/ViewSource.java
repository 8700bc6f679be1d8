package com.misalia.app.common.view;

/**
 * The node that a view is created from.
 */
public interface ViewSource {
}
