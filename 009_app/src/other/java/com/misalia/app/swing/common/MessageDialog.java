/*
 * Shows a processing-status dialog whose scrollable text area is bound to the message model, with
 * a close action and a "stay when finished" checkbox in the button bar. The checkbox starts from a
 * flag stored in preferences and saves changes back through MessageDialogStayToggleListener. The
 * separate stayWhenFinished field, set by the constructor and by setStayWhenFinished, is what
 * MessageDialogCloseHandler consults. Closing the window goes through MessageDialogWindowListener
 * to the same close handler, because the default close operation does nothing.
 */
package com.misalia.app.swing.common;

import java.awt.AWTEvent;
import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.misalia.app.common.labels.CaptionBinder;
import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.ui.ComponentBinder;
import com.misalia.app.common.ui.DialogCloser;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.widgets.swing.ComponentDecorator;
import com.misalia.app.common.widgets.swing.MessageTextArea;
import com.misalia.app.uimodel.forms.MessageModel;
import com.misalia.base.context.runtime.AppContext;
import com.misalia.base.context.runtime.CaptionBundle;
import com.misalia.base.util.prefs.PreferenceStore2;

/**
 * A dialog displaying the processing status message.
 */
public class MessageDialog extends BaseDialog<MessageModel> {
    /**
     * Assigned in initComponents; the toggle listener returns early while it is still null.
     */
    JCheckBox stayCheckBox;
    /**
     * Read by MessageDialogCloseHandler.canPerform, which allows closing only while this is true.
     */
    boolean stayWhenFinished;
    /**
     * Registered as the button bar's close action and also run by MessageDialogWindowListener, so
     * both close paths use one handler.
     */
    final DialogCloser closeHandler = new MessageDialogCloseHandler(this, this);
    private final PreferenceStore2 prefs = PreferenceStore2.forPath("com/misalia/app");

    public static JPanel createMessagePanel(MessageModel model) {
        // Defaults to a text area of 120 columns and 10 rows.
        return createMessagePanel(model, 120, 10);
    }

    public static JPanel createMessagePanel(MessageModel model, int columns, int rows) {
        JPanel panel = new JPanel(new BorderLayout());

        // MessageTextArea takes rows before columns, the reverse of this method's parameter order.
        JTextArea area = new MessageTextArea(rows, columns);
        ComponentBinder.bind(model, area, model.getMessage(), false);

        JScrollPane pane = new JScrollPane(area);
        // Puts 5 pixels of empty space above the scroll pane and keeps its existing border inside
        // that space.
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0), pane.getBorder()));
        panel.add(pane, BorderLayout.CENTER);

        // inherit the cursor of the parent components
        panel.setCursor(null);
        area.setCursor(null);
        pane.setCursor(null);

        return panel;
    }

    public MessageDialog(JFrame frame, MessageModel model, boolean stayWhenFinished) {
        super(frame, true, model, model.getContext());
        this.stayWhenFinished = stayWhenFinished;
        initComponents();
    }

    /**
     * Constructor.
     */
    public MessageDialog(JFrame frame, FormGadgetBase presenter, AppContext context, boolean stayWhenFinished) {
        // Builds a fresh MessageModel from the presenter and context, then delegates to the
        // model-based constructor.
        this(frame, new MessageModel(presenter, context), stayWhenFinished);
    }

    public void setStayWhenFinished(boolean value) {
        // filter oscillations
        if (stayWhenFinished == value)
            return;
        stayWhenFinished = value;
        // Reached only on a real change, so repeated calls with the same value cause no model
        // refresh.
        getModel().refresh();
    }

    /**
     * Return a boolean value indicating whether this dialog can be closed.
     *
     * @return true if this dialog will close;
     * false, suppress closing.
     */
    public boolean canClose() {
        return closeHandler.canClose();
    }

    private void initComponents() {
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // With closing disabled here, the window listener alone decides through the close handler
        // whether the dialog closes.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new MessageDialogWindowListener(this));

        CaptionBundle captions = getContext().getCaptions(Captions.class);
        CaptionBinder.bind(captions, this, "dialog.title.processing.status");

        // layout
        JPanel panel = createMessagePanel(getModel());
        getContentPane().add(panel, BorderLayout.CENTER);
        getButtonBar().addCloseAction(closeHandler);

        // stay when finished.
        stayCheckBox = new javax.swing.JCheckBox();
        // The initial state comes from stored preferences, not from the stayWhenFinished value
        // passed to the constructor.
        stayCheckBox.setSelected(getStayWhenFinished());
        stayCheckBox.addActionListener(new MessageDialogStayToggleListener(this));
        CaptionBinder.bind(captions, stayCheckBox, "title.stay.when.finished");

        getButtonBar().addComponent(stayCheckBox, ActionBar.LEFT);
        pack();
        ComponentDecorator.decorate(this);
    }

    public boolean getStayWhenFinished() {
        // A missing preference falls back to "false"; any stored text other than "true"
        // (case-insensitive) also reads as false.
        return Boolean.parseBoolean(prefs.get("message_dialog_stays_when_finished", Boolean.FALSE.toString()));
    }

    final void saveStayWhenFinished(boolean value) {
        prefs.put("message_dialog_stays_when_finished", Boolean.toString(value));
    }

}
