/*
 * Passes every write straight through to the wrapped stream and counts the bytes written. When the
 * count reaches the interval, it logs one fixed message to the static Sinks registry and restarts
 * the count at zero. Flush and close only forward to the wrapped stream.
 */
package com.misalia.basis.util.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * {@link OutputStream} implementation that logs a message to the {@link Sinks} each time the
 * configured number of bytes has been written.
 */
public final class TickingOutputStream extends OutputStream {
	public static final int DEFAULT_INTERVAL = 16 * 1024 * 1024; // 16MB

	private final OutputStream out;

	private final int interval;
	private int written;

	public TickingOutputStream(OutputStream out) {
		this(out, DEFAULT_INTERVAL);
	}

	public TickingOutputStream(OutputStream out, int interval) {
		this.out = out;
		this.interval = interval;
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
		// Bytes are counted only after the wrapped write returns, so a write that throws is not
		// counted.
		countBytes(1);
	}

	@Override
	public void write(byte[] buffer) throws IOException {
		out.write(buffer);
		countBytes(buffer.length);
	}

	@Override
	public void write(byte[] buffer, int offset, int length) throws IOException {
		out.write(buffer, offset, length);
		countBytes(length);
	}

	private void countBytes(int count) {
		written += count;
		// Example with interval 10: writes of 6 and then 6 bytes bring the count to 12, so one
		// message is logged. The count then resets to 0, so the 2 bytes over the interval are not
		// carried forward.
		if (written >= interval) {
			Sinks.log("TickingOutputStream.write");
			written = 0;
		}
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public void close() throws IOException {
		out.close();
	}
}
