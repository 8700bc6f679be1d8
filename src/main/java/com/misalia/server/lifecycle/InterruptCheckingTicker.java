/*
 * Turns a pending interrupt on the ticking thread into an unchecked exception. Each onTick checks
 * the thread's interrupt flag, logs a warning naming the clock and thread, and throws before the
 * base Ticker sees the tick.
 */
package com.misalia.server.lifecycle;

import com.misalia.basis.util.clock.Ticker;

import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * リクエスト処理スレッドでの各ティック発行時に、リクエスト処理スレッドに対して
 * interrupt がかかっていないか検知し、かかっていた場合、例外を投げるチッカークラスです。
 */
@Singleton
public final  class InterruptCheckingTicker extends Ticker {
	private static final Log LOG =
			LogFactory.getLog(InterruptCheckingTicker.class);

	@Override
	public void onTick(String clockName) {
		// isInterrupted does not clear the flag, so it stays set for code further up the stack.
		if (Thread.currentThread().isInterrupted()) {
			String msg =
					"An interrupt detected during ticking with "
					+ "\"" + clockName + "\" on the thread "
					+ "\"" + Thread.currentThread().getName() + "\".";
			LOG.warn(msg);
			throw new RuntimeException(msg);
		}
		super.onTick(clockName);
	}
}
