package com.misalia.basis.util.io;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class TcpConnectionTester {

	private String hostName;
	private int port;

	public TcpConnectionTester(String hostName, int port) {
		this.hostName = hostName;
		this.port = port;
	}

	public boolean test() throws UnknownHostException {

		// UnknownHostException extends IOException, so an unresolvable host also ends in false
		// here.
		try {
			Socket sock = createSocket();
			sock.close();
			return true;
		} catch (IOException ignored) {
			return false;
		}
	}

	/**
	 * Overridable so subclasses can supply another socket; connecting happens in construction.
	 */
	protected Socket createSocket() throws UnknownHostException, IOException {
		return new Socket(hostName, port);
	}

}
