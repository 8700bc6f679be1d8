package com.misalia.app.common.style;

/**
 * A colour theme of a workspace.
 */
public interface Theme {
}
