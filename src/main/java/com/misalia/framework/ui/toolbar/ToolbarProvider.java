package com.misalia.framework.ui.toolbar;

import com.misalia.framework.ui.model.MenuHost;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * An item of a window's tool bar, which makes its component for the bar's model.
 */
public interface ToolbarProvider {

    Component createComponent(JFrame frame, MenuHost model);
}
