package com.misalia.app.common.mlgadgets;

import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.message.Message;

import java.util.List;

import javax.swing.JFrame;

/**
 * Lists several messages under the header line of their type: the design screens'
 * {@link MessageDialog}.
 */
public class MessageListDialog extends MessageDialog
{
    /** The type of a list of errors that were detected. */
    public static final MessageType ERRORS = MessageType.ERROR_DETECTED;

    public MessageListDialog(JFrame frame, MessageType messageType, List<? extends Message> messages,
            DocumentSource captions)
    {
        super(frame, messageType, (List<Message>) messages, captions);
    }
}
