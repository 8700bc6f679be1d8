/*
 * MessageException built only from a Message; ServletErrors.convertException uses it for
 * ServiceException.
 */
package com.misalia.server.servlet;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

/**
 * サービス例外のメッセージを保持する例外です。
 */
public final class WrappedException extends MessageException {

	WrappedException(final Message msg) {
		super(msg);
	}
}
