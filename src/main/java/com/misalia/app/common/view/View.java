package com.misalia.app.common.view;

/**
 * A view created for one field.
 */
public interface View {
}
