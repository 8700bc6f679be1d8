/*
 * Wraps another SessionRunner and repeats a piece of work when it fails with RetryableException or
 * LockTimeoutException. Each attempt runs the preparator, then the delegate, then the finisher,
 * and the finisher runs even when the delegate throws. From the second attempt on, the progress
 * listener is shown a message carrying the retry number. After a retryable failure,
 * waitBeforeRetry either sleeps a random pause or rethrows once the retry limit is reached.
 */
package com.misalia.basis.blob;

import com.google.inject.assistedinject.Assisted;

import java.util.Random;

import javax.inject.Inject;
import javax.inject.Named;

import com.misalia.basis.message.MessageFailure;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.server.LockTimeoutException;

public class RetryingWork implements SessionRunner {

    // Guice
    private final SessionRunner delegate;
    private final Runnable preparator;
    private final Runnable finisher;
    private final MessageListener progressDialog;
    private final int maxRetryCount;

    @Inject
    RetryingWork(
            SessionRunner delegate,
            @Named("basis.max_retry_count") int maxRetryCount,
            @Assisted("preparatorRunnable") Runnable preparator,
            @Assisted("finisherRunnable") Runnable finisher,
            @Assisted MessageListener progressDialog) {
        this.delegate = delegate;
        this.preparator = preparator;
        this.finisher = finisher;
        this.progressDialog = progressDialog;
        this.maxRetryCount = maxRetryCount;
    }

    @Override
    public void runWork(SessionWork work) {
        // n counts the retries made so far. With maxRetryCount 3, attempts 0 to 3 run (four in
        // all), and a failure on attempt 3 is rethrown.
        for (int n = 0; ; n++) {
            try {
                if (n > 0) {
                    progressDialog.show(BlobMessages.log.newMessage("015", n));
                }
                preparator.run();
                try {
                    delegate.runWork(work);
                } finally {
                    finisher.run();
                }
                return;
            } catch (RetryableException ex) {
                waitBeforeRetry(n, ex);
            } catch (LockTimeoutException ex) {
                waitBeforeRetry(n, ex);
            }
        }
    }

    private static final int MIN_DELAY = 500;
    private static final int MAX_DELAY = 4000;

    private void waitBeforeRetry(int n, MessageFailure ex) {
        if (n < maxRetryCount) {
            // The pause is 500 ms plus a random remainder modulo 3500, which is MAX_DELAY minus
            // MIN_DELAY.
            int delay = MIN_DELAY + Math.abs(new Random(System.currentTimeMillis()).nextInt()) % (MAX_DELAY - MIN_DELAY);
            try {
                Thread.sleep(delay);
            } catch (InterruptedException ex2) {
                // Restores the interrupt flag and stops retrying by rethrowing the original
                // failure.
                Thread.currentThread().interrupt();
                throw ex;
            }
        } else {
            throw ex;
        }
    }

}
