/*
 * Builds and manages the DocumentPanel for one table kind. createPanel records a snapshot of the
 * document value and creates the secondary or primary table, hooked to reload on source refresh.
 * It then registers the panel with the host and hands the panel's value listener to the sink;
 * disposePanel undoes the registration. The other methods judge a panel: validatePanel checks
 * table shape for the primary kind only, isDirty compares against the snapshot, and canClose asks
 * for confirmation only for an unsaved, ready primary panel.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.mlgadgets.CloseConfirmation;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.common.table.DataTable;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.lang.Sink;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.message.Message;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class TablePanelFactory extends DimensionNavigator {

    private final com.misalia.app.uimodel.formgadgets.FormGadgetModel dataSource;
    private final DocumentSynchronizer host;
    private final com.misalia.app.common.mlgadgets.DialogTitle gadgets;
    private final BundleLoader eventHub;
    private final ViewContext translator;
    private final Sink<Object> sink;
    private final TableKind kind;
    private final JFrame frame;
    private final String title;
    private final boolean readOnly;

    /**
     * The document value taken in createPanel, which isDirty compares the current value against.
     */
    private Object snapshot;

    public TablePanelFactory(final String title, final JFrame frame, final DocumentSynchronizer host, final com.misalia.app.uimodel.formgadgets.FormGadgetModel dataSource, final TableKind kind, final com.misalia.app.common.mlgadgets.DialogTitle gadgets, final BundleLoader eventHub, final ViewContext translator, final Sink<Object> sink, final boolean readOnly) {
        this.title = title;
        this.frame = frame;
        this.host = host;
        this.dataSource = dataSource;
        this.kind = kind;
        this.gadgets = gadgets;
        this.eventHub = eventHub;
        this.translator = translator;
        this.sink = sink;
        this.readOnly = readOnly;
    }

    protected JPanel createPanel() {
        snapshot = dataSource.getDocumentValue();
        final DataTable table = kind == TableKind.SECONDARY_TABLE
                ? dataSource.createPendingTask()
                : dataSource.createActiveTask();

        // No table yields a plain JPanel; disposePanel, validatePanel and canClose recognize this
        // case because it is not a DocumentPanel.
        if (table == null) {
            return new JPanel();
        }

        // The listener holds the table weakly, so registering it with the hub does not keep the
        // table reachable after the panel is gone.
        eventHub.addListener(new WeakPageListener(
                table,
                eventHub
        ));

        table.setTranslator(translator);

        // The primary flag passed is true only for the PRIMARY_TABLE kind.
        final DocumentPanel result = new DocumentPanel(frame, table, kind,
                kind == TableKind.PRIMARY_TABLE,
                dataSource.getResultValue(),
                dataSource.createRefreshAction(),
                dataSource.getReadPipeline(),
                dataSource.getWritePipeline(),
                dataSource.getExportPipeline(),
                eventHub,
                translator,
                readOnly
        );

        // disposePanel unregisters the panel again.
        host.register(result);
        sink.accept(result.getValueListener());

        return result;
    }

    protected void disposePanel(final JPanel uncast) {
        if (!(uncast instanceof DocumentPanel)) {
            return;
        }

        final DocumentPanel panel = (DocumentPanel) uncast;
        // Plain panels were never registered, so only DocumentPanels are cleared and unregistered.
        panel.clearContent();
        host.unregister(panel);
    }

    /**
     * Returns null when the panel is valid, and always null for the secondary table. A primary
     * panel without a table (the plain panel of createPanel) gives 001.
     */
    protected Message validatePanel(final JPanel uncast) {
        // 副テーブルは検証しない
        if (kind == TableKind.SECONDARY_TABLE) {
            return null;
        }
        if (!(uncast instanceof DocumentPanel)) {
            return FormColors.log.createResult("001", FormColors.NO_ARGS);
        }

        final DataTable table = ((DocumentPanel) uncast).getDataSource();

        // Order matters: a table with neither rows nor columns gives 001 before the single-missing
        // cases, then 002 for no columns and 003 for no rows.
        if (table.getModel().getColumnCount() == 0 && table.getModel().getRowCount() == 0) {
            return FormColors.log.createResult("001", FormColors.NO_ARGS);
        } else if (table.getModel().getColumnCount() == 0) {
            return FormColors.log.createResult("002", FormColors.NO_ARGS);
        } else if (table.getModel().getRowCount() == 0) {
            return FormColors.log.createResult("003", FormColors.NO_ARGS);
        }

        return null;
    }

    /**
     * Ready only when a document exists and it has no unsaved modifications (the model's dirty
     * flag; the gadget's isModified is its comparison, in which the tables show too).
     */
    protected boolean isReady() {
        return dataSource.getDocument() != null
                && !dataSource.isDirty();
    }

    protected boolean isDirty() {
        // Dirty when the document value has changed since createPanel or when the model's dirty
        // flag is set.
        return Strings.notEqual(snapshot, dataSource.getDocumentValue())
                || dataSource.isDirty();
    }

    protected boolean canClose(final JPanel uncast, final Object oldValue, final Object newValue) {
        // 副テーブルは確認なしで閉じる
        if (kind == TableKind.SECONDARY_TABLE || !(uncast instanceof DocumentPanel)) {
            return true;
        }

        final DocumentPanel panel = (DocumentPanel) uncast;
        // A saved panel, or one that is not ready, closes without asking; the old and new values
        // are not consulted.
        if (panel.isSaved() || !panel.isReady()) {
            return true;
        }

        return CloseConfirmation.confirm(panel, gadgets);
    }
}
