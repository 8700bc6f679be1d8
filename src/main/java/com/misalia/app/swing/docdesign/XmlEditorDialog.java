package com.misalia.app.swing.docdesign;

import com.misalia.app.common.i18n.CaptionHelper;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.swing.common.DialogHeader;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.ui.components.LayoutHelper;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

/**
 * Generic XML viewer/editor dialog.
 */
public final class XmlEditorDialog extends BaseDialog {

    private final CaptionBundle captions;
    private final String xmlText;
    /**
     * Package-private because OkAction reads it to decide whether it is enabled.
     */
    final boolean editable;
    
    /**
     * Field initializers run before the constructor body, so both actions exist when initLayout
     * adds the buttons.
     */
    private final OkAction okAction = new OkAction(this);
    private final CancelAction cancelAction = new CancelAction(this);

    /**
     * Holds the XML text.
     */
    private final JTextArea xmlArea;
    
    /**
     * Constructor.
     * @param parent the owner frame.
     * @param context for access to services.
     * @param xmlText the XML text to show.
     * @param editable whether the text may be edited.
     */
    public XmlEditorDialog(final JFrame parent, final AppContext context, final String xmlText, final boolean editable) {
        super(parent, true, new XmlDialogOptions(), context);
        // Captions must be set before initLayout, which applies the title and the button caption.
        this.captions = context.getMessages(Captions.class);
        this.xmlArea = new JTextArea();
        this.xmlText = xmlText;
        this.editable = editable;

        this.initLayout();
    }
    
    private void initLayout() {
        // Title...
        CaptionHelper.applyCaption(this.captions, this, "dialog.title.edit.as.xml");

        // XML editor control...
        this.xmlArea.setRows(50);
        this.xmlArea.setText(this.xmlText);
        // Moves the caret back to the start after setText, so the view opens at the top of the
        // text.
        this.xmlArea.setCaretPosition(0);
        this.xmlArea.setEditable(this.editable);
        if (!this.editable) {
            // Make like a label...
            this.xmlArea.setBackground(this.getBackground());
        }
        JScrollPane pane = new JScrollPane(this.xmlArea);
        pane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
        this.getContentPane().add(pane, BorderLayout.CENTER);

        // Add buttons.
        final JButton okButton = this.getButtonBar().addButton(captions, "button.exit", okAction);
        // The button is wired to OkAction, which reports itself disabled when the text is not
        // editable.
        okButton.setIcon(DocDesignIcons.exitIcon);

        this.getButtonBar().addCancelButton(cancelAction);

        // Add dialogue title...
        final DialogHeader header = new DialogHeader(this.getDialogTitle());
        this.getContentPane().add(header.getComponent(), BorderLayout.NORTH);

        // Geometry...
        this.pack();
        LayoutHelper.fitToScreen(this, 0.025);
    }

    /**
     * Retrieve the (new) XML from the edit control.
     * @return the XML text from the user (possibly edited) text.
     */
    public String getXml() {
        // Returns the area's text however the dialog closed; callers check isConfirmed or
        // isCancelled.
        return this.xmlArea.getText();
    }

    /**
     * Check for cancel action.
     * @return true if the dialog was cancelled.
     */
    public boolean isCancelled() {
        // Each flag is set only when its action runs, so both can be false.
        return this.cancelAction.isCancelled();
    }

    /**
     * Check for accept action.
     * @return true if the dialog was confirmed.
     */
    public boolean isConfirmed() {
        return this.okAction.isConfirmed();
    }
}
