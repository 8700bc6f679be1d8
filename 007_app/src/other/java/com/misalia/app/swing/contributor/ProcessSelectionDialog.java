/*
 * Lists processes from a ProcessListModel in a configurable table. Above the table are a checkbox
 * bound to the model's row source and the table's control component. When the notice source
 * supplies notices, a notice panel is added below the table. The constructor builds the whole
 * layout once: the table, then the upper control strip, then the main panel, and finally packing,
 * placement and minimum size. The confirmed flag is raised each time the dialog is made visible,
 * and owners read it through isConfirmed.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.captions.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.swingutil.widgets.TranslatingRenderer;
import com.misalia.app.common.swingutil.widgets.WindowPlacer;
import com.misalia.app.common.ui.ActionBinder;
import com.misalia.app.swing.notice.NoticePanel;
import com.misalia.app.uimodel.contributor.ProcessListModel;
import com.misalia.app.uimodel.notices.SelectionDialog;
import com.misalia.basis.context.locale.LocaleContext;
import com.misalia.basis.util.i18n.Translator;
import com.misalia.framework.core.i18n.CaptionBundle;
import com.misalia.framework.core.i18n.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Dialog to select a process, optionally showing notices regarding it.
 */
public final class ProcessSelectionDialog extends BaseDialog {

    /**
     * Resolved from the Captions class; gives the title, column header and checkbox texts by key.
     */
    private final CaptionBundle captions;
    private final LocaleContext context;
    /**
     * Assigned in buildTable during construction and used by the later layout steps.
     */
    private ConfigurableTable table;
    /**
     * Stays null when no notice source is given.
     */
    private JPanel noticePanel;
    /**
     * May be null; in that case no notice panel is built.
     */
    private final SelectionDialog noticeSource;
    /**
     * Used both by the shared cell renderer and by the notice panel.
     */
    private final Translator columnSource;

    /**
     * Created by the field initializer before the constructor body runs, so it already exists when
     * buildLayout registers it and sets it as the row action.
     */
    private final ProcessDialogCallback callbackHandler = new ProcessDialogCallback (this);
    final ProcessListModel processes;
    /**
     * Package-visible. Inside this class it is only ever set to true, in setVisible.
     */
    boolean confirmed;

    /**
     * Constructor.
     */
    public ProcessSelectionDialog(final JFrame owner,
         final ProcessListModel processes,
         final SelectionDialog noticeSource,
         final LocaleContext context,
         final Translator columnSource
    )
    {
        super(owner, true, processes, context);
        this.captions = CaptionBundles.forClass(Captions.class);
        this.columnSource = columnSource;
        this.processes = processes;
        this.noticeSource = noticeSource;
	    this.context = context;
	    // Runs last because it reads captions, processes, noticeSource, context and columnSource,
	    // which are all assigned above.
	    buildLayout();
    }

    @Override
    public void setVisible (boolean visible) {

        // Only showing the dialog raises the flag, and it is set before the base call. Hiding
        // leaves the flag unchanged.
        if (visible)
	        confirmed = true;
        super.setVisible (visible);
    }

    /**
     * Tells if the dialog has been shown and not been closed via its action.
     */
    public boolean isConfirmed ()  {  return confirmed;  }

    /**
     * Lays out the dialog.
     */
    private void buildLayout () {

	    CaptionBinder.bind (captions, this, "dialog.title.select.process");

        // The table must exist first, because its control component is added to the control strip
        // below.
        buildTable();

        JPanel upperPanel = new JPanel (new BorderLayout());
	    JPanel showAll = new JPanel();
	    showAll.setLayout (new BoxLayout(showAll, BoxLayout.Y_AXIS));
	    JCheckBox showAllActivated = new JCheckBox ();
	    // The process model is passed as the first argument, and the checkbox is bound to the
	    // model's row source.
	    ActionBinder.bind (processes,
	        showAllActivated, processes.getRowSource());
	    CaptionBinder.bind (captions, showAllActivated, "title.show.all");
	    showAll.add (showAllActivated);
	    // The table's control component sits under the checkbox, in a vertical box placed at the
	    // east of the top strip.
	    showAll.add (table.getControlComponent());

        upperPanel.add (showAll, BorderLayout.EAST);
        getContentPane().add(upperPanel, BorderLayout.NORTH);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout (new BoxLayout (mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add (table);

        // Both the callback and the dialog itself are registered with the base dialog's controls.
        getControls().register (callbackHandler);
        getControls().register (this);

        // The notice layout is used only when a source exists and its getNotices is non-null. If
        // the source returns null notices, the panel is still built but never attached, and the
        // plain layout below is used.
        if (noticeSource != null) {
            buildNoticePanel();
            if (noticeSource.getNotices() != null) {  // there are notices
                mainPanel.add (noticePanel);
                getContentPane().add(mainPanel, BorderLayout.CENTER);
                // Packing computes the preferred size before placement. The minimum size is then
                // fixed at that packed size, so the dialog cannot be shrunk below its initial
                // layout.
                pack();
                WindowPlacer.place (this);
                setMinimumSize (new Dimension ((int)getPreferredSize().getWidth(), (int)getPreferredSize().getHeight()));

                // This return skips the plain layout below, so the main panel is not added to the
                // content pane twice.
                return;
            }
        }

        getContentPane().add (mainPanel, BorderLayout.CENTER);
        pack();
        // Without notices, placement uses the overload that takes an extra argument of .25 instead
        // of the one-argument call above.
        WindowPlacer.place (this, .25);
        setMinimumSize (new Dimension ((int)getPreferredSize().getWidth(), (int)getPreferredSize().getHeight()));
    }

    /**
     * Builds the process table.
     */
    private void buildTable () {

        // An empty, immutable list of row keys is handed to the table factory.
        List<Object> rowKeys = Collections.emptyList();

        // Besides the host, model and process table, the base dialog's confirm action is passed to
        // the factory.
        table = ConfigurableTable.create (
	        getHost(), processes, processes.getProcessTable(), rowKeys, getConfirmAction());

        table.getTable().setRowSelectionAllowed (true);

        // One renderer instance is shared by all four columns and translates cell values through
        // columnSource.
        TranslatingRenderer cellRenderer =
            new TranslatingRenderer (columnSource, null);

	    // Columns follow the four list keys of ProcessListModel in order, and each header text is
	    // looked up in captions by key.
	    table.addColumn (ProcessListModel.listKeyFirst, captions,
		    "table.header.process", cellRenderer, null);
        table.addColumn (ProcessListModel.listKeySecond, captions,
            "table.header.fiscal.year", cellRenderer, null);
        table.addColumn (ProcessListModel.listKeyThird, captions,
            "table.header.period", cellRenderer, null);
        table.addColumn (ProcessListModel.listKeyFourth, captions,
            "table.header.process.status", cellRenderer, null);

        // The same callback registered with the controls also serves as the table's row action.
        table.setRowAction(callbackHandler);
        table.setBorder(BorderFactory.createEmptyBorder());

    }  // buildTable


	/**
	 * Build the panel that displays notices regarding selected process.
	 */
	private void buildNoticePanel()  {

		noticePanel = new NoticePanel(
			noticeSource, context, columnSource);
		// Keeps the panel's maximum width but caps its maximum height at its preferred height.
		// This way the vertical BoxLayout in the main panel does not stretch the notice panel
		// taller than needed.
		noticePanel.setMaximumSize (new Dimension ((int)noticePanel.getMaximumSize().getWidth(), (int)noticePanel.getPreferredSize().getHeight()));
	}
}
