package com.misalia.app.uimodel.contributor;

import com.misalia.basis.account.AccountStore;
import com.misalia.basis.auth.Credentials;
import com.misalia.client.command.CommandBus;
import com.misalia.client.command.CommandExecutor;
import com.misalia.client.remote.RequestExecutor;

/**
 * The command bus of a contributor session, timing every request it passes on: the time spent
 * waiting for the server, and the time spent elsewhere since the last reset (the client's own
 * processing). The load simulator's agent resets it before each timed read or write.
 */
final class SessionStatistics implements CommandExecutor, RequestExecutor {

	private final CommandBus delegate;

	private long startNanos = System.nanoTime();
	private long waitingNanos;

	SessionStatistics(CommandBus delegate) {
		this.delegate = delegate;
	}

	@Override
	public <T> T execute(T request) {
		long before = System.nanoTime();
		try {
			return delegate.execute(request);
		} finally {
			synchronized (this) {
				waitingNanos += System.nanoTime() - before;
			}
		}
	}

	@Override
	public boolean isLoggedIn() {
		return delegate.isLoggedIn();
	}

	@Override
	public boolean isConnected() {
		return delegate.isConnected();
	}

	/** Signs in through the bus it times; the sign-in itself is not timed. */
	@Override
	public Object login(AccountStore account, Credentials credentials, int index, Object role, String application,
			boolean accept) {
		return delegate.login(account, credentials, index, role, application, accept);
	}

	/** The session of the bus it times: its signed-in user goes with a submission action. */
	@Override
	public com.misalia.client.Session getSession() {
		return delegate.getSession();
	}

	@Override
	public Object getAccountId() {
		return delegate.getAccountId();
	}

	@Override
	public Object getUserName() {
		return delegate.getUserName();
	}

	@Override
	public Credentials getPassword() {
		return delegate.getPassword();
	}

	@Override
	public Object getAccountName() {
		return delegate.getAccountName();
	}

	@Override
	public Object getPrivileges() {
		return delegate.getPrivileges();
	}

	@Override
	public AccountStore getAccount() {
		return delegate.getAccount();
	}

	@Override
	public Object getFixedRole() {
		return delegate.getFixedRole();
	}

	@Override
	public Object getConnectionData() {
		return delegate.getConnectionData();
	}

	@Override
	public boolean hasValidLicense() {
		return delegate.hasValidLicense();
	}

	@Override
	public void disconnect() {
		delegate.disconnect();
	}

	CommandBus getDelegate() {
		return delegate;
	}

	/** Starts a new measurement: no waiting time, processing counted from now. */
	public synchronized void reset() {
		startNanos = System.nanoTime();
		waitingNanos = 0;
	}

	/** Milliseconds spent waiting for the server since the last reset. */
	public synchronized long getWaitingTime() {
		return waitingNanos / 1000000L;
	}

	/** Milliseconds since the last reset that were not spent waiting for the server. */
	public synchronized long getProcessingTime() {
		return Math.max(0L, (System.nanoTime() - startNanos - waitingNanos) / 1000000L);
	}
}
