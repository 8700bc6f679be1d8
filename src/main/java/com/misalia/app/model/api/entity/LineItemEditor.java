package com.misalia.app.model.api.entity;

/**
 * A dimension of an application as the dimension editor receives it: the transfer form of a line
 * item.
 */
public interface LineItemEditor {
}
