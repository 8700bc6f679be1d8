package com.misalia.framework.ui.action;

import java.util.List;

import javax.swing.KeyStroke;

/**
 * An action that key strokes run in a window: its name and its key strokes.
 */
public interface ShortcutAction extends ActionSource {

    String getName();

    List<KeyStroke> getKeyStrokes();
}
