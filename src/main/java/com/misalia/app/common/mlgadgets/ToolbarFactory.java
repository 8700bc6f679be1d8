package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The browser's {@link PanelHost}: makes the gadgets of its pages and asks before
 * a page with changes is left ({@link LayoutPanel#confirmClose(javax.swing.JPanel, PanelHost)}).
 */
public class ToolbarFactory extends PanelHost {

    public ToolbarFactory(JFrame frame, MessageSource captions, String titleKey) {
        super(frame, captions, titleKey);
    }
}
