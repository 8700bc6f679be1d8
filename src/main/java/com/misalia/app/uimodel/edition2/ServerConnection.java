package com.misalia.app.uimodel.edition2;

import com.misalia.app.service.user.request.LoadEnded;
import com.misalia.client.command.CommandBus;

/**
 * The session's link to the server as the edition information model uses it: its requests, the
 * server's name in messages, and the licence that the server's system record holds.
 */
final class ServerConnection {

	private final CommandBus bus;

	ServerConnection(CommandBus bus) {
		this.bus = bus;
	}

	<T> T execute(T request) {
		return this.bus.execute(request);
	}

	/** The server's address, which messages name the connection by. */
	String getName() {
		return this.bus.getContext();
	}

	/** The licence in the server's system record, as the server reports it (an empty one when it holds none). */
	Object getLicense() {
		return ((LoadEnded) this.bus.execute(new LoadEnded())).getEditor().getLicense();
	}
}
