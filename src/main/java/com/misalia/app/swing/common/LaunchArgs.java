/*
 * Wraps the program's command-line arguments, trimming each non-null entry and logging them all
 * once at construction. Each getter reads one position. Index 0 is returned as raw text. Indexes 1
 * and 3 are flags that hold only for a case-insensitive "true". Index 2 is parsed as a socket
 * address. Indexes 4 and 5 form the user name and password. At indexes 2 through 5, a null, empty
 * or "*" entry counts as absent.
 */
package com.misalia.app.swing.common;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.net.SocketAddresses;

//CSOFF: Header
public class LaunchArgs {
	private static final Logger logger = new Logger(LaunchArgs.class);

	private final String[] args;

	public LaunchArgs(final String[] args) {
		// The array is cloned so that trimming replaces entries in the copy and leaves the
		// caller's array as it was.
		this.args = args.clone();
		trimArgs(this.args);
		logArgs();
	}

	private static void trimArgs(final String[] args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i] != null) {
				args[i] = args[i].trim();
			}
		}
	}

	private void logArgs() {
		for (int i = 0; i < this.args.length; i++) {
			// the sixth argument is a password and is not written to the log
			logger.log("main arg :", i == 5 ? "****" : this.args[i]);
		}
	}

	public String getFirstArg() {
		return this.args.length == 0 ? null : args[0];
	}

	public boolean isSecondArgTrue() {
		if (this.args.length < 2) {
			return false;
		}
		// A null entry simply gives false here, because equalsIgnoreCase returns false for null.
		return "true".equalsIgnoreCase(args[1]);
	}

	public InetSocketAddress getAddress() {
		if (this.args.length < 3) {
			return null;
		}
		final String value = args[2];
		if (isBlankArg(value)) {
			return null;
		}
		return SocketAddresses.parseSocketAddress(value);
	}

	public boolean isFourthArgTrue() {
		if (this.args.length < 4) {
			return false;
		}
		final String value = args[3];
		if (isBlankArg(value)) {
			return false;
		}
		return "true".equalsIgnoreCase(value);
	}

	/**
	 * Credentials exist only when a user name is present. A missing or blank password then becomes
	 * an empty char array rather than null.
	 */
	public PasswordAuthentication getCredentials() {
		if (getUserArg() == null) {
			return null;
		}
		final String user = getUserArg();
		final char[] pass = getPasswordArg();
		return new PasswordAuthentication(user, pass);
	}

	private String getUserArg() {
		if (this.args.length < 5) {
			return null;
		}
		final String value = args[4];
		if (isBlankArg(value)) {
			return null;
		}
		return value;
	}

	private char[] getPasswordArg() {
		if (this.args.length < 6) {
			return new char[0];
		}
		final String value = args[5];
		if (isBlankArg(value)) {
			return new char[0];
		}
		return value.toCharArray();
	}

	/**
	 * "*" marks a position as unset, so a later positional argument can be given without a value
	 * for this one.
	 */
	private boolean isBlankArg(final String value) {
		if (value == null) {
			return true;
		}
		if (value.length() == 0) {
			return true;
		}
		return "*".equals(value);
	}
}
