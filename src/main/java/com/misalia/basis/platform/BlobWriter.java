package com.misalia.basis.platform;

import com.misalia.basis.blob.BlobId;

import java.io.OutputStream;

/**
 * A new blob being written: what is written to its stream is the blob's content once the stream
 * is closed.
 */
public final class BlobWriter {

	private final BlobId blobId;
	private final OutputStream stream;

	public BlobWriter(BlobId blobId, OutputStream stream) {
		this.blobId = blobId;
		this.stream = stream;
	}

	public OutputStream getStream() {
		return stream;
	}

	public BlobId getBlobId() {
		return blobId;
	}
}
