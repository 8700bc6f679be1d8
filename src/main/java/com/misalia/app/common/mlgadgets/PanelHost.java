package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * The window that a program's pages are shown in, as its title gadget ({@link FormBuilder}): the
 * pages load their captions from it, and a page with unsaved input asks in it before it is built
 * again ({@link LayoutPanel#isOutdated}).
 */
public class PanelHost extends FormBuilder implements KernelContext, GadgetManager, UiResources, Confirmer,
        GadgetContext {

    final JFrame frame;
    final MessageSource captions;
    final String titleKey;

    public PanelHost(JFrame frame, MessageSource captions, String titleKey) {
        super(frame, captions, titleKey);
        this.frame = frame;
        this.captions = captions;
        this.titleKey = titleKey;
    }

    @Override
    public boolean keepsPage(JPanel page) {
        return !LayoutPanel.isOutdated(page, this);
    }
}
