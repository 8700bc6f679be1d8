/*
 * Copies the named timeout setting into ConcurrencyUtil's static timeout when the injector builds
 * this singleton.
 */
package com.misalia.basis.util.concurrent;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class TimeoutConfig {
	@Inject
	public TimeoutConfig(@Named("basis.concurrent_timeout_seconds") int seconds) {
		ConcurrencyUtil.timeoutSeconds = seconds;
	}
}
