/*
 * Checks that ThreadMonitor warns once about a thread that stays waiting in one place. A capturing
 * log4j appender is attached to ThreadMonitor's logger. A daemon probe thread is parked inside
 * SecondarySupportResource.fetch, and check is called once before a 1.5 second sleep and twice
 * after it. Exactly one warning may name the probe thread, and it must include the fetch frame.
 * The finally block interrupts the probe and detaches the appender.
 */
package com.misalia.server.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.server.rest.support.SecondarySupportResource;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.Test;

/**
 * The thread watchdog logs a thread that waits in one place longer than the threshold, once, as
 * the long_block probe makes one wait.
 */
class ThreadMonitorTest {

    @Test
    void threadWaitingLongerThanThresholdIsLoggedOnce() throws Exception {
        List<String> warnings = new ArrayList<>();
        // Collects each event's rendered message; requiresLayout returns false because
        // getRenderedMessage does not use a layout.
        AppenderSkeleton appender = new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                warnings.add(event.getRenderedMessage());
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getLogger(ThreadMonitor.class).addAppender(appender);
        // The thread name is the key the warnings are filtered on below, so other threads'
        // warnings do not affect the count.
        Thread probe = new Thread(() -> new SecondarySupportResource(1, 1).fetch(), "long-block-probe");
        // A daemon thread cannot keep the JVM alive if the interrupt in the finally block does not
        // end its wait.
        probe.setDaemon(true);
        try {
            probe.start();
            // Polls until the probe is really in its timed wait, so the first check already sees
            // it blocked in fetch rather than still starting up.
            while (probe.getState() != Thread.State.TIMED_WAITING) {
                Thread.sleep(10);
            }
            ThreadMonitor monitor = new ThreadMonitor(1, 1, List.of());
            // The first check finds the probe waiting, and the second, after the sleep, finds it
            // still in the same place and warns. The third finds the same wait again and must not
            // warn a second time.
            monitor.check();
            Thread.sleep(1500);
            monitor.check();
            monitor.check();
            List<String> probeWarnings = warnings.stream().filter(w -> w.contains("long-block-probe")).toList();
            assertEquals(1, probeWarnings.size(), warnings.toString());
            assertTrue(probeWarnings.get(0).contains("SecondarySupportResource.fetch"), probeWarnings.get(0));
        } finally {
            probe.interrupt();
            // Detaching keeps this appender from collecting the monitor's log output in later
            // tests.
            Logger.getLogger(ThreadMonitor.class).removeAppender(appender);
        }
    }
}
