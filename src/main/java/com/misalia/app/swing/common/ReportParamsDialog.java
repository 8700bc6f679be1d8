/*
 * Builds the report parameters dialog over a ReportParamsModel: a two-column table of parameters
 * and values, plus a participant combo box when the model has participants. Table selection and
 * cell-editor selection both set the model's selected row, and the table is attached to the model.
 * The OK action is a CloseGuard that is enabled only while the model is complete. Running it hides
 * the dialog and records the close, after which canClose returns false. The captions and
 * translator are assigned before initLayout runs, because the layout uses both.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.MemberCellEditor;
import com.misalia.app.common.mlgadgets.ValueCellRenderer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.ui.support.ItemRenderer;
import com.misalia.app.uimodel.forms.ReportParamsModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.logging.AuditLogger;
import com.misalia.basis.presentation.view.PointOfView;

/**
 * Dialog to input report parameters.
 */
final class ReportParamsDialog extends BaseDialog<ReportParamsModel> {
    private static final Class ownerType = ReportParamsDialog.class;
    /**
     * Package-visible so ParameterSelectionListener can log the selected row through it.
     */
    final static AuditLogger logger = new AuditLogger(ownerType);
    private final CaptionBundle captions;
    private final PointOfView translator;
    /**
     * Initialized with the field, so the guard exists before initLayout registers it as the OK
     * action.
     */
    private final CloseGuard closeGuard = new CloseGuard(this);
    
    /** 
     * Constructor.
     */
    ReportParamsDialog(JFrame frame, ReportParamsModel model,
        AppContext context, PointOfView translator) {
        super(frame, true, model, context);
        this.captions = new CaptionBundle(Captions.class, context);
        this.translator = translator;

        initLayout();
    }
    
    private void initLayout() {
        // The title key depends on whether a participant must also be chosen.
        if (getModel().hasParticipants()) {
            CaptionBinder.bind(captions, this, "dialog.title.select.report.paramaters.and.participant");
        }
        else {
            CaptionBinder.bind(captions, this, "dialog.title.select.report.paramaters");
        }

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createTablePanel(), BorderLayout.CENTER);

        if (getModel().hasParticipants())
            panel.add(createParticipantPanel(), BorderLayout.SOUTH);

        getContentPane().add(panel, BorderLayout.CENTER);

        // Performing OK runs the CloseGuard, whose availability follows the model's isComplete.
        getButtonBar().addOkAction(closeGuard);
        getButtonBar().attachTo(this);

        pack();
        ComponentDecorator.decorate(this);
    }
    
    private JPanel createTablePanel() {
        JPanel panel = new JPanel(new BorderLayout());

        // Built with this dialog, so the table's modelChanged takes the member-toolbar branch.
        ParameterTable table = new ParameterTable(this, getModel().getTableModel());
        
        TableColumnModel columns = table.getColumnModel();
        CaptionBinder.bind(captions, columns.getColumn(0), "table.header.parameter");
        CaptionBinder.bind(captions, columns.getColumn(1), "table.header.param.value");
        // Column 0 holds parameter names and column 1 their values; the value column gets the
        // larger minimum width (200 against 100) and preferred width (250 against 150).
        columns.getColumn(0).setMinWidth(100);
        columns.getColumn(1).setMinWidth(200);
        columns.getColumn(0).setPreferredWidth(150);
        columns.getColumn(1).setPreferredWidth(250);

        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        table.setShowHorizontalLines(true);
        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        
        // bind
        table.getSelectionModel().addListSelectionListener(new ParameterSelectionListener(this, table));
        // Attaches the table, which is a SelectionObserver, to the model; selection changes travel
        // from the table to the model through the listener above.
        getModel().attach(table);

        // custom cell editor
        MemberCellEditor cellEditor = new ParameterCellEditor(this,
            getFrame(), getModel(), getModel().getMemberSelector(), captions.getContext(), captions, "dialog.title.select.member");
        // The editor's renderer and the value column's renderer use the same translator, so items
        // read the same while editing and while displayed.
        cellEditor.setRenderer(new ItemRenderer(translator));
        // A single click starts editing a value cell.
        cellEditor.setClickCountToStart(1);
        // Only the value column gets the member editor.
        columns.getColumn(1).setCellEditor(cellEditor);

        columns.getColumn(0).setCellRenderer(new ColumnRenderer(translator, true));
        columns.getColumn(1).setCellRenderer(new ValueCellRenderer(translator));

        ComponentDecorator.decorate(table);

        // Resizing a column takes width from, or gives width to, the columns to its right.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // Sizes the viewport to the table's full preferred size, so pack makes room for the whole
        // table.
        table.setPreferredScrollableViewportSize(table.getPreferredSize());
        
        JScrollPane scrollPane = new JScrollPane(table);
        panel.add(scrollPane, BorderLayout.CENTER);

        return panel;
    }
    
    private JPanel createParticipantPanel() {
        JComboBox box = new JComboBox<>();
        box.setRenderer(new ItemRenderer(translator));
        // The combo box's items and selection are bound to the model's participants.
        ComponentBinder.bind(getModel(), box, getModel().getParticipants());

        JLabel label = CaptionBinder.createLabel(box, captions, "title.participant"); 

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(label, BorderLayout.WEST);
        panel.add(box, BorderLayout.CENTER);

        // 10 pixels of space above and below the participant row and 5 at the sides.
        panel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));

        return panel;
    }
    
    /**
     * Return a boolean value indicating whether this dialog can be closed.
     * 
     * @return true if this dialog will close;  
     * false, suppress closing.
     */
    boolean canClose() {
        // Only CloseGuard.execute sets closed, so this becomes false once OK has been performed
        // and stays false afterwards.
        return !closeGuard.closed;
    }

}
