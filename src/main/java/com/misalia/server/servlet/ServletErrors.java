/*
 * Shared static helpers for servlet error handling: turning any Throwable into a RuntimeException
 * that holds messages, looking up coded messages from one MessageSource, debug-logging request and
 * response headers, and writing an error line to a response writer. logAndConvert runs
 * convertException and then logs the primary message of the result. Static fields initialize in
 * textual order, and FUSION_PLACE_MESSAGE is built from MESSAGES, so MESSAGES must stay declared
 * above it or it would still be null.
 */
package com.misalia.server.servlet;

import com.misalia.basis.app.ServiceException;
import com.misalia.basis.message.AbstractMessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.MessageFailure;
import com.misalia.basis.message.MessageHolder;
import com.misalia.basis.message.MessageLogs;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.resource.factory.MessageSourceFactory;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.server.Timeouts;
import com.misalia.basis.util.codec.CodecException;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.exception.DetailedException;
import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.basis.util.logging.Logger;

import java.io.IOException;
import java.io.Writer;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;

/**
 * Servlet に関するエラーのためのユーティリティです。
 */
public final class ServletErrors {

	private static final Class<?> OWNER_CLASS = ServletErrors.class;

	private static final Logger LOGGER = new Logger(OWNER_CLASS);

	/**
	 * Charset of the bytes written as hex in writeErrorInfo; the error text is encoded from
	 * its UTF-16LE form.
	 */
	private static final Charset UTF16_LE = Charset.forName("UTF-16LE");

	/**
	 * Carriage return plus line feed, written before and after the ERROR-INFO line.
	 */
	static final String NEWLINE = "\r\n";

	static final String LAST_MODIFIED_HEADER = "Last-Modified";

	static final MessageSource MESSAGES = MessageSourceFactory.create(OWNER_CLASS, R.DEFAULT);

	/**
	 * Key formatted by MessageListException(CodecException) with source, detail, class name and
	 * message as arguments.
	 */
	static final String MSG_REQUEST_FAILURE = "002";

	/**
	 * Key formatted by MessageListException(Throwable) with the class name and message as
	 * arguments.
	 */
	static final String MSG_THROWABLE_FAILURE = "003";

	/**
	 * Key formatted in convertException for a DetailedException, with "fusion_place", its detail
	 * and its message.
	 */
	static final String MSG_WRAPPED_FAILURE = "005";

	public static final String MSG_FUSION_PLACE = "006";

	static final String MSG_CODE_010 = "010";

	static final String MSG_CODE_011 = "011";

	static final String MSG_CODE_012 = "012";

	static final String MSG_CODE_013 = "013";

	static final String MSG_CODE_030 = "030";

	static final String MSG_CODE_034 = "034";

	static final String MSG_CODE_035 = "035";

	static final String MSG_CODE_039 = "039";

	static final String MSG_CODE_040 = "040";

	public static final String MSG_CODE_050 = "050";

	/**
	 * Code: SSO に失敗しました。
	 */
	public static final String MSG_SSO_FAILURE = "051";

	/**
	 * Code: アクセストークンが不正です。
	 */
	public static final String MSG_ACCESS_TOKEN_INVALID = "052";

	public static final String MSG_CODE_099 = "099";

	/**
	 * Code: SSO に成功です。
	 */
	public static final String MSG_SSO_SUCCESS = "101";

	public static final String MSG_CODE_102 = "102";

	static final Message FUSION_PLACE_MESSAGE = MESSAGES.getMessage(MSG_FUSION_PLACE,
			new Object[] {"fusion_place"});

	/**
	 * 指定された例外をログ出力して実行時例外に変換します。
	 * @param t {@link Throwable}
	 * @param lgg {@link Log}
	 * @return {@link RuntimeException}
	 */
	public static RuntimeException logAndConvert(final Throwable t, final Log lgg) {
		// Exceptions other than AbstractMessageException are also printed to standard error with their
		// stack trace.
		LOGGER.debug(t.getClass().getName(), t);
		if (!(t instanceof AbstractMessageException)) {
			t.printStackTrace();
		}
		final RuntimeException e = convertException(t);
		// The converted exception must implement MessageHolder; its primary message is what
		// reaches lgg.
		MessageLogs.log(lgg, ((MessageHolder) e).getPrimaryMessage());
		return e;
	}

	/**
	 * 指定されたコードに対応するメッセージを取得します。
	 * @param code コード
	 * @return メッセージ
	 */
	public static Message getMessageByCode(final String code) {
		return MESSAGES.getPlainMessage(code);
	}

