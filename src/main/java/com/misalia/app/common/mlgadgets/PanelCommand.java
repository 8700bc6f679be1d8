package com.misalia.app.common.mlgadgets;

import javax.swing.JComponent;
import javax.swing.JFrame;

import com.misalia.app.common.ui.Command;
import com.misalia.app.common.ui.ViewSettings;
import com.misalia.basis.locale.caption.Localizer;

/**
 * The command that a document table panel binds to itself: it lays the panel out again and
 * repaints it. It can run while the panel is shown.
 */
public class PanelCommand implements Command {

    private final JFrame frame;
    private final JComponent panel;
    private final Localizer localizer;
    private final ViewSettings settings;

    public PanelCommand(JFrame frame, JComponent panel, Localizer localizer, ViewSettings settings) {
        this.frame = frame;
        this.panel = panel;
        this.localizer = localizer;
        this.settings = settings;
    }

    public JFrame getFrame() {
        return frame;
    }

    public Localizer getLocalizer() {
        return localizer;
    }

    public ViewSettings getSettings() {
        return settings;
    }

    @Override
    public boolean isExecutable() {
        return panel.isShowing();
    }

    @Override
    public void execute() {
        panel.revalidate();
        panel.repaint();
    }
}
