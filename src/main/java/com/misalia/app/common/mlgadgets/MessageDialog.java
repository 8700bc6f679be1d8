/*
 * Dialog that lists messages in a one-column table under a heading chosen by message type, with a
 * close button and, for warnings, a confirm button. The constructor builds the whole layout
 * through findEnabledButton, which adds the heading from createMessagePanel, the table from
 * createTablePanel and, for a warning with check-box text, the panel from isButtonUsable. The
 * confirmed flag is the result: DismissAction clears it and WarningConfirmAction sets it, each
 * then hiding the dialog, and focusDefaultButton reads it back once the caller's setVisible
 * returns. The BundleLoader and Localizer constructors build empty INFO dialogs whose open, show
 * and display each pop up a fresh dialog for one message.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.message.Message;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.app.common.swing.TextAreaTableCellRenderer;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.label.DisplayTranslator;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.basis.i18n.messages.MessageSources;

public class MessageDialog extends ModelDialog
{
    /**
     * These are public and not final. WarningConfirmAction compares against warningType, so
     * reassigning it changes which dialogs can confirm.
     */
    public static MessageType infoType = MessageType.INFO;
    public static MessageType requestRejectedType = MessageType.REQUEST_REJECTED;
    public static MessageType warningType = MessageType.WARNING_RAISED;
    public static MessageType errorType = MessageType.ERROR_DETECTED;

    private final Localizable checkBoxTranslator;
    
    private final MessageSource captions;
    
    /**
     * Package-private so that WarningConfirmAction can read it. It also picks the heading caption
     * and decides whether the confirm button and the check box are added.
     */
    final MessageType messageType;
    
    private final Translator textTranslator;
    
    /**
     * The same MessageTableModel that was handed to the superclass, read back from getModel so
     * that createTablePanel can reach its row model.
     */
    private final MessageTableModel model3;
    
    /**
     * Starts false and stays false unless WarningConfirmAction runs; DismissAction sets it back to
     * false.
     */
    boolean confirmed;
    
    public MessageDialog(
            JFrame         frame,
            MessageType    messageType,
            List<Message> messages,
            DocumentSource captions
            )
    {
        this(frame, messageType, messages, null, captions);
    }
    
    /** The frame and captions of the dialog that {@link #open(Message)} shows (the cell editors). */
    private JFrame openFrame;

    private DocumentSource openCaptions;

    /** A dialog that shows the message given to {@link #open(Message)} (the cell editors). */
    public MessageDialog(JFrame frame, com.misalia.basis.resource.bundle.BundleLoader captions)
    {
        // An INFO dialog with no rows, used only to launch open, which relies on the frame and
        // locale context remembered below.
        this(frame, infoType, java.util.Collections.<Message>emptyList(), captions.getLocaleContext());
        this.openFrame = frame;
        this.openCaptions = captions.getLocaleContext();
    }

    /** Shows the message, in a dialog of this one's type over its frame. */
    public void open(Message message)
    {
        // The new dialog takes this one's type, which is INFO for both launcher constructors, and
        // fields that only those constructors set.
        new MessageDialog(openFrame, messageType, java.util.Collections.singletonList(message), openCaptions)
                .setVisible(true);
    }

    MessageDialog(
            JFrame          frame,
            MessageType     messageType,
            List<Message>   messages,
            Localizable     checkBoxTranslator,
            DocumentSource  captions
            )
    {
        // The table model is created here from the messages, so each dialog has a model of its
        // own.
        super(frame, true, new MessageTableModel(messages), captions);
        this.checkBoxTranslator = checkBoxTranslator;
        this.textTranslator = new DisplayTranslator(captions);
        // This field holds the Captions message source, while the DocumentSource argument goes to
        // the superclass and the DisplayTranslator.
        this.captions = MessageSources.get(Captions.class);
        this.messageType = messageType;
        this.model3 = (MessageTableModel)getModel();

        // Must run last, because the layout reads messageType, checkBoxTranslator, captions,
        // model3 and textTranslator, all assigned above.
        findEnabledButton();
    }

    /** A dialog that shows the message given to {@link #show(Message)} (the document tables). */
    public MessageDialog(JFrame frame, Localizer localizer)
    {
        this(frame, infoType, java.util.Collections.<Message>emptyList(), localizer.getLocaleContext());
        this.openFrame = frame;
        this.openCaptions = localizer.getLocaleContext();
    }

    /** Shows the message, as {@link #open(Message)} does. */
    public void show(Message message)
    {
        open(message);
    }

    /** Shows the message ({@link #show(Message)}). */
    public void display(Message message)
    {
        open(message);
    }

    /**
     * True only when the warning's confirm button closed the dialog.
     */
    public boolean focusDefaultButton()
    {
        return confirmed;
    }

    private void findEnabledButton()
    {
        SwingMlUtil.makeDialogLocaleSensitive(captions, this, "dialog.title.message");
        
        JPanel titlePane = new JPanel(new BorderLayout());
        getContentPane().add(titlePane, BorderLayout.CENTER);

        titlePane.add(createMessagePanel(), BorderLayout.NORTH);
        titlePane.add(createTablePanel(), BorderLayout.CENTER);

        // Every type gets the close button; only warnings get more buttons.
        JButton enabledButton = getButtonPanel().addCloseButton(new DismissAction(this));
        if(messageType == MessageType.WARNING_RAISED)
        {
            // a warning with a check box keeps the close button disabled until it is checked
            if(checkBoxTranslator != null)
            {
                // The check box sits below the table and is wired to the close button passed in.
                JPanel checkPanel = isButtonUsable(enabledButton);
                titlePane.add(checkPanel, BorderLayout.SOUTH);
                enabledButton.setEnabled(false);
            }
            JButton button = getButtonPanel().addConfirmButton(new WarningConfirmAction(this));
            // For any warning the confirm button takes the focus, whether or not a check box is
            // shown.
            button.requestFocusInWindow();
        }
        else
        {
            enabledButton.requestFocusInWindow();
        }

        // Sized to its content only after every panel and button has been added.
        pack();
        ComponentUtils.setWindowScreenMargin(this, 0.25d);
    }

    private JPanel createMessagePanel()
    {
        JLabel messageLabel = new JLabel();
        String caption = null;
        switch(messageType)
        {
            case INFO:
                caption = "msg.info";
                break;
            case WARNING_RAISED:
                caption = "msg.warning.raised";
                break;
            case ERROR_DETECTED:
                caption = "msg.error.detected";
                break;
            case REQUEST_REJECTED:
                caption = "msg.request.rejected";
                break;
            // All four MessageType constants have a case, so this is reached only if a constant is
            // added without a caption.
            default:
                throw new IllegalArgumentException("Unknown MessageType ["+messageType+"]");
        }

        SwingMlUtil.makeLabelLocaleSensitive(captions, messageLabel, caption);

        JPanel messagePane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        messagePane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        messagePane.add(messageLabel);

        return messagePane;
    }
    
    private JPanel createTablePanel()
    {
        // The table is built over both the dialog-level model and its row model, using the frame
        // and context of the dialog.
        ValueFilterPanel displayTable = ValueFilterPanel.create(getFrame(), model3, model3.getTableModel(), getContext());

        displayTable.getTable().setShowHorizontalLines(true);

        // Message cells are drawn as text areas, their text passed through a DisplayTranslator
        // built from the dialog's DocumentSource.
        TextAreaTableCellRenderer wr = new TextAreaTableCellRenderer(textTranslator);

        displayTable.configureColumn(MessageTableModel.MESSAGE_COLUMN,
                                     captions,
                                     "table.header.message",
                                     wr,
                                     null);

        displayTable.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
        return displayTable;
    }
    
    private JPanel isButtonUsable(final JButton defaultButton)
    {
        JPanel checkPanel = new JPanel(new AlignedFlowLayout(0));

        JCheckBox checkBox = new JCheckBox();

        // The check box text is resolved once, in the locale of the dialog context, when the
        // dialog is built.
        checkBox.setText(checkBoxTranslator.getText(getContext().getLocale()));

        // Each click sets the close button's enabled state to the box's selection, so unchecking
        // the box disables the button again.
        checkBox.addActionListener(new ButtonEnabler(this, defaultButton, checkBox));

        checkPanel.add(checkBox);

        return checkPanel;
    }
}
