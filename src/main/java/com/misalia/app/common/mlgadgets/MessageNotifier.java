/*
 * Reports errors and messages to the user over a frame, localizing texts in the locale of a
 * DocumentSource and logging each step. notifyException turns a throwable into an error dialog: it
 * unwraps WrappedException recursively and replaces an out-of-memory failure found anywhere in the
 * cause chain with a built-in text. showMessage and showMessages funnel into
 * showMessagesWithTranslator, which shows a single message in an option pane and several in a
 * MessageDialog whose type follows the highest severity. showConfirm asks a question titled by a
 * MessageSource key and returns the pane's choice.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.label.BaseLocalizedText;

import com.misalia.basis.message.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import com.misalia.app.common.binding.SwingMlUtil;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.message.Severity;
import com.misalia.basis.core.WrappedException;
import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.util.lang.UserMessage;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.framework.ui.i18n.MessageSource;
import com.misalia.basis.i18n.messages.MessageSources;

public final class MessageNotifier
{
    private static final Class loggerClass = MessageNotifier.class;

    private static final LocalizedName logger = new LocalizedName(loggerClass);

    /**
     * Built-in out-of-memory text keyed by language, "ja" and "en", looked up in the captions
     * locale instead of taking any text from the error.
     */
    private static final BaseLocalizedText fallbackMessages = new BaseLocalizedText(
                                                         new String[][]
    {
            new String[]{"ja", "クライアント側で処理中のデータのサイズが、利用可能なメモリー量を超えました。データサイズを小さくして再度お試しください。"},
            new String[]{"en", "The size of data under processing on the client exceeded the available memory size. Please retry after reducing the data size."}
    });

    private final JFrame owner;

    private final DocumentSource captions;

    public MessageNotifier(
            JFrame         owner,
            DocumentSource captions
            )
    {
        this.owner    = owner;
        this.captions = captions;
    }

    public final void notifyException(Throwable error)
    {
        logger.log("Notifying Exception [" + error + "]");
        error.printStackTrace();
        
        String mm = null;
        
        // The wrapper itself gets no dialog; each call unwraps one level until a non-wrapper is
        // reached.
        if(error instanceof WrappedException)
        {
            // report the wrapped error instead of the wrapper
            notifyException(((WrappedException)error).getWrapped());
        }
        else
        {
            if(isOutOfMemory(error))
            {
                // Checked first, so an OutOfMemoryError in the chain wins even when the top-level
                // error is a UserMessage.
                mm = fallbackMessages.getText(captions.getLocale());
            }
            else if((Object)error instanceof UserMessage)
            {
                // User-facing errors show only their own message, with no class name.
                mm = error.getMessage();
            }
            else
            {
                // Example: an IllegalStateException with message "x" shows the fixed heading, the
                // full class name and "x".
                mm = "Unexpected runtime exception encountered.\n\n" + 
                     "Exception class: " + error.getClass().getName() + "\n" + 
                     "Message: " + error.getMessage();
            }
            // Uses the owner frame's title as the dialog title.
            JOptionPane.showMessageDialog(owner, mm, owner.getTitle(), JOptionPane.ERROR_MESSAGE);
        }

        logger.log("End notifying Exception [" + error + "]");
    }

    /**
     * Follows getCause until it reaches null. For example, a RuntimeException caused by an
     * OutOfMemoryError gives true, and one with no cause gives false.
     */
    private boolean isOutOfMemory(Throwable error)
    {
        while(error != null)
        {
            if(error instanceof OutOfMemoryError)
            {
                return true;
            }
            error = error.getCause();
        }
        
        return false;
    }

    public boolean showMessage(Message message)
    {
        List<Message> messages = new ArrayList<>();
        messages.add(message);
        return showMessages(messages);
    }
    
    public boolean showMessages(List<Message> messages)
    {
        return showMessagesWithTranslator(messages, null);
    }

    public boolean showMessagesWithTranslator(List<Message> messages, final Localizable checkBoxTranslator)
    {
        Message message;
        for(Iterator<Message> it = messages.iterator(); it.hasNext();)
        {
            message = it.next();
            // Every message is logged in the JVM default locale, while the dialogs below use the
            // captions locale.
            logger.log("Message: " + message.getText(Locale.getDefault()));
        }

        MessageSource ms = MessageSources.get(Captions.class);

        // Exactly one message goes to an option pane; zero or several go to a MessageDialog.
        if(messages.size() == 1)
        {
            message = messages.get(0);
            String mm = message.getText(captions.getLocale());
            final int messageType = toOptionType(message.getSeverity());
            if(message.getSeverity() == Severity.WARNING)
            {
                // A single warning asks yes or no, with a check box only when a translator is
                // given. The result is true only when the pane returns 0, and the key array lists
                // "button.yes" first.
                return SwingMlUtil.showOptionDialogWithCheckBox(owner, mm, owner.getTitle(), JOptionPane.YES_NO_OPTION, messageType, null, ms, new String[]{"button.yes", "button.no"}, 1, 0, checkBoxTranslator == null ? null : checkBoxTranslator.getText(captions.getLocale())) == 0;
            }
            else
            {
                JOptionPane.showMessageDialog(owner, mm, owner.getTitle(), messageType);
                // A single message that is not a warning never counts as confirmed.
                return false;
            }
        }

        // Example: severities INFO, WARNING, INFO give WARNING and so WARNING_RAISED.
        // REQUEST_REJECTED is never produced here.
        MessageType messageType = toMessageType(maxSeverity(messages));
        logger.log("Message type: " + messageType);
        MessageDialog dialog = new MessageDialog(owner, messageType, messages, checkBoxTranslator, captions);

        dialog.setVisible(true);
        // The dialog is disposed before its confirmed flag is read; the flag is a plain field, so
        // disposal does not change it.
        dialog.dispose();

        return dialog.focusDefaultButton();
    }
    
    /**
     * Any severity other than INFO and WARNING maps to ERROR_DETECTED.
     */
    private static MessageType toMessageType(Severity m)
    {
        if(m.equals(Severity.INFO))
        {
            return MessageType.INFO;
        }
        else if(m.equals(Severity.WARNING))
        {
            return MessageType.WARNING_RAISED;
        }
        else
        {
            return MessageType.ERROR_DETECTED;
        }
    }

    /**
     * Same three-way split as toMessageType, giving the JOptionPane icon type instead.
     */
    private static int toOptionType(Severity m)
    {
        if(m.equals(Severity.INFO))
        {
            return JOptionPane.INFORMATION_MESSAGE;
        }
        else if(m.equals(Severity.WARNING))
        {
            return JOptionPane.WARNING_MESSAGE;
        }
        else
        {
            return JOptionPane.ERROR_MESSAGE;
        }
    }
    
    private static Severity maxSeverity(List<Message> messages)
    {
        // Starting from INFO means an empty list yields INFO.
        Severity max = Severity.INFO;
        Message message;
        
        for(Iterator<Message> it = messages.iterator(); it.hasNext();)
        {
            message = it.next();
            max = max.max(message.getSeverity());
        }
        logger.log("Max severity: "+max);
        
        return max;
    }
    
    /**
     * Returns the JOptionPane result code for the given option type, such as YES_OPTION or
     * CLOSED_OPTION.
     */
    public int showConfirm(Message msg, MessageSource mlSupport, String captionKey, int optionType, int messageType)
    {
        String mm = msg.getText(captions.getLocale());
        String title = mlSupport.getMessage(captionKey);
        return JOptionPane.showConfirmDialog(owner, mm, title, optionType, messageType, null/*icon*/);
    }
}
