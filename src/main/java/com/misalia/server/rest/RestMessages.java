package com.misalia.server.rest;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.resource.factory.MessageSourceFactory;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.logging.Logger;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The message collection for REST applications.
 * <P>
 */
public final class RestMessages {
    /** The class that owns this package's messages. */
    private static final Class ownerClass = RestMessages.class;

    /** logger. */
    private static final Logger logger = new Logger(ownerClass);

    /** Encoding to encode error message text. */
    private static final Charset utf16Charset = Charset.forName("UTF-16LE");

    /** Line break. */
    static final String LINE_BREAK = "\r\n";

    /** Property name. */
    static final String LAST_MODIFIED_HEADER = "Last-Modified";

    /** The message collection of this package. */
    static final MessageSource messages = MessageSourceFactory.create(ownerClass, R.DEFAULT);

    /**
     * Message codes are three-digit strings used as keys into messages, so the string value
     * selects the text, not the constant name.
     */
    static final String CODE_002 = "002";

    static final String ACCESS_DENIED = "003";
    static final String SESSION_EXPIRED = "005";
    /** Generic system error. */
    public static final String GENERIC_ERROR_CODE = "006";

    static final String CODE_010 = "010";

    static final String CODE_011 = "011";

    static final String CODE_012 = "012";

    static final String CODE_013 = "013";

    static final String CODE_030 = "030";

    static final String CODE_034 = "034";
    static final String CODE_035 = "035";

    static final String CODE_039 = "039";

    static final String CODE_040 = "040";

    public static final String CODE_050 = "050";
    /** Login failed. */
    public static final String LOGIN_FAILED = "051";
    public static final String CODE_052 = "052";
    /** Unexpected error. */
    public static final String UNEXPECTED_ERROR = "099";

    /** Login successful. */
    public static final String LOGIN_SUCCESS = "101";

    public static final String CODE_102 = "102";

    /** This error happens when a password field of a password change request is empty. */
    public static final String PASSWORD_REQUIRED = "111";
    /** This error happens when the new password and the retyped password of a password change request do not match. */
    public static final String PASSWORDS_MISMATCH = "112";

    public static final String CODE_113 = "113";
    public static final String CODE_114 = "114";

    /** This error occur when failed to change password. */
    public static final String PASSWORD_CHANGE_FAILED = "115";

    /** This error occurs when the user tries to enable MFA, but MFA is already enabled. */
    public static final String MFA_ALREADY_ENABLED = "116";

    /** This error occurs when the user enters an invalid MFA OTP code. */
    public static final String MFA_CODE_INVALID = "117";

    /** This error occurs when password changes are denied. */
    public static final String PASSWORD_CHANGE_DENIED = "118";

    /** The generic error message for internal errors. */
    static final Message genericError = messages.getMessage(GENERIC_ERROR_CODE,
	    new Object[]{"fusion_place"});

    /**
     * Creates a new instance.
     */
    public RestMessages() {
	genericError.getText(Locale.ENGLISH);
    }

    /**
     * Gets the message corresponding to the given code.
     * 
     * @param code
     *            The message code.
     * @return The message corresponding to the given code.
     */
    public static Message getMessage(String code) {
	return messages.getPlainMessage(code);
    }

    /**
     * Gets the message corresponding to the given code with the given arguments.
     * 
     * @param code
     *            The message code.
     * @return The message corresponding to the given code.
     * @param arguments
     *            The message arguments.
     */
    public static Message getMessage(String code, Object... arguments) {
	return messages.getMessage(code, arguments);
    }

    /**
     * Prints all request information into a log file.
     * @param log logger
     * @param request HTTP request
     */
    @SuppressWarnings("unchecked")
    static void logRequestDetails(Logger log, HttpServletRequest request) {
	// Everything below is debug output, so returning early skips walking the headers and cookies
	// when debug is off.
	if (!log.isDebugEnabled()) {
	    return;
	}
	// getSession(false) keeps logging from creating a session as a side effect.
	HttpSession session = request.getSession(false);
	if (session != null) {
	    log.debug("session Id = " + session.getId());
	} else {
	    log.debug("session not exist.");
	}
	log.debug("isRequestedSessionIdFromCookie = "
		+ request.isRequestedSessionIdFromCookie());
	log.debug("isRequestedSessionIdFromURL = "
		+ request.isRequestedSessionIdFromURL());
	for (Enumeration<String> e = request.getHeaderNames(); e
		.hasMoreElements();) {
	    String key = e.nextElement();
	    // Values of credential headers are masked, and every other header is logged as sent.
	    log.debug(key + " = " + (isSensitiveHeader(key) ? "***" : request.getHeader(key)));
	}
	Cookie[] cookies = request.getCookies();
	if (cookies != null) {
	    for (Cookie cookie : cookies) {
		// Cookie values are never logged, only their names.
		log.debug(cookie.getName() + " - ***");
	    }
	}
    }

    /**
     * Prints all response header information into a log file.
     * @param response HTTP response
     * @param log logger
     */
    static void logResponseHeaders(HttpServletResponse response, Logger log) {
	if (!log.isDebugEnabled()) {
	    return;
	}

	log.debug("*** RESPONSE HEADER VALUES START. ***");

	// A header with several values is logged once per value, each on its own line.
	Iterator<String> headerKeys = response.getHeaderNames().iterator();
	while (headerKeys.hasNext()) {
	    String key = headerKeys.next();
	    Iterator<String> values = response.getHeaders(key).iterator();
	    while (values.hasNext()) {
		String value = values.next();
		// Response credential headers such as Set-Cookie are masked the same way as request
		// headers.
		log.debug(key + " = " + (isSensitiveHeader(key) ? "***" : value));
	    }
	}

	log.debug("*** RESPONSE HEADER VALUES END. ***");
    }

    /**
     * Tells whether the values of the given header carry credentials.
     * @param name header name
     * @return true if the header values must not be logged
     */
    private static boolean isSensitiveHeader(String name) {
	// Names are matched ignoring case, since HTTP header names are case-insensitive; only these
	// three names are masked.
	return "Authorization".equalsIgnoreCase(name) || "Cookie".equalsIgnoreCase(name)
		|| "Set-Cookie".equalsIgnoreCase(name);
    }

    /**
     * Writes an error message information.
     * 
     * @param message
     *            The error message.
     * @param writer
     *            The writer to write the error information.
     * @param language
     *            The locale of the request.
     */
    static void writeErrorInfo(Message message, Writer writer, Locale language) {
	// The text is resolved before the try block, so an exception from getText is not caught below
	// and reaches the caller.
	String messageText = message.getText(language);
	try {
	    // Output is CRLF, "ERROR-INFO=", the code, ':', the text's UTF-16LE bytes in hex, then
	    // CRLF; code 006 gives a line starting "ERROR-INFO=006:".
	    writer.append(LINE_BREAK);
	    writer.append("ERROR-INFO=");
	    writer.append(message.getCode().toString());
	    writer.append(':');
	    TextUtils.appendHex(messageText.getBytes(utf16Charset), writer);
	    writer.append(LINE_BREAK);
	    // Flushing pushes the error line to the client before anything else is written.
	    writer.flush();
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }
}
