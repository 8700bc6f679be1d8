package com.misalia.basis.util.lang;

import java.io.IOException;

/**
 * Data that is read by opening a new stream on it; each call opens a stream of its own, which the
 * caller closes.
 */
public interface StreamSource<T extends AutoCloseable> {

	T open() throws IOException;
}
