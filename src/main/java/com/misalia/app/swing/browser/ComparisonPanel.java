/*
 * Lays out two ledger combo boxes side by side at the top and, below them, a split of the primary
 * and the secondary table of one document form. Each table sits in its own slot, which the
 * constructor registers with the registry and fills at once from a BasicEditorProvider. The slots
 * stay registered until close is called, so the owner must call close when it discards the panel.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.mlgadgets.DialogHelper;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.panel.PanelSlot;
import com.misalia.app.swing.document.BasicEditorProvider;
import com.misalia.app.swing.document.DocumentSelection;
import com.misalia.app.swing.document.TableRole;
import com.misalia.app.swing.slot.SlotRegistry;
import com.misalia.app.uimodel.browser.EditionView;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.prefs.AppPreferences;
import com.misalia.client.session.Session;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The editor of the browser tabs while its form compares: the primary and the comparative ledger to
 * choose, over the primary and the secondary table of the form's document side by side, which
 * scroll together. Both tables' slots follow the registry until the panel is closed.
 */
final class ComparisonPanel extends JPanel {
    /**
     * The registry is kept so that close can unregister the same two slots the constructor
     * registered.
     */
    private final SlotRegistry registry;
    private final PanelSlot primarySlot;
    private final PanelSlot secondarySlot;

    ComparisonPanel(DocumentFormModel editorModel,
                    RowSource<LedgerEntry> primaryLedger,
                    RowSource<LedgerEntry> comparativeLedger,
                    JFrame frame,
                    Session session,
                    DialogHelper appContext,
                    AppPreferences settings,
                    SlotRegistry registry,
                    EditionView browserModel,
                    ValueHolder<Object> pendingTasks) {
        super(new BorderLayout());
        this.registry = registry;
        // One row of two columns with a 5-pixel gap gives both boxes equal width, with the primary
        // ledger on the left.
        JPanel ledgers = new JPanel(new GridLayout(1, 2, 5, 0));
        // Both boxes are bound to the same browserModel, and each takes its items from its own
        // ledger source.
        ledgers.add(createLedgerBox(browserModel, primaryLedger));
        ledgers.add(createLedgerBox(browserModel, comparativeLedger));
        add(ledgers, BorderLayout.NORTH);
        // One selection couples the two tables' scrolling.
        DocumentSelection selection = new DocumentSelection();
        JPanel primary = new JPanel(new BorderLayout());
        JPanel secondary = new JPanel(new BorderLayout());
        // Both providers share the form model, selection, session, preferences and pending tasks;
        // they differ only in their name and table role.
        primarySlot = createSlot(primary, frame, new BasicEditorProvider("Browser-comparePrimaryPanel", frame, selection,
                editorModel, TableRole.PRIMARY_TABLE, appContext, session, settings, pendingTasks, true));
        secondarySlot = createSlot(secondary, frame, new BasicEditorProvider("Browser-compareSecondaryPanel", frame,
                selection, editorModel, TableRole.SECONDARY_TABLE, appContext, session, settings, pendingTasks, true));
        JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, primary, secondary);
        // A weight of 0.5 shares any extra width equally between the two tables.
        pane.setResizeWeight(0.5);
        add(pane, BorderLayout.CENTER);
    }

    /**
     * The slot is registered first, then given its single provider and refreshed, so the panel has
     * its content when the constructor returns.
     */
    private PanelSlot createSlot(JPanel panel, JFrame frame, BasicEditorProvider page) {
        PanelSlot slot = new PanelSlot(panel, frame, BorderLayout.CENTER);
        registry.register(slot);
        slot.addProvider(page);
        slot.refresh();
        return slot;
    }

    private static JComboBox<LedgerEntry> createLedgerBox(EditionView model, RowSource<LedgerEntry> ledger) {
        JComboBox<LedgerEntry> box = new JComboBox<>();
        ComponentBinder.bindComboBox(model, box, ledger);
        return box;
    }

    /** Both tables' slots stop following the registry. */
    void close() {
        // This is the only place the slots leave the registry; without this call, both stay
        // registered after the panel is gone.
        registry.unregister(primarySlot);
        registry.unregister(secondarySlot);
    }
}
