package com.misalia.f.toolbar;

import javax.swing.JFrame;
import javax.swing.JToolBar;

import com.misalia.f.keybinding.FrameInstaller;
import com.misalia.f.model.ModelObserver;

/**
 * Creates a toolbar with icons and commands
 *
 */
public interface ToolBarFactory extends FrameInstaller {

    /**
     * Creates a toolbar
     *
     * @param frame  the parent frame
     * @param target the target objects
     * @return the toolbar
     */
    JToolBar createToolBar(JFrame frame, ModelObserver target);
}
