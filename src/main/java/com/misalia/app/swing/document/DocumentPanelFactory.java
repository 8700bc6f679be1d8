/*
 * Creates, checks and disposes DocumentPanel instances for either the primary or the secondary
 * document of a form gadget model, depending on the table role. A new panel is registered with the
 * scroll sync manager, and its value supplier is put into the shared value holder. Only primary
 * panels are checked for empty tables and may ask for confirmation before closing. When the model
 * has no document, a plain empty JPanel stands in, and every other method passes it over.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.table.DataTable;
import com.misalia.app.common.mlgadgets.CloseHandler;
import com.misalia.app.common.mlgadgets.GadgetPanel;
import com.misalia.app.common.panel.PanelProvider;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.util.lang.ObjectUtils;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class DocumentPanelFactory extends PanelProvider {

    private final JFrame frame;

    private final ScrollSyncManager manager;

    private final FormGadgetModel context;

    private final TableRole role;

    private final CloseHandler errorFactory;

    private final com.misalia.basis.data.source.DataSource dataSource;

    private final com.misalia.basis.util.collections.Translator translator;

    private final com.misalia.basis.util.functional.ValueHolder<Object> valueHolder;

    private final boolean compact;

    /**
     * Value of the context when the last panel was created; isUnchanged compares against it.
     */
    private Object lastValue;

    public DocumentPanelFactory(String title, JFrame frame,
            ScrollSyncManager manager, FormGadgetModel context,
            TableRole tablePosition, CloseHandler errorFactory,
            com.misalia.basis.data.source.DataSource dataSource,
            com.misalia.basis.util.collections.Translator translator,
            com.misalia.basis.util.functional.ValueHolder<Object> valueHolder,
            boolean compact) {
        this.frame = frame;
        this.manager = manager;
        this.context = context;
        this.role = tablePosition;
        this.errorFactory = errorFactory;
        this.dataSource = dataSource;
        this.translator = translator;
        this.valueHolder = valueHolder;
        this.compact = compact;
    }

    protected JPanel createPanel() {
        // Recorded before anything else so that isUnchanged refers to the value this panel was
        // built from.
        lastValue = context.getValue();
        DataTable document;
        if (role == TableRole.SECONDARY_TABLE) {
            document = context.getSecondaryAction();
        } else {
            document = context.getPrimaryAction();
        }
        if (document == null) {
            // No document for this role yields an empty placeholder panel, with no listener, no
            // sync registration and no value supplier.
            return new JPanel();
        }
        // The listener is added to the data source before the panel exists and ties that source to
        // this document.
        dataSource.addListener(new WeakPageListener(document, dataSource));
        document.setTranslator(translator);
        // Only the primary table gets a row header, through the role comparison passed as
        // useRowHeader.
        DocumentPanel panel = new DocumentPanel(frame, document, role,
                (role == TableRole.PRIMARY_TABLE), context.getCurrentValue(),
                context.createAddAction(), context.getRefreshFactory(),
                context.getReloadFactory(), context.getClearFactory(),
                dataSource, context.getMessageSink(), translator, compact);
        manager.addPanel(panel);
        // Each new panel replaces the supplier in the value holder, so it always points at the
        // most recently created panel.
        valueHolder.set(panel.getValueSupplier());
        return panel;
    }

    protected void disposePanel(JPanel panel) {
        if (panel instanceof DocumentPanel) {
            DocumentPanel dpanel = (DocumentPanel) panel;
            // Releases the panel's own components first, then unregisters it from scroll
            // synchronization; a placeholder panel is skipped.
            dpanel.release();
            manager.removePanel(dpanel);
        }
    }

    protected com.misalia.basis.message.Message checkPanel(JPanel panel) {
        // Secondary panels and placeholders are never checked and yield no message.
        if (role == TableRole.SECONDARY_TABLE || !(panel instanceof DocumentPanel)) {
            return null;
        }
        DocumentPanel dpanel = (DocumentPanel) panel;
        DataTable document = dpanel.getDocument();
        // The test for both dimensions being empty must come first, or the "002" and "003"
        // branches would catch that case; for example 0 columns and 5 rows gives "002", and 3
        // columns and 0 rows gives "003".
        if (document.getTableModel().getColumnCount() == 0
                && document.getTableModel().getRowCount() == 0) {
            return DocumentMessages.messages.get("001", DocumentMessages.EMPTY_ARGS);
        } else if (document.getTableModel().getColumnCount() == 0) {
            return DocumentMessages.messages.get("002", DocumentMessages.EMPTY_ARGS);
        } else if (document.getTableModel().getRowCount() == 0) {
            return DocumentMessages.messages.get("003", DocumentMessages.EMPTY_ARGS);
        }
        return null;
    }

    protected boolean isAddable() {
        // Adding is allowed only when the context has a document and removeFactory reports false.
        return context.getDocument() != null
                && !context.removeFactory();
    }

    protected boolean isUnchanged() {
        // Treated as unchanged when the context value still equals the one recorded in
        // createPanel, or whenever removeFactory reports true.
        return ObjectUtils.equal(lastValue, context.getValue())
                || context.removeFactory();
    }

    protected boolean canClose(JPanel pane, Object value1, Object value2) {
        // Secondary panels and placeholders always close without asking.
        if (role == TableRole
                .SECONDARY_TABLE || !(pane instanceof DocumentPanel)) {
            return true;
        }
        DocumentPanel panel = (DocumentPanel) pane;
        if (panel.isConfirmed()) {
            return true;
        }
        // An unconfirmed, locked primary panel defers to GadgetPanel.confirmClose with the error
        // factory; an unlocked one closes freely.
        if (panel.isLocked()) {
            return GadgetPanel.confirmClose(pane, errorFactory);
        } else {
            return true;
        }
    }
}
