package com.misalia.app.common.fieldspec;

import com.misalia.basis.util.io.StreamPipe;

import java.io.OutputStream;

/**
 * Allows the {@link Transaction transaction} to supply an InputStream.
 *
 */
class TransactionStream extends StreamPipe
{
	
	final Transaction transaction;
	
	TransactionStream (Transaction transaction){
		this.transaction = transaction;
	}
	
	/**
	 * Supplies the pipe's bytes as the gzip-compressed XML of the transaction.
	 */
	protected void writeTo (OutputStream out){
		transaction.writeGzip (out);
	}
	
}
