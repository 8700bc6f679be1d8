/*
 * Modal dialog that lets the user pick a process from a sortable table, with a "show all" check
 * box above it. When a notice model with a selected record is given, a notice detail panel appears
 * below the table. One CloseHandler serves both the table's row command and the action bar; it is
 * enabled only once a process is selected. Callers show the dialog, then read the chosen key
 * through getContributor, which reads the model's current selection, and can query the shown flag
 * that setVisible(true) sets and the close command clears.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.swing.notice.NoticeDetailPanel;
import com.misalia.app.uimodel.contributor.ProcessListModel;
import com.misalia.app.uimodel.display.RecordPickerViewModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.logging.Logger;
import com.misalia.app.common.ui.swing.RowRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class ContributorDialog extends BaseDialog {
    private static final Class ownerClass = ContributorDialog.class;
    private static final Logger logger = new Logger(ownerClass);

    private SortableTable processTable;
    private SortableTable detailTable;
    private JPanel noticePanel;
    /**
     * Caption bundle used for the dialog title, the check box label and the four column headers.
     */
    private final CaptionBundle captions;
    private final JFrame frame;
    final ProcessListModel model;
    private final RecordPickerViewModel noticeModel;
    private final BundleLoader session;
    private final ViewContext converter;
    /**
     * Created at field initialization, before the constructor body runs, so it already exists when
     * buildLayout wires it into the table and action bar.
     */
    private final CloseHandler closeAction = new CloseHandler(this);
    /**
     * Set by setVisible(true) and cleared in the code here only by CloseHandler.close; hiding the
     * dialog any other way leaves it true.
     */
    boolean shown;

    /** The same, with a plain translator (the process selection action), which shows the processes' values. */
    public ContributorDialog(JFrame parent, ProcessListModel model, RecordPickerViewModel uiData,
                             BundleLoader session, com.misalia.basis.util.collections.Translator translator) {
        // The cast gives the method reference to translate its target type; the result is then
        // passed on where the other constructor expects a ViewContext.
        this(parent, model, uiData, session, (com.misalia.basis.util.text.StringResolver) translator::translate);
    }

    public ContributorDialog(JFrame parent, ProcessListModel model, RecordPickerViewModel uiData,
                             BundleLoader session, ViewContext converter) {
        // The true makes the dialog modal; the model and session are also handed to the base
        // dialog.
        super(parent, true, model, session);
        frame = parent;
        captions = new CaptionBundle(Captions.class, session);
        this.converter = converter;
        this.model = model;
        noticeModel = uiData;
        this.session = session;
        // Must run last, because buildLayout reads captions, model, noticeModel, session and
        // converter, all assigned above.
        buildLayout();
    }

    @Override
    public void setVisible(boolean b) {
        // Only showing sets the flag; hiding through this method leaves it unchanged.
        if (b) {
            shown = true;
        }
        super.setVisible(b);
    }

    public boolean isShown() {
        return shown;
    }

    /** Whether the dialog is still shown. */
    public boolean isConfirmed() {
        return isShown();
    }

    public ProcessKey getContributor() {
        // Read live from the model, so it returns whatever is selected at the moment of the call,
        // not a value saved when the dialog closed.
        return model.getSelectedProcess();
    }

    private void buildLayout() {
        LabelBinder.bind(captions, this, "dialog.title.select.process");
        createTable();
        JPanel topPanel = new JPanel(new BorderLayout());
        JPanel actionPanel = new JPanel();
        actionPanel.setLayout(new BoxLayout(actionPanel, BoxLayout.Y_AXIS));
        JCheckBox chk = new JCheckBox();
        ComponentBinder.bindCheckBox(model, chk, model.getModelListener());
        LabelBinder.bind(captions, chk, "title.show.all");
        actionPanel.add(chk);
        // The table's control panel is stacked under the check box in the top-right area.
        actionPanel.add(processTable.getControlPanel());
        topPanel.add(actionPanel, BorderLayout.EAST);
        getContentPane().add(topPanel, BorderLayout.NORTH);
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
        bottomPanel.add(processTable);
        // The close command joins the action bar before the bar is attached to the dialog.
        getActionBar().addCommand(closeAction);
        getActionBar().attachTo(this);
        // The notice panel is built whenever a notice model exists, but it is added only if that
        // model has a selected record. In that case the dialog is packed and placed at its natural
        // size; otherwise it is placed through placeScaled with factor 0.25.
        if (noticeModel != null) {
            createNoticePanel();
            if (noticeModel.getSelectedRecord() != null) {
                bottomPanel.add(noticePanel);
                getContentPane().add(bottomPanel, BorderLayout.CENTER);
                pack();
                ComponentSizer.place(this);
                // The minimum size is pinned to the packed preferred size, so the user cannot
                // shrink the dialog below its layout.
                setMinimumSize(new Dimension((int)getPreferredSize().getWidth(),(int)getPreferredSize().getHeight()));
                return;
            }
        }
        getContentPane().add(bottomPanel, BorderLayout.CENTER);
        pack();
        ComponentSizer.placeScaled(this, 0.25);
        setMinimumSize(new Dimension((int)getPreferredSize().getWidth(),(int)getPreferredSize().getHeight()));
    }

    private void createTable() {
        // An empty list is passed as the fourth table argument.
        List hiServ = Collections.emptyList();
        processTable = SortableTable.create(getOwnerWindow(),
                model, model.getView(), hiServ, getSettings());
        processTable.getTable().setRowSelectionAllowed(true);

        // A single renderer, which converts values through the dialog's converter, is shared by
        // all four columns.
        RowRenderer rowRend = new RowRenderer(converter, null);
        processTable.addColumn(ProcessListModel.NAME_COLUMN, captions, "table.header.process", rowRend, null);
        processTable.addColumn(ProcessListModel.ID_COLUMN, captions, "table.header.fiscal.year", rowRend, null);
        processTable.addColumn(ProcessListModel.START_COLUMN, captions, "table.header.period", rowRend, null);
        // The model's HIDDEN_COLUMN is shown under the process status header.
        processTable.addColumn(ProcessListModel.HIDDEN_COLUMN, captions, "table.header.process.status", rowRend, null);
        // Activating a row runs the same close command as the action bar, so it is likewise
        // disabled until a process is selected.
        processTable.setRowCommand(closeAction);
        processTable.setBorder(BorderFactory.createEmptyBorder());
    }

    private void createNoticePanel() {
        noticePanel = new NoticeDetailPanel(getOwnerWindow(), noticeModel, session, converter);
        // Keeps the panel's maximum width but caps its maximum height at its preferred height, so
        // the vertical BoxLayout does not stretch it to fill spare height.
        noticePanel.setMaximumSize(new Dimension((int)noticePanel.getMaximumSize().getWidth(),(int)noticePanel.getPreferredSize().getHeight()));
    }
}
