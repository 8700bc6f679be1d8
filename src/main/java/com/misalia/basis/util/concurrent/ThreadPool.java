/*
 * Wraps an injected ExecutorService. While each task runs, the wrapper records the thread id, the
 * start time and a context value captured at submission in a shared list. getThreads returns a
 * snapshot of that list. shutdown stops the executor in two stages: it first lets tasks finish,
 * then interrupts them.
 */
package com.misalia.basis.util.concurrent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.misalia.basis.util.logging.ContextualLogger;

@Singleton
public final class ThreadPool {
  private static final Log log = LogFactory.getLog(ThreadPool.class);

  private final ExecutorService executor;
  /**
   * A synchronized list, because pool threads add and remove entries concurrently; iterating it
   * still needs the list's own lock.
   */
  private final List<ThreadInfo> threads =
      Collections.synchronizedList(new ArrayList<>());

  @Inject
  public ThreadPool(ExecutorService executor) {
    this.executor = executor;
  }

  public void shutdown(int shutdownTimeoutSeconds) {
    log.info("Shutting down the thread pool...");

    // A repeated call returns early without waiting again.
    if (executor.isShutdown()) {
      log.info("The thread pool is already shutdown. Do nothing.");
      return;
    }

    // Disable new tasks from being submitted
    executor.shutdown();
    try {
      // Wait a while for existing tasks to terminate
      log.info("Awaiting the thread pool to terminate.");
      // The same timeout is used for both waits, so shutdown can block for up to twice
      // shutdownTimeoutSeconds.
      if (!executor.awaitTermination(shutdownTimeoutSeconds,
          TimeUnit.SECONDS)) {
        log.warn("Awaiting the thread pool is timed out. "
            + "Stopping currently running tasks...");
        executor.shutdownNow(); // Cancel currently executing tasks

        // Wait a while for tasks to respond to being cancelled
        if (!executor.awaitTermination(shutdownTimeoutSeconds,
            TimeUnit.SECONDS)) {
          log.warn("Awaiting the thread pool is timed out twice. "
              + "Giving up.");
          // Returns without logging success.
          return; // Tasks still do not terminate. Give up.
        }
      }
    } catch (InterruptedException ie) {
      // (Re-)cancel if current thread also interrupted
      log.warn("Awaiting the thread pool is interrupted "
          + "with the exception \"" + ie + "\". "
          + "Stopping currently running tasks...");
      // shutdownNow interrupts the tasks that are still running.
      executor.shutdownNow();
      // Preserve interrupt status
      Thread.currentThread().interrupt();
    }

    log.info("The shutdown of the thread pool is successfully completed.");
  }

  public void execute(Runnable task) {
    executor.execute(wrapTask(task));
  }

  /**
   * The wrapped task yields no value, so get on this Future returns null on success.
   */
  public Future submit(Runnable task) {
    return executor.submit(wrapTask(task));
  }

  public boolean isShutdown() {
    return executor.isShutdown();
  }

  private Runnable wrapTask(Runnable task) {
    // Read on the submitting thread, so the value belongs to the caller rather than to the pool
    // thread that later runs the task.
    String user = ContextualLogger.getContext();
    return () -> {
      long threadId = Thread.currentThread().getId();
      threads.add(new ThreadInfo(
          threadId, System.currentTimeMillis(), user));
      try {
        task.run();
      } finally {
        // Removes entries by thread id, and does so in finally so that a task that throws is
        // removed as well.
        threads.removeIf(t -> t.threadId() == threadId);
      }
    };
  }

  public List<ThreadInfo> getThreads() {
    // Copying under the list's own lock keeps a concurrent add or remove from breaking the
    // iteration.
    synchronized (threads) {
      return List.copyOf(threads);
    }
  }

  public record ThreadInfo(long threadId, long startTime, String user) {}
}
