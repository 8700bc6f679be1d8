/*
 * Lays out a ledger chooser above a member table for a ParameterEditorUiModel. buildContent runs
 * once from the constructor. It binds a combo box to the ledger's selection model and builds a
 * MemberTablePanel over the ledger's form. It then stacks the ledger label, the combo, a 10 pixel
 * gap, a header row and the table vertically.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.ChoiceComboBox;
import com.misalia.app.uimodel.editor.ParameterEditorUiModel;

public final class LedgerPanel extends JPanel {
    private final JFrame frame;
    private final ViewContext settings;
    private final BundleLoader captionProvider;
    private final ParameterEditorUiModel ledger;
    private final CaptionBundle ledgerCaptions;

    public LedgerPanel(JFrame frame, BundleLoader captionProvider, ViewContext settings, ParameterEditorUiModel ledger) {
        this.frame = frame;
        this.captionProvider = captionProvider;
        this.settings = settings;
        this.ledger = ledger;
        // Captions come from this package's Captions keys, resolved through the given loader.
        this.ledgerCaptions = new CaptionBundle(Captions.class, captionProvider);
        buildContent();
    }

    private void buildContent() {
        JComboBox ledgerBox = new JComboBox();
        // The plain JComboBox is handed to ChoiceComboBox, and the layout places the
        // ChoiceComboBox. The ledger label is attached to the raw box.
        ChoiceComboBox comboBox = new ChoiceComboBox(this.frame, this.ledger, this.ledger.getSelectionModel(), this.captionProvider, ledgerBox, this.settings);
        JLabel ledgerLabel = LabelBinder.label(ledgerBox, this.ledgerCaptions, "title.ledger");
        MemberTablePanel memberPanel = new MemberTablePanel(this.frame, this.ledger.getForm(), this.captionProvider, this.settings, true);
        JLabel memberLabel = LabelBinder.label(memberPanel, this.ledgerCaptions, "title.member.tuple");
        JPanel header = new JPanel(new BorderLayout());
        // The header row has the member label on the left and the table's show-all toggle on the
        // right.
        header.add(memberLabel, "West");
        header.add(memberPanel.getShowAllToggle(), "East");
        // memberPanel is both the last element of the array and the separate final argument to
        // layoutVertical.
        ComponentSizer.layoutVertical(this, new Component[]{ledgerLabel, comboBox, Box.createVerticalStrut(10), header, memberPanel}, memberPanel);
    }
}
