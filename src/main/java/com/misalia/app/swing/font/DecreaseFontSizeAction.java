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
 * Decreases font size across the app.
 */
public class DecreaseFontSizeAction implements MenuAction {
    /**
     * Unique action ID referenced by the command bar.
     */
    private static final String ACTION_ID = "font.size.decrease";

    /**
     * Captions in use.
     */
    private final CaptionBundle binding;

    /**
     * The font manager whose default size this action lowers.
     */
    private final FontManager fontManager;

    /**
     * Swing action associated with this menu action.
     * -- GETTER --
     * @return Gets the current Swing action.
     */
    @Getter @Setter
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
    public DecreaseFontSizeAction(
        @FontActionBinding final CaptionBundle binding,
        final FontManager fontManager) {
        this.binding = binding;
        this.fontManager = fontManager;
    }

    @Override
    public void run() {
        // setFontSize only changes UIManager entries; components already on screen show the new
        // size only after the look and feel is refreshed.
        fontManager.decreaseFontSize();
        fontManager.refreshLookAndFeel();
    }

    /**
     * @return Gets action is enabled flag.
     */
    @Override
    public boolean isEnabled() {
        // The action is always enabled, even at 6 points, where running it changes nothing.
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
        // Both Ctrl+minus and Ctrl+Shift+minus lower the size.
        return List.of(
            KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_DOWN_MASK),
            KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK));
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
        return Captions.DECREASE_KEY;
    }
}
