/*
 * Carries one warning message, or a list of them, as a MessageException by passing either straight
 * to the matching superclass constructor; ValidationErrors has the same shape for errors.
 */
package com.misalia.basis.account;

import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;

import java.io.Serializable;
import java.util.List;

/**
 * 警告を表すメッセージを格納するクラス
 */
public class ValidationWarnings extends MessageException implements Serializable {

    /**
     * 単発の警告を構築します。
     */
    public ValidationWarnings(Message msg) {
        super(msg);
    }

    /**
     * 複数の警告を構築します。
     */
    public ValidationWarnings(List<Message> msgs) {
        super(msgs);
    }
}
