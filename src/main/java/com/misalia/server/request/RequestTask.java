/*
 * Runs one ServerRequest on a pool thread and lets a consumer read its output through a blocking
 * queue. Because the queue is package-visible, other classes in the package can put Message
 * objects on it, and run always appends an end marker when execution stops. The consumer reads
 * with take, or with drain, until the marker. Response, finish time and failure are shared between
 * threads under one fair read-write lock; the registry reads them through getFinishedAt and
 * toRecord.
 */
package com.misalia.server.request;

import com.google.inject.assistedinject.Assisted;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.server.LockUtil;
import com.misalia.basis.server.RequestRecord;
import com.misalia.basis.server.RequestService;
import com.misalia.basis.server.ServerRequest;
import com.misalia.basis.util.context.RequestContext;
import com.misalia.basis.util.context.ThreadContext;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * サーバの処理を {@link BlockingQueue} を介して非同期に実行するタスクのクラスです。
 */
public final class RequestTask implements Runnable {
	static final Log LOG = LogFactory.getLog(RequestTask.class);

	/**
	 * Typed as Object because it carries Message instances and the String end marker.
	 */
	final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

	/**
	 * Sentinel that run queues once when execution stops; take recognizes it and marks the task
	 * finished.
	 */
	private static final String END_MARKER = "EOQ";

	private final ServerRequest request;
	private final String label;
	/**
	 * In fair mode, waiting readers and writers acquire the lock roughly in arrival order.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock(true); // 公平モード
	private final long startTime;
	private final long waitedTime;
	private Message response;
	private TimestampValue finishedAt = null;
	private final RequestService service;
	/**
	 * Volatile because take may run on different threads. Once it is true, later take and drain
	 * calls return null at once instead of blocking on an empty queue.
	 */
	private volatile boolean finished = false;
	private Throwable failure;

	/**
	 * @param request 実行するリクエスト
	 */
	@Inject
	RequestTask(RequestService service,
			@Assisted ServerRequest request,
			@Assisted String label,
			@Assisted("startTime") long startTime,
			@Assisted("waited") long waitedTime) {
		this.request = request;
		this.label = label;
		this.startTime = startTime;
		this.waitedTime = waitedTime;
		this.service = service;
	}

	public ServerRequest getRequest() {
		return request;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getWaitedTime() {
		return waitedTime;
	}

	@Override
	public void run() {
		ThreadContext.setLabel(label);
		// An empty label clears the place id rather than setting it to an empty string.
		RequestContext.setCurrentPlaceId(label.isEmpty() ? null : label);
		try {
			try {
				service.getExecutor(waitedTime).execute(request, new RequestTaskCallback(this));
			} catch (Throwable e) {
				setFailure(e);
			} finally {
				// Runs even after a failure, so consumers blocked in take always wake up. The
				// finish time is stored before the marker, so a consumer that sees the marker also
				// sees the finish time.
				setFinishedAt(TimestampValue.now());
				queue.offer(END_MARKER);
			}
		} finally {
			// Pool threads are reused, so the label and place id are reset before the thread takes
			// other work.
			ThreadContext.setLabel("");
			RequestContext.setCurrentPlaceId(null);
		}
	}

	/**
	 * Returns null both at the end marker and when interrupted, with the interrupt flag restored.
	 * Callers can tell the two apart only by checking the thread's interrupt flag.
	 */
	public Message take() {
		if (finished)
			return null;
		try {
			Object o = queue.take();
			if (END_MARKER.equals(o)) {
				finished = true;
				return null;
			}
			return (Message) o;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return null;
	}

	private Message getResponse() {
		Lock lock = this.lock.readLock();
		LockUtil.lock(lock);
		try {
			return response;
		} finally {
			lock.unlock();
		}
	}

	void setResponse(Message response) {
		Lock lock = this.lock.writeLock();
		LockUtil.lock(lock);
		try {
			this.response = response;
		} finally {
			lock.unlock();
		}
	}

	public void setFinishedAt(TimestampValue finishedAt) {
		Lock lock = this.lock.writeLock();
		LockUtil.lock(lock);
		try {
			this.finishedAt = finishedAt;
		} finally {
			lock.unlock();
		}
	}

	TimestampValue getFinishedAt() {
		Lock lock = this.lock.readLock();
		LockUtil.lock(lock);

		try {
			return finishedAt;
		} finally {
			lock.unlock();
		}
	}

	public long getElapsedTime() {
		// Valid only after run has finished; before that getFinishedAt returns null and this
		// throws NullPointerException. For example, a start of 1000 and a finish at 4500 give
		// 3500.
		return getFinishedAt().getMillis() - startTime;
	}

	public void setFailure(Throwable failure) {
		Lock lock = this.lock.writeLock();
		LockUtil.lock(lock);
		try {
			this.failure = failure;
		} finally {
			lock.unlock();
		}
	}

	public Throwable getFailure() {
		Lock lock = this.lock.readLock();
		LockUtil.lock(lock);
		try {
			return failure;
		} finally {
			lock.unlock();
		}
	}

	/**
	 * A task with no response yet gets a null response text; the start time is wrapped as a
	 * TimestampValue.
	 */
	RequestRecord toRecord(java.util.UUID id, Locale locale) {
		Message response = getResponse();
		String responseText;
		if (response == null)
			responseText = null;
		else
			responseText = response.getText(locale);
		return new RequestRecord(
				id.toString(),
				request.getText(locale),
				label,
				new TimestampValue(startTime),
				waitedTime,
				responseText,
				getFinishedAt());
	}

	/**
	 * このタスクのキューを空にします。
	 */
	public void drain() {
		while (take() != null);
	}
}
