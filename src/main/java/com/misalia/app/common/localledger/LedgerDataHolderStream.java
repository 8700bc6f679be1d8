/*
 * Lets a StreamPipe produce a LedgerDataHolder's content by serializing the holder into the pipe's
 * output stream.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.util.io.StreamPipe;

import java.io.OutputStream;

class LedgerDataHolderStream extends StreamPipe {
	
	final LedgerDataHolder holder;
	
	LedgerDataHolderStream(final LedgerDataHolder holder) {
		this.holder = holder;
	}
	
	@Override
	protected void writeTo(final OutputStream stream) {
		this.holder.writeTo(stream);
	}
}
