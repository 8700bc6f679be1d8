package com.misalia.server.rest.support;

import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.supplier.StringResponseSupplier;

import java.util.concurrent.CountDownLatch;

/**
 * Stress probe behind v1/stress/deadlock: starts two threads that take two locks in opposite
 * order and so deadlock, for the thread monitor to find. The threads are daemons and stay
 * blocked until the server ends.
 */
public class PrimarySupportResource implements StringResponseSupplier {

	@Override
	public RestServiceResponse<String> get() {
		final Object first = new Object();
		final Object second = new Object();
		// Each thread holds its first lock before either asks for the other one.
		final CountDownLatch bothHeld = new CountDownLatch(2);
		start("fp-stress-deadlock-1", first, second, bothHeld);
		start("fp-stress-deadlock-2", second, first, bothHeld);
		return RestServiceResponse.ok("deadlock");
	}

	private static void start(String name, Object held, Object wanted, CountDownLatch bothHeld) {
		Thread thread = new Thread(() -> {
			synchronized (held) {
				bothHeld.countDown();
				try {
					bothHeld.await();
				} catch (InterruptedException e) {
					return;
				}
				synchronized (wanted) {
					// never reached
				}
			}
		}, name);
		thread.setDaemon(true);
		thread.start();
	}
}
