package com.misalia.app.common.pages;

import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The design editor's page switcher: shows in a region of the panel the page that applies to
 * the selection, its dialogs over the given container.
 */
public class PageSwitcher extends com.misalia.app.common.binding.PageSwitcher {

    public PageSwitcher(JPanel panel, Container host, JFrame frame, String region) {
        super(panel, host, frame, region);
    }
}
