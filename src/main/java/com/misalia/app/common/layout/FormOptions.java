package com.misalia.app.common.layout;

/**
 * The options a form is shown and imported with.
 */
public interface FormOptions {
}
