/*
 * Runtime exception that carries a list of Message objects, either taken over from an
 * AbstractMessageException or built as one formatted message for codec failures and other
 * throwables. Its own text is always the source exception's message, and getPrimaryMessage returns
 * the first list entry through MapUtil.first.
 */
package com.misalia.server.servlet;

import com.misalia.basis.message.AbstractMessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageHolder;
import com.misalia.basis.util.codec.CodecException;
import com.misalia.basis.util.collection.MapUtil;

import java.io.Serializable;
import java.util.List;

/**
 * メッセージ リスト例外です。
 */
public final class MessageListException extends RuntimeException
		implements MessageHolder, Serializable {

	private final List<Message> messages;

	/**
	 * メッセージ リストを与えて構築します。
	 * @param e {@link AbstractMessageException}
	 */
	public MessageListException(final AbstractMessageException e) {
		super(e.getMessage());
		messages = e.getMessages();
	}

	/**
	 * {@link CodecException} を与えて構築します。
	 *
	 * @param e {@link CodecException}
	 */
	public MessageListException(final CodecException e) {
		super(e.getMessage());
		// MSG_REQUEST_FAILURE is formatted with four arguments in this order: source, detail,
		// exception class name, message.
		messages = MapUtil.listOf(ServletErrors.MESSAGES.getMessage(
				ServletErrors.MSG_REQUEST_FAILURE, new String[] {e.getSource(), e.getDetail(),
				e.getClass().getName(), e.getMessage()}));
	}

	/**
	 * メッセージを与えて構築します。
	 *
	 * @param t {@link Throwable}
	 */
	public MessageListException(final Throwable t) {
		super(t.getMessage());
		// Only the class name and message are kept; the throwable is not attached as this
		// exception's cause.
		messages = MapUtil.listOf(ServletErrors.MESSAGES.getMessage(
				ServletErrors.MSG_THROWABLE_FAILURE,
				new String[] {t.getClass().getName(), t.getMessage()}));
	}

	/**
	 * 最初のメッセージを返します。
	 * @return {@link Message}
	 */
	@Override
	public Message getPrimaryMessage() {
		return MapUtil.first(messages);
	}

	/**
	 * メッセージのリストを返します。
	 * @return {@link List} メッセージのリスト
	 */
	@Override
	public List<Message> getMessages() {
		return messages;
	}
}
