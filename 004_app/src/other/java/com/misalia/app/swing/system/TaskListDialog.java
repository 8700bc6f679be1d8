package com.misalia.app.swing.system;

import com.misalia.core.config.Configuration;
import com.misalia.core.i18n.bundle.BundleLoader;
import com.misalia.core.i18n.bundle.CaptionBundle;
import com.misalia.core.support.view.ViewContext;
import com.misalia.core.support.logging.Logger;
import com.misalia.core.support.components.ColumnLayout;
import com.misalia.core.support.components.RowRenderer;
import com.misalia.app.common.labels.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.tools.sizing.ComponentSizer;
import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.account2.TaskListModel;
import com.misalia.messaging.command.CommandBus;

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
 *
 * Task list dialog is a dialog that displays a list of tasks 
 * and refreshes it periodically.
 *
 */
public final class TaskListDialog extends BaseDialog implements ActionListener {
    
	private static final Class selfClass = TaskListDialog.class;
	private static final Logger log = new Logger(selfClass);
    
    private final JFrame frame;
    private final CaptionBundle captions;
    private final ViewContext taskRepository;
    /**
     * A Swing timer delivers its ticks on the event dispatch thread, so refresh() runs there and
     * may update components directly.
     */
    private final Timer refreshTimer;
    private final TaskListModel model;
    
    /**
     * Constructor with JFrame parent.
     * 
     * @param frame a JFrame object.
     * @param bus a CommandBus object.
     * @param config a Configuration object.
     * @param loader a BundleLoader object.
     * @param taskRepo a ViewContext object.
     */
    TaskListDialog(
            final JFrame frame,
            final CommandBus bus,
            final Configuration config,
            final BundleLoader loader,
            final ViewContext taskRepo) {

        // Constructs the parent dialog.
        super(
                frame, 
                true, 
                new TaskListModel(bus, config), 
                loader);
        
        // Sets class instance variables.
        this.frame = frame;
        this.taskRepository = taskRepo;
        
        // Creates a new CaptionBundle.
        this.captions = new CaptionBundle(Captions.class, loader);
        
        // Gets the view model.
        this.model = (TaskListModel)super.getModel();
        
        // Sets a task repository on the model.
        this.model.setViewContext(taskRepo);
        
        // Initialize Swing components.
        this.initUi();
        
        // Starts a timer.
        this.refreshTimer = new Timer(30000, this);
        // Started last, after initUi, so no tick can reach refresh() before the table exists. The
        // delay is 30000 ms (30 s). The first tick also waits 30 s, because the initial delay
        // defaults to the delay, and the timer repeats until it is stopped.
        this.refreshTimer.start();
        
        log.debug("Timer started.");
    }
    
    /**
     * Refreshes the model.
     */
    public void refresh() {
        
        // Called on every timer tick, and also callable directly since it is public; either way
        // the work is done by the model.
        this.model.refresh(); 
    }
    
    /*
     * +------------------------------------------------------------+
     * Initializes UI Components.
     * +------------------------------------------------------------+
     */
    
    private void initUi() {
        
        // Sets frame title caption.
        LabelBinder.setTitle(
                this.captions, 
                this, 
                "dialog.title.task.list");
        
        // Add task panel.
        this.getContentPane().add(this.createTaskPanel(), BorderLayout.CENTER);
        
        // Adds a listener on the footer panel.
        this.getFooterPanel().addListener(new ActionAdapter(this));
        
        // Resizes frame.
        ComponentSizer.resize(
                this, 
                0.1, 
                0.2);
    }
    
    /**
     * Creates a task panel.
     * 
     * @return The task panel.
     */
    private JPanel createTaskPanel() {
        
        // Creates components.
        final JPanel taskPanel = new JPanel(new BorderLayout());
        final SortableTable table = this.createTaskTable();
        
        // Adds the table's header component.
        final JPanel headerPanel = new JPanel(new ColumnLayout(2));
        headerPanel.add(table.getHeaderComponent());
        
        // Adds components.
        taskPanel.add(headerPanel, BorderLayout.NORTH);
        taskPanel.add(table, BorderLayout.CENTER);
        // This south panel shows the current time. It is separate from the dialog's footer panel,
        // which gets the ActionAdapter in initUi.
        taskPanel.add(this.createFooterPanel(), BorderLayout.SOUTH);
        
        // Sets padding layout.
        taskPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
        return taskPanel;
    }
    
