package com.misalia.app.swing.font;

import com.misalia.framework.actions.binding.Binding;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.actions.menu.MenuAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.KeyStroke;

import lombok.Getter;
import lombok.Setter;

/**
 * Restores the font size to its original state.
 */
public class ResetFontSizeAction implements MenuAction {
    /**
     * Unique action ID referenced by the command bar.
     */
    private static final String ACTION_ID = "font.size.reset";

    /**
     * Captions in use.
     */
    private final CaptionBundle binding;

    /**
     * Font manager.
     */
    private final FontManager fontManager;

    /**
     * Swing action associated with this menu action.
     */
    @Setter @Getter
    private Action action;

    /**
     * Binding that translates events into behavior.
     */
    @Setter @Getter
    private Binding command;

    /**
     * Constructor.
     */
    @Inject
    public ResetFontSizeAction(
        @FontActionBinding final CaptionBundle captions,
        final FontManager fontManager) {
        this.binding = captions;
        this.fontManager = fontManager;
    }

    @Override
    public void run() {
        // With a saved size this returns to that size; without one it returns to the look-and-feel
        // size.
        fontManager.restoreSavedFontSize();
        fontManager.refreshLookAndFeel();
    }

    /**
     * @return Gets action is enabled flag.
     */
    @Override
    public boolean isEnabled() {
        // The action is always enabled, even when the size is already at its restored value.
        return true;
    }

    /**
     * @return Gets the captions in use.
     */
    @Override
    public CaptionBundle getCaptions() {
        return binding;
    }

    /**
     * @return Gets keystrokes used for shortcuts.
     */
    public List<KeyStroke> getKeyStrokes() {
        // Ctrl+0 works both on the main key row and on the numeric keypad.
        return List.of(
            KeyStroke.getKeyStroke(KeyEvent.VK_0, InputEvent.CTRL_DOWN_MASK),
            KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD0, InputEvent.CTRL_DOWN_MASK));
    }

    /**
     * @return Gets the action ID.
     */
    public String getId() {
        // This ID must match the one the command bar refers to.
        return ACTION_ID;
    }

    /**
     * @return Gets the caption ID.
     */
    public String getMenuKey() {
        // This key must be present in Captions for the menu caption to resolve.
        return Captions.RESET_KEY;
    }
}
