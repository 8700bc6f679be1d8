/*
 * A bundle of caption source, label key, icon, alignment and command. createButtonPanelFromList
 * reads it field by field to build, bind and localize one JButton.
 */
package com.misalia.app.common.binding;

import javax.swing.Icon;
import javax.swing.SwingConstants;

import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.i18n.MessageSource;

/**
 * Holds the settings for one button built by createButtonPanelFromList.
 */
public class ButtonSpec {
    final MessageSource captions;
    final String label;
    final Icon icon;
    /**
     * Passed to JButton.setHorizontalAlignment, so it must be one of the alignment values that
     * call accepts.
     */
    final int horizontalAlignment;
    final ActionSource command;


    public ButtonSpec(MessageSource captions, String label, Icon icon, int horizontalAlignment, ActionSource command) {
        this.captions = captions;
        this.label    = label;
        this.icon     = icon;
        this.horizontalAlignment = horizontalAlignment;
        this.command  = command;
    }

    public ButtonSpec(MessageSource captions, String label, Icon icon, ActionSource command) {
        this(captions, label, icon, SwingConstants.CENTER, command);
    }

    /**
     * No icon; null is passed to setIcon.
     */
    public ButtonSpec(MessageSource captions, String label, ActionSource command) {
        // 0 is the value of SwingConstants.CENTER, so this still centers like the four-argument
        // constructor.
        this(captions, label, null, 0, command);
    }

}
