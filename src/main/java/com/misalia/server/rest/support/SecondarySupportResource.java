package com.misalia.server.rest.support;

import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.supplier.StringResponseSource;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Stress probe behind v1/stress/long_block: keeps the request thread waiting until the thread
 * monitor has had time to report it as a long-waiting thread, then answers.
 */
public class SecondarySupportResource implements StringResponseSource {

	private final long blockMillis;

	@Inject
	public SecondarySupportResource(
			@Named("server.thread_monitor_interval_seconds") int intervalSeconds,
			@Named("server.thread_monitor_long_waiting_thread_threshold_seconds") int thresholdSeconds) {
		// The monitor looks once an interval, so the wait outlasts the threshold by two of them.
		this.blockMillis = (thresholdSeconds + 2L * intervalSeconds) * 1000L;
	}

	@Override
	public RestServiceResponse<String> fetch() {
		try {
			Thread.sleep(blockMillis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ServiceException(HttpURLConnection.HTTP_UNAVAILABLE, "interrupted");
		}
		return RestServiceResponse.ok("long_block");
	}
}
