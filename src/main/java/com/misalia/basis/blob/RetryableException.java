package com.misalia.basis.blob;

/**
 * Signals a failure after which the work may be retried.
 *
 */
public final class RetryableException extends BlobException {

    /**
     * RetryingWork catches this type and runs the work again.
     */
    public RetryableException() {
        super(BlobMessages.log.newMessage("005"));
    }

}
