package com.misalia.basis.message;

/**
 * A form gadget's failure to open or read a document (no such document, page or field; a CSV file
 * that cannot be read), carrying the message that the gadget shows.
 */
public class FormException extends MessageException {

    public FormException(Message message) {
        super(message);
    }

    public FormException(OperationResult result) {
        super(result);
    }

    public FormException(String rawMessage) {
        super(rawMessage);
    }
}
