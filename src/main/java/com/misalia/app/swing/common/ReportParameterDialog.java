/*
 * Builds a modal dialog over a ParameterSelectionModel. A two-column table reports its selected
 * row to the model, and a combo box is the value editor for every row. When the model is
 * multi-select, a second combo is added over the values list. The accept command can run only
 * while the model is fulfilled; running it clears the open flag and hides the dialog, so isOpen
 * afterwards tells a confirmed close (false) from any other close (true).
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.uimodel.editor.ParameterSelectionModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * Modal dialog in which the user chooses a value for each report parameter (the members of a
 * point of view) and, where the model also asks for one, a value of its values list (the
 * participant). OK is enabled once the model is fulfilled; only OK closes the dialog as confirmed.
 */
final class ReportParameterDialog extends BaseDialog<ParameterSelectionModel> {

    private final CaptionBundle captions;

    private final ViewContext translator;

    /** True until OK has run; closing the dialog any other way leaves it true. */
    private boolean open = true;

    ReportParameterDialog(JFrame frame, ParameterSelectionModel model, BundleLoader bundleFactory,
            ViewContext translator) {
        // The true argument makes the dialog modal. buildLayout reads captions and translator, so
        // it is called only after both are set.
        super(frame, true, model, bundleFactory);
        this.captions = bundleFactory.getBundle(Captions.class);
        this.translator = translator;
        buildLayout();
    }

    /**
     * Before the accept command runs this is always true, so it is only meaningful once the modal
     * dialog has been hidden.
     */
    boolean isOpen() {
        return open;
    }

    private void buildLayout() {
        ParameterSelectionModel model = getModel();
        // The title key follows isMultiSelect, the same test that decides below whether the values
        // panel is added.
        LabelBinder.bind(captions, this, model.isMultiSelect()
                ? Captions.SELECT_REPORT_PARAMETERS_PARTICIPANT_KEY
                : Captions.SELECT_REPORT_PARAMETERS_KEY);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(buildParameterTable(), BorderLayout.CENTER);
        if (model.isMultiSelect()) {
            panel.add(buildValuesPanel(), BorderLayout.SOUTH);
        }
        getContentPane().add(panel, BorderLayout.CENTER);

        getButtonBar().addOkButton(new AcceptCommand());
        getButtonBar().addWindowCancelButton(this);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * Column 0 names the parameters, column 1 holds the chosen values; a value is chosen in a combo
     * box over the values of the parameter whose row is selected.
     */
    private JScrollPane buildParameterTable() {
        final ParameterSelectionModel model = getModel();
        final JTable table = new JTable(model.getTableModel());
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Selection changes arrive as a burst of adjusting events. Only the final event is
                // forwarded, so the model switches parameter once per change; a cleared selection
                // passes -1 from getSelectedRow.
                if (!e.getValueIsAdjusting()) {
                    model.selectParameter(table.getSelectedRow());
                }
            }
        });

        TableColumnModel columns = table.getColumnModel();
        LabelBinder.bind(captions, columns.getColumn(0), Captions.TABLE_HEADER_PARAMETER_KEY);
        LabelBinder.bind(captions, columns.getColumn(1), Captions.TABLE_HEADER_PARAM_VALUE_KEY);
        columns.getColumn(0).setPreferredWidth(150);
        columns.getColumn(1).setPreferredWidth(250);

        JComboBox values = new JComboBox();
        values.setRenderer(new LocaleComboRenderer(translator));
        // The combo is bound to the parameters model, so its items follow whichever parameter
        // selectParameter last chose; one combo instance serves as the editor for every row.
        ComponentBinder.bindSelection(model, values, model.getParametersModel());
        DefaultCellEditor editor = new DefaultCellEditor(values);
        editor.setClickCountToStart(1);
        columns.getColumn(1).setCellEditor(editor);
        columns.getColumn(0).setCellRenderer(new TranslatingRenderer(translator));
        columns.getColumn(1).setCellRenderer(new TranslatingRenderer(translator));

        // The viewport is sized to the whole table, so pack gives room for every parameter row at
        // once.
        table.setPreferredScrollableViewportSize(table.getPreferredSize());
        JScrollPane scrollPane = new JScrollPane(table);
        // The empty 10-pixel margin sits outside, and the scroll pane's own border is kept as the
        // inner part.
        scrollPane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(10, 10, 10, 10), scrollPane.getBorder()));
        return scrollPane;
    }

    /** A label and a combo box over the model's values list. */
    private JPanel buildValuesPanel() {
        JComboBox values = new JComboBox();
        values.setRenderer(new LocaleComboRenderer(translator));
        // This combo is bound to the values model rather than the parameters model, so its choice
        // does not depend on the table's selected row.
        ComponentBinder.bindSelection(getModel(), values, getModel().getValuesModel());
        JLabel label = LabelBinder.createLabel(values, captions, Captions.TITLE_PARTICIPANT_KEY);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(label, BorderLayout.WEST);
        panel.add(values, BorderLayout.CENTER);
        panel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        return panel;
    }

    private final class AcceptCommand extends AbstractCommand {

        @Override
        public boolean isExecutable() {
            // The fulfilled state is asked for on each query rather than cached here.
            return getModel().isFulfilled();
        }

        @Override
        protected void perform() {
            // The flag is cleared before hiding because hiding a modal dialog returns control to
            // the code that showed it, which may read isOpen at once.
            open = false;
            setVisible(false);
        }
    }
}
