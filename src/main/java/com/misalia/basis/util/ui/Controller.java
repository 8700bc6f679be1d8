package com.misalia.basis.util.ui;

/**
 * Marks an object that controls what a window shows (PanelManager). No caller uses it through
 * this type.
 */
public interface Controller {
}
