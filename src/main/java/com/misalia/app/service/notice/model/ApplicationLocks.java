package com.misalia.app.service.notice.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock per application, so that commands on the same application run one at a time.
 */
public final class ApplicationLocks {
	
	private static final Map<ApplicationKey, Lock> locks = new ConcurrentHashMap<ApplicationKey, Lock>();
	
	private ApplicationLocks() {
	}
	
	/**
	 * @return the lock of the application; the same lock for every call with an equal key.
	 */
	public static Lock getLock(ApplicationKey key) {
		return locks.computeIfAbsent(key, k -> new ReentrantLock());
	}
}
