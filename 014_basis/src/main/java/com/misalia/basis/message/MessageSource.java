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
    
}
