package com.misalia.base.dialogs;

/**
 * What a page of a panel gives back when it is left.
 */
public interface PanelResult {
}
