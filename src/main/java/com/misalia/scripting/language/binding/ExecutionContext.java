/*
 * Per-run state for executing one script: the session, settings, ledger key, rules, script
 * definition and display, plus a handshake that lets the script thread hand tasks to another
 * executor and block until each is done. submit puts a task on the pending queue under this
 * object's monitor and waits for a notification. The side that runs tasks can inspect the queue
 * through hasPending, peekPending and currentState, drop a task with removePending, and release
 * the waiter with notifyWaiter.
 */
package com.misalia.scripting.language.binding;

import com.misalia.app.common.dimension.model.DimensionContext;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.platform.core.form.Evaluator;
import com.misalia.app.platform.core.model.RuleSet;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.app.platform.core.model.Session;
import com.misalia.app.platform.core.model.Settings;
import com.misalia.app.platform.core.settings.LocaleSettings;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.util.status.Status;
import com.misalia.scripting.language.binding.task.Task;

import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import lombok.SneakyThrows;

public class ExecutionContext
{
	private final Session session;

	private final Settings settings;

	private final EditionKey ledger;

	private final RuleSet rules;

	private final ScriptDefinition formatter;

	private final DimensionContext dimensionCatalog;

	/**
	 * Tasks stay here after submit returns; only removePending takes them out, so the head seen by
	 * currentState is the oldest task not yet removed.
	 */
	private final BlockingQueue<Task> pending;

	private final Evaluator evaluator;

	private final MessageSink display;

	private final LocaleSettings localization;

	/**
	 * Guarded by this object's monitor: each notifyWaiter adds one and each returning waiter takes
	 * one, so two notifications with one waiter leave 1 and the next submit returns without
	 * waiting.
	 */
	private int notifications;

	public ExecutionContext(final Session session, final Settings settings, final EditionKey ledger, final RuleSet rules, final ScriptDefinition formatter,
			final DimensionContext dimensionCatalog, final Evaluator evaluator, final MessageSink display, final LocaleSettings localization)
	{
		super();
		this.pending = new LinkedBlockingQueue<>();
		this.session = session;
		this.settings = settings;
		this.ledger = ledger;
		this.rules = rules;
		this.formatter = formatter;
		this.dimensionCatalog = dimensionCatalog;
		this.evaluator = evaluator;
		this.display = display;
		this.localization = localization;
	}

	public Session getSession()
	{
		return session;
	}

	public Settings getSettings()
	{
		return settings;
	}

	public EditionKey getLedger()
	{
		return ledger;
	}

	public RuleSet getRules()
	{
		return rules;
	}

	public ScriptDefinition getFormatter()
	{
		return formatter;
	}

	public DimensionContext getDimensionCatalog()
	{
		return dimensionCatalog;
	}

	/**
	 * Queues the task and blocks until {@link #notifyWaiter()} is called, then rethrows the task's error, if any.
	 */
	public void submit(final Task task)
	{
		awaitNotification(task);
		// Checked only after the wait has returned; null means no error was recorded on the task.
		final var error = task.getError();
		if (error != null)
			throw error;
	}

	@SneakyThrows
	private synchronized void awaitNotification(final Task task)
	{
		// Queued under the monitor, so the task thread cannot notify before this thread waits.
		// Waits on this context's monitor. notifyWaiter uses notify, which wakes only one waiting
		// thread.
		pending.add(task);
		// A loop rather than a single wait, so a spurious wake-up or a notification already taken
		// by another waiter sends the thread back to waiting.
		while (notifications == 0)
			wait();
		notifications--;
	}

	public synchronized void notifyWaiter()
	{
		notifications++;
		notify();
	}

	/**
	 * Reports only whether tasks remain queued, not whether any thread is waiting.
	 */
	public boolean hasPending()
	{
		return !pending.isEmpty();
	}

	public Evaluator getEvaluator()
	{
		return evaluator;
	}

	public void showMessage(final MessageSource messages, final String code, final Object[] arguments)
	{
		display.show(messages.format(code, arguments));
	}

	public void showMessage(final Message message)
	{
		display.show(message);
	}

	public LocaleSettings getLocalization()
	{
		return localization;
	}

	/**
	 * Fixed 100 ms sleep; an interruption surfaces through the declared InterruptedException.
	 */
	public void pauseBriefly() throws InterruptedException
	{
		Thread.sleep(100L);
	}

	public Status currentState()
	{
		// Status of the oldest task still queued, or IDLE when the queue is empty.
		final var head = pending.peek();
		return head == null ? Status.IDLE : head
				.getStatus();
	}

	public Task peekPending()
	{
		return pending.peek();
	}

	public void removePending(final Task task)
	{
		pending.remove(task);
	}

	public MessageSink getDisplay()
	{
		return display;
	}

	public Locale getLocale()
	{
		return localization.getLocale();
	}

}
