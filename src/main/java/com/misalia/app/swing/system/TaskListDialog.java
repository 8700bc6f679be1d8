package com.misalia.app.swing.system;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.swingkit.layout.AlignedLayout;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.DialogLifecycleListener;
import com.misalia.app.uimodel.options.TaskListModel;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.logging.Logger;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * The class describes the dialog containing the list of tasks. 
 */
public final class TaskListDialog extends BaseDialog implements ActionListener
 {
	/* ******************************************************* *
	 * CONTENTS:                                               *
	 * 01. PRIVATE DATA                                        *
	 * 02. CONSTRUCTORS                                        *
	 * 03. WINDOW BUILDING                                     *
	 * 04. REFRESHING DATA                                     *
	 * ******************************************************* */
	
	
	
	
	/* ------------------------- *
	 * 01. PRIVATE DATA          *
	 * ------------------------- */

	/** Current controller class */
    private static final Class selfClass = TaskListDialog.class;
   
    /** Logger */
	private static final Logger log = new Logger(selfClass);
	
	// Main frame
	private final JFrame frame;
	
	// Translator
	private final Translator translator;
	
	// Captions
	private final CaptionBundle captions;

	// Task list model
	private final TaskListModel taskModel; 
	
	// Timer for updating data
	private final Timer refreshTimer;

	
	/* ------------------- *
	 * 02. CONSTRUCTORS    *
	 * ------------------- */

	/**
	 * Creates a new instance of {@code TaskListDialog}.
	 * @param frame  parent frame
	 * @param taskFactory  task factory 
	 * @param taskService  task service
	 * @param localeContext  locale data
	 * @param translator  translator
	 */
	TaskListDialog(final JFrame frame,
			final TaskFactory taskFactory,
			final TaskService taskService,
			final LocaleContext localeContext,
			final Translator translator) {
		
		// Initializes parent dialog
		super(frame,
				true, 
				new TaskListModel(taskFactory, taskService),
				localeContext);
		
		// Initializes data
		this.frame = frame; 
		this.translator = translator;
		this.captions = CaptionBundles.forClass(Captions.class);
		this.taskModel = (TaskListModel) super.getModel();
		// The model gets the same translator that renders the table cells.
		this.taskModel.setFilter(translator);
		
		// Builds the layout
		buildLayout();
		
		// Starts the timer
		refreshTimer = new Timer(30000, this); // Every half minute
		// The timer starts in the constructor, before the dialog is shown. With a 30000 ms delay
		// the first reload comes 30 seconds after construction. Swing timers fire on the event
		// dispatch thread, so refresh runs there too.
		refreshTimer.start();
		log.write("Timer started.");
	}
	
	
	/**
	 * Loads task list data into the table model.
	 */
	public void refresh() {
		// This is called from the timer and can also be called directly. Either way the table is
		// reloaded from the model.
		taskModel.loadTasks();
	}

	/**
	 * Loads task list data into the table model (the name the system menu's settings action calls).
	 */
	public void reload() {
		refresh();
	}

	/**
	 * Loads the task list once before the dialog is shown, so it does not wait for the timer's
	 * first reload.
	 */
	public void prepare() {
		refresh();
	}
	
	
	/* ------------------- *
	 * 03. WINDOW BUILDING *
	 * ------------------- */
	
	/**
	 * Adds previously creates components and creates the dialog layout.
	 */
	private void buildLayout() {
		// Initializes main panel
		CaptionBinder.bind(captions, this, "dialog.title.task.list");
		// The content must be in place before sizing, because sizeWindow works on the built
		// dialog.
		getContentPane().add(buildContent(), BorderLayout.CENTER);
		
		// Sizes the dialog
		getWindowHolder().addListener(new DialogLifecycleListener(this));
		FormLayouts.sizeWindow(this, 0.1, 0.2);
	}
	
	
	/**
	 * Creates content panel.
	 * @return  content panel
	 */
	private JPanel buildContent() {
		// Initializes the panel
		final JPanel panel = new JPanel(new BorderLayout());
		
		// Builds the main list
		final ConfigurableTable table = buildTaskTable();
		final JPanel auxDialogs = new JPanel(new AlignedLayout(SwingConstants.LEFT));
		// The table's toolbar is taken out and placed in a left-aligned strip above the table.
		auxDialogs.add(table.getToolbar());
		
		// Initializes parts
		panel.add(auxDialogs, BorderLayout.NORTH);
		panel.add(table, BorderLayout.CENTER);
		panel.add(buildFooter(), BorderLayout.SOUTH);
		
		// Returns the panel
		panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return panel;		
	}
	
	
	/**
	 * Shows the main table with entries.
	 * @return  table component
	 */
	private ConfigurableTable buildTaskTable() {
		// Creates a table panel
		final ConfigurableTable table = ConfigurableTable.create(
				frame, taskModel, taskModel.getTasksSource(), getLocaleContext());
		table.getTable().setRowSelectionAllowed(true);
		
		// Defines a cell renderer for captions
		final TranslatingRenderer capRenderer = new TranslatingRenderer(translator);
		
		// Defines columns
		table.addColumn("Task Name", captions, "table.header.task.name",
				capRenderer, null);
		// All five columns share one translating renderer and have no editor, so the table is
		// read-only.
		table.addColumn("User", captions, "table.header.user.name",
				capRenderer, null);
		table.addColumn("Start Time", captions, "table.header.start.time",
				capRenderer, null);
		table.addColumn("Status", captions, "table.header.task.status",
				capRenderer, null);
		table.addColumn("End Time", captions, "table.header.end.time",
				capRenderer, null);
		
		// Applies weight to each column
		final Map<String,Integer> weights = new HashMap<String,Integer>();
		// Keys must equal the addColumn identifiers. The weights add up to 15, and Status takes 8
		// of them, more than half the share.
		weights.put("Task Name", 4);
		weights.put("User", 1);
		weights.put("Start Time", 1);
		weights.put("Status", 8);
		weights.put("End Time", 1);
		table.setColumnWeights(weights);
		return table;
	}
		
	
	/**
	 * Shows current time.
	 * @return  panel containing the current time
	 */
	private JComponent buildFooter() {
		// Creates the text field
		final JTextField field = new JTextField();
		// The field is bound to the model's selected task field, and the result is then bound to
		// the locale context.
		CaptionBinder.bind(getLocaleContext(), ActionBinder.bind(taskModel, field, taskModel.getSelectedTaskField()));
		// The preferred width is fixed at 80 so the footer field does not size itself to its text.
		FormLayouts.setPreferredWidth(field, 80);
		field.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		field.setHorizontalAlignment(SwingConstants.CENTER);

		// Defines other components
		final JLabel label = CaptionBinder.createLabel(field, captions, "title.current.time");
		// This caption describes how often the list refreshes. Keep it consistent with the 30000
		// ms timer delay.
		final JLabel extra = CaptionBinder.createLabel(captions, "msg.updated.every.n.seconds");
		
		// Initializes part
		final JPanel panel = new JPanel(new AlignedLayout(SwingConstants.CENTER));
		panel.add(label);
		panel.add(field);
		panel.add(extra);
		return panel;
	}
	
	
	
	
	
	/* ------------------------ *
	 * 04. REFRESHING DATA      *
	 * ------------------------ */
	
	
	/**
	 * Stops the timer when the dialog is hidden.
	 * @param visible  visibility of the dialog
	 */
	@Override
	public void setVisible(final boolean visible) {
		log.write("setVisible", visible);
		if (!visible) {
			// Only the constructor starts the timer. Once the dialog has been hidden, the list no
			// longer refreshes by itself, even if the dialog is shown again.
			refreshTimer.stop();
			log.write("Timer stopped.");
		}
		// The timer is stopped before the dialog is hidden, so no tick lands on a dialog that is
		// going away.
		super.setVisible(visible);
	}
	
	
	/**
	 * This method is called when the timer ticks. It reloads the task
	 * list.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		log.write("Timer ticked.");
		// Runs on the event dispatch thread because the Swing timer fires there.
		refresh();
	}
}
