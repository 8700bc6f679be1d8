/*
 * Checks that closing a TextPipe reader before all the text is read stops the writer instead of
 * hanging.
 */
package com.misalia.basis.util.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class TextPipeTest {

    @Test
    void closingBeforeTheEndStopsTheWriter() {
        // The timeout makes the test fail rather than hang if close never returns.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            // The writer appends 100,000 lines, far more than the single character the test reads.
            final TextPipe pipe = new TextPipe() {
                @Override
                protected void writeTo(final Appendable w) {
                    try {
                        for (int i = 0; i < 100000; i++) {
                            w.append("line\n");
                        }
                    } catch (IOException e) {
                        // append may throw IOException, but writeTo declares no checked exception,
                        // so the exception is wrapped.
                        throw new UncheckedIOException(e);
                    }
                }
            };
            final Reader reader = pipe.openReader();
            // Reading one character makes sure the writer has started before the reader is closed.
            assertEquals('l', reader.read());
            try {
                reader.close();
            } catch (RuntimeException cutOff) {
                // the writer, cut off, interrupts the thread that made the pipe while close waits for it
            }
        });
    }
}
