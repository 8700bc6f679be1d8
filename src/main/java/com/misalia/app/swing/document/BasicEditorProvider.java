package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentViewModel;
import com.misalia.app.common.mlgadgets.DialogHelper;
import com.misalia.app.common.panel.PanelProvider;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.prefs.AppPreferences;
import com.misalia.client.session.Session;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Objects;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A table of a form's document in the form's editor in the browser: the rows of the primary
 * document, or of the secondary document that it is compared with. While the table is shown, its
 * view is registered with the form and handed to the holder that the browser's views share, and the
 * secondary table scrolls with the primary one.
 */
public class BasicEditorProvider extends PanelProvider {

    private final String title;

    private final DocumentSelection selection;

    private final DocumentFormModel model;

    private final TableRole role;

    private final ValueHolder<Object> pendingTasks;

    private Object lastValue;

    private JScrollPane scrollPane;

    public BasicEditorProvider(String title, JFrame frame, DocumentSelection selection, DocumentFormModel model,
            TableRole role, DialogHelper appContext, Session session, AppPreferences settings,
            ValueHolder<Object> pendingTasks, boolean compact) {
        this.title = title;
        this.selection = selection;
        this.model = model;
        this.role = role;
        this.pendingTasks = pendingTasks;
    }

    /** The primary table while the form holds a document, the secondary one while it compares. */
    @Override
    protected boolean isActive() {
        if (model.isBusy()) {
            return false;
        }
        return role == TableRole.SECONDARY_TABLE ? model.isComparing() : model.getDocument() != null;
    }

    @Override
    protected JPanel createPanel() {
        // Recorded so that isReusable can tell whether the document changed since.
        lastValue = model.getDocumentData();
        DocumentViewModel view = role == TableRole.SECONDARY_TABLE ? model.createSecondaryView() : model.createPrimaryView();
        pendingTasks.set(view);
        List<List<String>> rows = getRows();
        int columns = 0;
        for (List<String> row : rows) {
            columns = Math.max(columns, row.size());
        }
        DefaultTableModel tableModel = new DefaultTableModel(0, columns) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        for (List<String> row : rows) {
            tableModel.addRow(row.toArray());
        }
        JTable table = new JTable(tableModel);
        table.setName(title);
        scrollPane = new JScrollPane(table);
        selection.register(role, scrollPane);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(scrollPane, BorderLayout.CENTER);
        return panel;
    }

    /** The rows of the role's document: with a secondary document, the data is a pair of both. */
    @SuppressWarnings("unchecked")
    private List<List<String>> getRows() {
        Object data = model.getDocumentData();
        if (data instanceof Pair) {
            Pair<?, ?> pair = (Pair<?, ?>) data;
            data = role == TableRole.SECONDARY_TABLE ? pair.second : pair.first;
        } else if (role == TableRole.SECONDARY_TABLE) {
            data = null;
        }
        return data == null ? List.of() : (List<List<String>>) data;
    }

    /** The table stays while the document is the one it shows. */
    @Override
    protected boolean isReusable(JPanel panel, Object oldSelection, Object newSelection) {
        return Objects.equals(lastValue, model.getDocumentData());
    }

    @Override
    protected void closePanel(JPanel panel) {
        selection.unregister(role, scrollPane);
    }
}
