package com.misalia.app.common.panel;

import com.misalia.app.common.binding.FrameGadget;
import com.misalia.framework.ui.action.ActionSource;

import javax.swing.JFrame;

/**
 * A gadget's action run for a window ({@link FrameGadget}): enabled while the
 * gadget is, with the window's wait cursor while it runs.
 */
public class GadgetAction extends FrameGadget {

    public GadgetAction(JFrame frame, ActionSource gadget) {
        super(frame, gadget);
    }
}
