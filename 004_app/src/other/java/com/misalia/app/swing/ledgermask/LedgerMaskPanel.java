/*
 * Builds the ledger mask command panel. The superclass gets the frame, model, form builder,
 * loader, the Captions class and its title key. createContent supplies a tab strip with one tab,
 * an ExpressionPanel over the same DocumentModel. The caption bundle is loaded once in the
 * constructor and is later used to localize that tab's title.
 */
package com.misalia.app.swing.ledgermask;

import com.misalia.app.common.i18n.TabTitles;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.uimodel.text.DocumentModel;
import com.misalia.core.resources.bundle.CaptionBundle;
import com.misalia.core.resources.bundle.CaptionLoader;
import com.misalia.core.view.legend.LegendReceiver;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class LedgerMaskPanel
extends AbstractCommandPanel {

    private final CaptionBundle bundle;
    private DocumentModel model9;
    private CaptionLoader loader;

    public LedgerMaskPanel(JFrame containerFrame, DocumentModel model9, FormBuilder formBuilder, CaptionLoader loader, LegendReceiver legendReceiver) {
        super(containerFrame, model9, formBuilder, loader, Captions.class, Captions.titleKey, legendReceiver);
        this.model9 = model9;
        this.loader = loader;
        this.bundle = loader.load(Captions.class);
        // Runs only after model9, loader and bundle are assigned, because buildTitle reads all
        // three when it builds the content.
        this.initializeUi();
    }

    protected JPanel buildTitle() {
        JPanel titlePanel = new JPanel(new BorderLayout());
        // 1 is the SwingConstants value for TOP, so the tabs sit above the content.
        JTabbedPane tabbedPane = new JTabbedPane(1);
        titlePanel.add(tabbedPane, "Center");
        JPanel expressionPanel = new ExpressionPanel(this.model9, loader);
        expressionPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The tab gets the raw caption key as its title. The next line passes the same key and the
        // bundle to TabTitles.localize.
        tabbedPane.addTab("panel.title.ledger.mask.expression", expressionPanel);
        TabTitles.localize(this.bundle, tabbedPane, new String[]{"panel.title.ledger.mask.expression"});
        return titlePanel;
    }

    @Override
    protected JComponent createContent() {
        return buildTitle();
    }
}
