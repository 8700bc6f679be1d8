/*
 * Carries one validation error message, or a list of them, as a MessageException by passing either
 * straight to the matching superclass constructor; ValidationWarnings has the same shape for
 * warnings.
 */
package com.misalia.basis.account;

import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;

import java.io.Serializable;
import java.util.List;

/**
 * エラーを表すメッセージを格納するクラス
 */
public class ValidationErrors extends MessageException implements Serializable {

    /**
     * シングルのエラーを構築します。
     */
    public ValidationErrors(Message msg) {
        super(msg);
    }

    /**
     * マルチのエラーを構築します。
     */
    public ValidationErrors(List<Message> msgs) {
        super(msgs);
    }
}
