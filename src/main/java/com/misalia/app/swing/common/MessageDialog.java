/*
 * Shows a processing-status dialog whose text area is bound to a ProcessingStatusModel's message
 * text, with a close button and a stay-when-finished checkbox. The system close does nothing by
 * itself; DialogClosingListener and the close button both go through closeGuard, which is enabled
 * only while stayWhenFinished is true. canClose reports whether that guard has been performed. The
 * checkbox is separate state: it reads and writes a stored preference, which DialogDismisser later
 * reads to decide whether the dialog stays open.
 */
package com.misalia.app.swing.common;

import java.awt.AWTEvent;
import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import com.misalia.app.common.binding.ActionAdapter;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.Placement;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.editor.ProcessingStatusModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.app.common.swing.WrappingTextArea;

public class MessageDialog
        extends
            BaseDialog<ProcessingStatusModel> {
    /**
     * Every MessageDialog uses this preference node, so the checkbox setting carries over to later
     * dialogs.
     */
    private final Preferences prefs = Preferences.forNode("com/misalia/app");

    JCheckBox stayCheckBox;

    /**
     * Runtime flag that enables closeGuard; it is separate from the stored preference behind the
     * checkbox.
     */
    boolean stayWhenFinished;

    final ActionAdapter closeGuard =
        new StayAwareClosePolicy(this, this);

    public static JPanel createDefaultPanel(ProcessingStatusModel model) {
        // The default panel is 120 columns by 10 rows.
        return createMessagePanel(model, 120, 10);
    }

    public static JPanel createMessagePanel(ProcessingStatusModel model, int columns, int rows) {
        JPanel messagePanel = new JPanel(new BorderLayout());
        // WrappingTextArea is given rows first, then columns.
        JTextArea text = new WrappingTextArea(rows, columns);
        ComponentBinder.bindTextArea(model, text, model.getMessageText(), false);
        JScrollPane scroll = new JScrollPane(text);
        Border border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // Adds a 5-pixel empty margin outside the scroll pane's existing border.
        scroll.setBorder(BorderFactory.createCompoundBorder(border, scroll
            .getBorder()));

        messagePanel.add(scroll, BorderLayout.CENTER);

        // A null cursor makes each of these components inherit its parent's cursor instead of
        // keeping its own.
        messagePanel.setCursor(null);
        text.setCursor(null);
        scroll.setCursor(null);
        return messagePanel;
    }

    /** The lines of a log in a text area of the columns and rows given (see {@link SidebarPanels#create}). */
    public static JPanel createPanel(com.misalia.app.uimodel.editor.LogModel model, int columns, int rows) {
        return SidebarPanels.create(model, columns, rows);
    }

    public MessageDialog(
            JFrame frame,
            ProcessingStatusModel model,
            boolean stayWhenFinished) {
        // The bundle loader is taken from the model, so both constructors get it from one place.
        super(frame, true, model, model.getBundleLoader());
        this.stayWhenFinished = stayWhenFinished;
        buildUi();
    }

    public MessageDialog(
            JFrame frame,
            PropertyOwner handler,
            BundleLoader bundleFactory,
            boolean stayWhenFinished) {
        this(frame, new ProcessingStatusModel(handler, bundleFactory), stayWhenFinished);
    }

    public void setStayWhenFinished(boolean value) {
        // An unchanged value returns early, so the model's listeners are notified by fireChanged
        // only on a real change.
        if (this.stayWhenFinished == value) {
            return;
        }
        this.stayWhenFinished = value;
        this.getModel().fireChanged();
    }

    public boolean canClose() {
        return closeGuard.wasPerformed();
    }

    private void buildUi() {
        // Window events are enabled and the default close does nothing, so a close request has
        // effect only through DialogClosingListener and closeGuard.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE); // 閉じようとすると抑止
        addWindowListener(new DialogClosingListener(this));

        CaptionBundle captions = this.getBundleLoader().load(Captions.class);
        LabelBinder.bindTitle(captions, this, "dialog.title.processing.status");

        JPanel contentPane = createDefaultPanel(this.getModel());
        getContentPane().add(contentPane, BorderLayout.CENTER);

        this.getButtonBar().setCloseButton(closeGuard);

        this.stayCheckBox = new JCheckBox();
        // The checkbox starts from the stored preference, not from stayWhenFinished.
        stayCheckBox.setSelected(loadStayPreference());
        stayCheckBox.addActionListener(new StayCheckBoxListener(this));
        LabelBinder.bindButtonText(captions, stayCheckBox, "title.stay.when.finished");
        this.getButtonBar().addComponent(stayCheckBox, Placement.START);

        pack();
        ComponentSizer.center(this);
    }

    public boolean loadStayPreference() {
        // A missing key reads as "false"; any stored text other than "true", ignoring case, also
        // reads as false through Boolean.parseBoolean.
        return Boolean.parseBoolean(prefs.get(
            "message_dialog_stays_when_finished",
            Boolean.FALSE.toString()));
    }

    final void savePreference(boolean stays) {
        prefs.put(
            "message_dialog_stays_when_finished",
            Boolean.toString(stays));
    }

    /** Stores the stay setting. */
    final void saveStayWhenFinished(boolean stays) {
        savePreference(stays);
    }

    public void setStaysWhenFinished(boolean flag) {
        setStayWhenFinished(flag);
    }

    /** The stored stay setting. */
    public boolean isStaysWhenFinished() {
        // Returns the stored preference, not the stayWhenFinished field, so it can differ from
        // what setStaysWhenFinished just set.
        return loadStayPreference();
    }
}