	/**
	 * 指定された引数のメッセージを取得します。
	 * @param code コード
	 * @param args 引数
	 * @return メッセージ
	 */
	public static Message getMessageWithArgs(final String code, final Object... args) {
		return MESSAGES.getMessage(code, args);
	}

	/**
	 * Branches are tested top to bottom and the first match wins. A DetailedException is rewrapped
	 * as MSG_WRAPPED_FAILURE, and a ServiceException keeps only its service message.
	 * MessageFailure, AbstractMessageException and MessageException instances are returned
	 * unchanged. Anything else becomes MessageListException(Throwable).
	 */
	private static RuntimeException convertException(final Throwable t) {
		if (t instanceof DetailedException) {
			final Message msg = MESSAGES.getMessage(MSG_WRAPPED_FAILURE, new Object[] {"fusion_place",
					((DetailedException) t).detail, t.getMessage()});
			return new MessageException(msg);
		} else if (t instanceof SocketTimeoutException) {
			return Timeouts.toException((SocketTimeoutException) t);
		} else if (t instanceof ServiceException) {
			return new WrappedException(((ServiceException) t).getServiceMessage());
		} else if (t instanceof MessageFailure) {
			return (MessageFailure) t;
		} else if (t instanceof AbstractMessageException) {
			return (AbstractMessageException) t;
		} else if (t instanceof MessageException) {
			return (MessageException) t;
		} else if (t instanceof CodecException) {
			return new MessageListException(t);
		}
		return new MessageListException(t);
	}

	static void logRequestDetails(final Logger lgg,
			final HttpServletRequest req) {
		// Returns at once unless debug logging is on, so no headers or cookies are read in normal
		// runs.
		if (!lgg.isDebugEnabled()) {
			return;
		}
		// getSession(false) means logging never creates a session.
		final HttpSession ssn = req.getSession(false);
		if (ssn != null) {
			lgg.debug("session Id = " + ssn.getId());
		} else {
			lgg.debug("session not exist.");
		}
		lgg.debug("isRequestedSessionIdFromCookie = "
				+ req.isRequestedSessionIdFromCookie());
		lgg.debug("isRequestedSessionIdFromURL = " + req.isRequestedSessionIdFromURL());
		Enumeration<String> names = req.getHeaderNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			lgg.debug(name + " = " + req.getHeader(name));
		}
		Cookie[] ckies = req.getCookies();
		// getCookies returns null, not an empty array, when the request has no cookies.
		if (ckies != null) {
			for (Cookie ckie : ckies) {
				lgg.debug(ckie.getName() + " - " + ckie.getValue());
			}
		}
	}

	static void logResponseHeaders(final HttpServletResponse rsp,
			final DebugLogger lgg) {
		if (lgg.isDebugEnabled()) {
			lgg.debug("*** RESPONSE HEADER VALUES START. ***");
			final Iterator<String> names = rsp.getHeaderNames().iterator();
			while (names.hasNext()) {
				final String name = names.next();
				// A header with several values logs one line per value, so two Set-Cookie headers
				// give two lines.
				final Iterator<String> values = rsp.getHeaders(name).iterator();
				while (values.hasNext()) {
					lgg.debug(name + " = " + values.next());
				}
			}
			lgg.debug("*** RESPONSE HEADER VALUES END. ***");
		}
	}

	/**
	 * Writes CRLF, then ERROR-INFO=<code>:<hex text>, then CRLF, and flushes so the line is pushed
	 * out before the caller continues.
	 */
	static void writeErrorInfo(final Message msg, final Writer wtr,
			final Locale lcl) {
		final String text = msg.getText(lcl);
		try {
			wtr.append(NEWLINE);
			wtr.append("ERROR-INFO=");
			wtr.append(msg.getCode().toString());
			wtr.append(':');
			// UTF-16LE gives two bytes per UTF-16 unit, so a 3-character text is 6 bytes before
			// hex encoding.
			TextUtils.appendHex(text.getBytes(UTF16_LE), wtr);
			wtr.append(NEWLINE);
			wtr.flush();
		} catch (final IOException ex) {
			// A failed write is printed and swallowed, so the caller gets no exception.
			ex.printStackTrace();
		}
	}

	public ServletErrors() {

		FUSION_PLACE_MESSAGE.getText(Locale.ENGLISH);
	}
}
