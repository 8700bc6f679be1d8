/*
 * Modal dialog for choosing a process. buildUi lays out a "show all" checkbox bound to the model,
 * the process table and, when the notice model holds a notice, a notice panel. CloseAction listens
 * both to the dialog's actions and to the table, and hides the dialog once a process is selected.
 * The shown flag is set by setVisible(true) and cleared only by CloseAction. Callers read the
 * result from the model through getSelection.
 */
package com.misalia.app.swing.contributor;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.logging.AppLogger;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.basis.util.swing.Palette;
import com.misalia.app.domain.model.process.ProcessInfo;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ColumnTable;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.swing.notice.NoticePanel;
import com.misalia.app.uimodel.contributor.ContributorSelection;
import com.misalia.app.uimodel.notices.NoticeModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class ProcessSelectionDialog extends BaseDialog {

    private static final Class ownerClass = ProcessSelectionDialog.class;
    private static final AppLogger logger = new AppLogger(ownerClass);
    private final CaptionBundle captions;
    /**
     * Package-visible so that CloseAction can check for a selected process.
     */
    final ContributorSelection model;
    private final NoticeModel noticeModel;
    /**
     * Created in the field initializer with this dialog, so it already exists when buildUi
     * registers it.
     */
    private final CloseAction closeAction = new CloseAction(this);
    private final JFrame owner;
    private final Localizer resources;
    private final StringResolver settings;
    private ColumnTable processTable;
    private ColumnTable detailTable;
    private JPanel noticePanel;
    /**
     * Set true whenever the dialog is made visible and reset only by CloseAction.
     */
    boolean shown;

//    -----------------------------------------------------------------------------------------------
//    CREATION
//    ------------------------------------------------------------------------------------------------
    /** The same, with the translator of the screens, which shows the processes' values. */
    public ProcessSelectionDialog(JFrame owner, ContributorSelection model, NoticeModel noticeModel, Localizer resources,
            com.misalia.basis.util.view.ViewContext translator) {
        // Adapts the view context's translate method to the StringResolver that the main
        // constructor expects.
        this(owner, model, noticeModel, resources, (StringResolver) translator::translate);
    }

    public ProcessSelectionDialog(JFrame owner, ContributorSelection model, NoticeModel noticeModel, Localizer resources, StringResolver settings) {
        // The true argument makes the dialog modal over its owner frame.
        super(owner, true, model, resources);
        this.owner = owner;
        this.captions = new CaptionBundle(Captions.class, resources);
        this.model = model;
        this.noticeModel = noticeModel;
        this.resources = resources;
        this.settings = settings;
        // The UI is built last, after every field it reads has been assigned.
        buildUi();
    }

    @Override
    public void setVisible(boolean visible) {
        // Hiding does not clear the flag, so it still reads true after a plain setVisible(false).
        if (visible) {
            shown = true;
        }

        super.setVisible(visible);
    }

//    -----------------------------------------------------------------------------------------------
//    PUBLIC INTERFACE
//    ------------------------------------------------------------------------------------------------
    public boolean wasShown() {
        return shown;
    }

    /** Whether the dialog has been shown. */
    public boolean isShown() {
        // Same answer as wasShown.
        return wasShown();
    }

    public ProcessInfo getSelection() {
        return model.getSelectedProcess();
    }

//    -----------------------------------------------------------------------------------------------
//    CONSTRUCTION
//    ------------------------------------------------------------------------------------------------
    private void buildUi() {
        LabelUtil.apply(captions, this, "dialog.title.select.process");
        // The tables are built first, because processTable is used just below.
        buildTables();
        JPanel topPanel = new JPanel(new BorderLayout());
        JPanel eastPanel = new JPanel();
        eastPanel.setLayout(new BoxLayout(eastPanel, BoxLayout.Y_AXIS));
        JCheckBox box = new JCheckBox();
        // The checkbox is bound to the model through the model's own listener.
        Bindings.bind(model, box, model.getModelListener());
        LabelUtil.apply(captions, box, "title.show.all");
        eastPanel.add(box);
        eastPanel.add(processTable.getComponent());
        topPanel.add(eastPanel, BorderLayout.EAST);
        getContentPane().add(topPanel, BorderLayout.NORTH);
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(processTable);
        getActions().addListener(closeAction);
        getActions().addListener(this);

        // A notice panel is built only when a notice model was given, and added only if that model
        // currently holds a notice.
        if (noticeModel != null) {
            buildNotice();

            if (noticeModel.getNotice() != null) {
                mainPanel.add(noticePanel);
                getContentPane().add(mainPanel, BorderLayout.CENTER);
                pack();
                // With a notice, the packed dialog is centred by the default rule and returns
                // early, skipping the layout further down.
                CellEditApplier.center(this);
                // The minimum size is fixed at the packed preferred size, so the dialog cannot
                // shrink below its first layout.
                setMinimumSize(new Dimension((int) this.getPreferredSize().getWidth(), (int) this.getPreferredSize().getHeight()));
                return;
            }
        }

        getContentPane().add(mainPanel, BorderLayout.CENTER);
        pack();
        // Without a notice, centring gets the extra 0.25 argument.
        CellEditApplier.center(this, 0.25);
        setMinimumSize(new Dimension((int) this.getPreferredSize().getWidth(), (int) this.getPreferredSize().getHeight()));
    }

    private void buildTables() {
        // No group tables are passed to the table.
        List groupTables = Collections.emptyList();
        processTable = ColumnTable.create(getOwnerFrame(), model, model.getProcesses(), groupTables, getSelectionListener());
        ColumnRenderer columnRenderer = new ColumnRenderer(settings, Palette.HEADER);
        // Four columns share one renderer built from the presenter and the header palette color.
        processTable.addColumn(ContributorSelection.PROCESS, captions, "table.header.process", columnRenderer, null);
        processTable.addColumn(ContributorSelection.FISCAL_YEAR, captions, "table.header.fiscal.year", columnRenderer, null);
        processTable.addColumn(ContributorSelection.PERIOD, captions, "table.header.period", columnRenderer, null);
        processTable.addColumn(ContributorSelection.PROCESS_STATUS, captions, "table.header.process.status", columnRenderer, null);
        // The close action also listens to the table, so selection changes reach it.
        processTable.addListener(closeAction);
        processTable.setBorder(BorderFactory.createEtchedBorder());
    }

    private void buildNotice() {
        // The notice model is cast to RecordPickerViewModel, so it must be one at run time.
        noticePanel = new com.misalia.app.swing.notice.NoticeDetailPanel(getOwnerFrame(), (com.misalia.app.uimodel.display.RecordPickerViewModel) noticeModel, resources.getLocaleContext(), settings);
        // The maximum height is capped at the preferred height, so the vertical BoxLayout does not
        // stretch the notice panel.
        noticePanel.setMaximumSize(new Dimension((int) noticePanel.getMaximumSize().getWidth(), (int) noticePanel.getPreferredSize().getHeight()));
    }
}
