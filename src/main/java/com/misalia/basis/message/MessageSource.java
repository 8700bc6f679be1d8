package com.misalia.basis.message;

public interface MessageSource {

    /**
     *
     * @param messageCode basic number for message.
     * @param args values to substitute for parameters in message template.
     */
    public Message getMessage(String messageCode, Object[] args);

    public Message getPlainMessage(String messageCode);

    /**
     * Changes how the arguments of messages built afterwards are turned into text.
     */
    void setDescriber(Describer describer);

    // The message of a code with its arguments, as getMessage gives it.

    default Message createMessage(String messageCode, Object... args) {
        return getMessage(messageCode, args);
    }

    default Message newMessage(String messageCode, Object... args) {
        return getMessage(messageCode, args);
    }

    default Message create(String messageCode, Object... args) {
        return getMessage(messageCode, args);
    }

    default Message displayCode(String messageCode, Object... args) {
        return getMessage(messageCode, args);
    }

    default Message format(String messageCode, Object... args) {
        return getMessage(messageCode, args);
    }

    default Message message(String messageCode) {
        return getPlainMessage(messageCode);
    }

    default Message message(String messageCode, Object... args) {
        return getMessage(messageCode, args);
    }

    default Message text(String messageCode) {
        return getPlainMessage(messageCode);
    }

    /**
     * The message of the code, without arguments, as an error message.
     */
    default ErrorMessage get(String messageCode) {
        return new ErrorMessage(getPlainMessage(messageCode));
    }

    default Message get(String messageCode, Object... args) {
        return getMessage(messageCode, args);
    }
    
}
