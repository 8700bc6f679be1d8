package com.misalia.app.swing.common;

/**
 * What a framed page is told to do when it is left: go back to the selection it was opened from
 * (its list's root).
 */
public interface PanelSettings {

	void select();
}