    private SortableTable createTaskTable() {
        
        // Creates a task table.
        final SortableTable taskTable = SortableTable.create(
                this.frame, 
                this.model, 
                this.model.getTaskList(), 
                this.getBindings());
        taskTable.getTable().setRowSelectionAllowed(true);
        // One renderer instance is shared by all five columns and reads from the task repository
        // given to the constructor.
        final RowRenderer taskRenderer = new RowRenderer(this.taskRepository);
        
        // Adds columns.
        taskTable.addColumn(
                "Task Name", 
                this.captions, 
                "table.header.task.name", 
                taskRenderer, 
                null);
        taskTable.addColumn(
                "User", 
                this.captions, 
                "table.header.user.name", 
                taskRenderer, 
                null);
        taskTable.addColumn(
                "Start Time", 
                this.captions, 
                "table.header.start.time", 
                taskRenderer, 
                null);
        taskTable.addColumn(
                "Status", 
                this.captions, 
                "table.header.task.status", 
                taskRenderer, 
                null);
        taskTable.addColumn(
                "End Time", 
                this.captions, 
                "table.header.end.time", 
                taskRenderer, 
                null);
        
        // Sets column weights.
        final Map<String, Integer> columnWeights = new HashMap<>();
        // Keys must match the column names passed to addColumn above exactly. The weights total
        // 15: Status has 8 of 15 (about 53%), Task Name 4 of 15 (about 27%), and each other column
        // 1 of 15 (about 7%).
        columnWeights.put("Task Name", 4);
        columnWeights.put("User", 1);
        columnWeights.put("Start Time", 1);
        columnWeights.put("Status", 8);
        columnWeights.put("End Time", 1);
        taskTable.setColumnWeights(columnWeights);
        
        return taskTable;
    }
    
    private JComponent createFooterPanel() {
        
        // Creates a current time panel.
        final JTextField currentTimeField = new JTextField();
        // The field is bound to the model's current-time property, and that binding is registered
        // with the dialog's bindings.
        LabelBinder.bind(
                this.getBindings(), 
                ComponentBinder.bind(
                        this.model, 
                        currentTimeField, 
                        this.model.getCurrentTimeProperty()));
        ComponentSizer.setWidth(currentTimeField, 80);
        currentTimeField.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        currentTimeField.setHorizontalAlignment(SwingConstants.CENTER);
        
        // Creates a notification panel
        final JLabel currentTimeLabel = LabelBinder.createLabel(
                currentTimeField, 
                this.captions, 
                "title.current.time");
        // This caption states the refresh interval, so keep its text in line with the 30000 ms
        // timer delay set in the constructor.
        final JLabel msgLabel = LabelBinder.createLabel(
                this.captions,
                "msg.updated.every.n.seconds");
        final JPanel notificationPanel = new JPanel(new ColumnLayout(0));
        notificationPanel.add(currentTimeLabel);
        notificationPanel.add(currentTimeField);
        notificationPanel.add(msgLabel);
        
        return notificationPanel;
    }
    
    /*
     * +------------------------------------------------------------+
     * BaseDialog Implementation.
     * +------------------------------------------------------------+
     */

    /**
     * Sets visibility of this dialog.
     * 
     * @param visible Whether the dialog is visible.
     */
    @Override
    public void setVisible(boolean visible) {
        
        // Logs visibility.
        log.debug("setVisible", visible);
        
        // If set to invisible, stops the timer.
        if (!visible) {
            // Hiding stops the timer, so a hidden dialog gets no refresh ticks. The timer is
            // started only in the constructor, so making the dialog visible again does not resume
            // ticking.
            this.refreshTimer.stop();
            log.debug("Timer stopped.");
        }
        
        super.setVisible(visible);
    }
    
    /*
     * +------------------------------------------------------------+
     * ActionListener Implementation.
     * +------------------------------------------------------------+
     */
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        
        // Logs timer ticking.
        log.debug("Timer ticked.");
        
        // Refreshes the model every half minute.
        this.refresh();
    }
}
