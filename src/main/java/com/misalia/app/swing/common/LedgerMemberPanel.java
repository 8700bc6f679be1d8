/*
 * Lays out a ledger chooser above a member table, both driven by one DimensionDialog. The combo
 * box binding follows the dialog's ledger selection, and the table follows its member selection. A
 * header row puts the member caption on the left and the table's show-all toggle on the right. The
 * parts are stacked vertically with a 10-pixel strut between the ledger and member groups, and the
 * table is also passed separately to the stacking call.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ComboBoxBinding;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.uimodel.models.DimensionDialog;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class LedgerMemberPanel extends JPanel {
  private final JFrame frame;
  private final Translator translator;
  private final LocaleContext locale;

  private final DimensionDialog dialog;
  private final CaptionBundle captions;

  public LedgerMemberPanel(final JFrame frame, final LocaleContext locale, final Translator translator, final DimensionDialog dialog) {
    this.frame = frame;
    this.locale = locale;
    this.translator = translator;
    this.dialog = dialog;

    // Captions for both labels come from the bundle of the Captions class in this package.
    this.captions = CaptionBundles.forClass(Captions.class);

    this.buildLayout();
  }

  private void buildLayout() {
    // Create components

    final JComboBox ledgerCombo = new JComboBox<>();
    // The binding itself is a component and is what gets stacked below the ledger label, carrying
    // the combo box it was given.
    final ComboBoxBinding ledgerBinding = new ComboBoxBinding(this.frame, this.dialog, this.dialog.getLedgerSelection(), this.locale, ledgerCombo, this.translator);
    // The label is tied to the combo box and uses the title.ledger caption.
    final JLabel ledgerLabel = CaptionBinder.createLabel(ledgerCombo, this.captions, "title.ledger");

    final MemberTablePanel memberTable = new MemberTablePanel(this.frame, this.dialog.getMemberSelection(), this.locale, this.translator, true);
    // The label is tied to the table component, so it describes the member table rather than the
    // header panel.
    final JLabel memberLabel = CaptionBinder.createLabel((JComponent) memberTable, this.captions, "title.member.tuple");

    final JPanel headerPanel = new JPanel(new BorderLayout());
    headerPanel.add(memberLabel, BorderLayout.WEST);
    // The toggle comes from the same table, so the header switches that table's show-all state.
    headerPanel.add(memberTable.getShowAllToggle(), BorderLayout.EAST);

    // Build layout

    FormLayouts.stackVertically(this, new Component[]{
        ledgerLabel,
        ledgerBinding,
        Box.createVerticalStrut(10),
        headerPanel,
        memberTable
    }, memberTable);
  }
}
