package com.misalia.server.servlet;

import com.misalia.app.core.domain.model.ApplicationId;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * キーごとのロックを提供します。
 */
final class LockRegistry {

	private static final Map<ApplicationId, Lock> locks = new HashMap<ApplicationId, Lock>();

	/**
	 * Synchronized so that concurrent callers for one key get the same lock. A new fair lock is
	 * made the first time a key is requested and kept for later callers.
	 */
	static synchronized Lock getLock(final ApplicationId key) {
		Lock lock = locks.get(key);
		if (lock == null) {
			lock = new ReentrantLock(true);
			locks.put(key, lock);
		}
		return lock;
	}
}
