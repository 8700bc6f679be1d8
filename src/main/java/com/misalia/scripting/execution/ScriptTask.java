/*
 * Runs a script as a job that is polled step by step, where each call of run advances a small
 * state machine held in state. The first step hands a ScriptStarter to the thread pool, which runs
 * the ScriptHandler on the shared ExecutionContext. Later steps wait until that context holds a
 * pending Task, execute it on the polling thread and drop it once it reports done. A context must
 * be set through setContext, initContext or start before run is called.
 */
package com.misalia.scripting.execution;

import com.misalia.app.common.dimension.model.DimensionContext;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.environment.SystemEnvironment;
import com.misalia.app.core.domain.model.Application;
import com.misalia.app.core.domain.resource.ResourceResolver;
import com.misalia.app.core.data.model.Locks;
import com.misalia.app.core.script.ScriptJob;
import com.misalia.app.platform.core.form.Evaluator;
import com.misalia.app.platform.core.model.RuleSet;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.app.platform.core.model.Session;
import com.misalia.app.platform.core.model.Settings;
import com.misalia.app.platform.core.settings.LocaleSettings;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.server.Server;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.concurrent.ThreadPool;
import com.misalia.basis.util.outcome.Outcome;
import com.misalia.basis.util.status.Status;
import com.misalia.scripting.engine.ScriptEngine;
import com.misalia.scripting.language.binding.ExecutionBinding;
import com.misalia.scripting.language.binding.ExecutionContext;
import com.misalia.scripting.language.binding.ScriptHandler;
import com.misalia.scripting.language.binding.ScriptingException;
import com.misalia.scripting.language.binding.task.Task;
import com.misalia.scripting.language.binding.task.TaskException;
import com.misalia.scripting.language.run.ScriptRequest;

import java.util.concurrent.locks.Lock;

import javax.inject.Inject;

import org.eclipse.core.runtime.Assert;

public class ScriptTask implements ScriptJob, ScriptEngine {

	/**
	 * Starts at CREATED, and only run changes it.
	 */
	private TaskState state = TaskState.CREATED;
	
	@Inject
	public ScriptTask(
					ScriptHandler scriptHandler,
					ThreadPool threadPool,
					@ExecutionBinding Server server) {
		
		this.runner = scriptHandler;
		this.threadPool = threadPool;
		this.server = server;
	}
	
	public void setContext(ExecutionContext context) {
		
		this.context = context;
	}
	
	public void initContext(
			Session session,
			Settings settings,
			EditionKey ledger, 
			RuleSet rules, 
			ScriptDefinition formatter, 
			DimensionContext dimensionCatalog, 
			Evaluator evaluator, 
			MessageSink display, 
			LocaleSettings localization) {
		
		this.context = new ExecutionContext(session, settings, ledger, rules, formatter, dimensionCatalog, evaluator, display, localization);
	}
	
	/**
	 * Gives the runner its context from a job's request, as the run command's setup does from its
	 * arguments: the application, the participant, the edition key, the point of view, the script
	 * and the monitor that shows the run's messages.
	 */
	@Override
	public void start(ScriptRequest request) {
		// The request's fields are cast to the types ExecutionContext takes, so a request holding
		// other types fails with ClassCastException; the edition key also picks the application's
		// edition.
		Application application = (Application) request.getProject();
		EditionKey edition = (EditionKey) request.getContext();
		setContext(new ExecutionContext(application, (Settings) request.getSession(), edition,
				application.getEdition(edition), (ScriptDefinition) request.getScript(),
				(DimensionContext) request.getParameters(),
				ServiceLocator.get(ResourceResolver.class).resolve(application.getResourceKey()),
				request.getMonitor()::show,
				ServiceLocator.get(SystemEnvironment.class).getConfiguration().getDefaults()));
	}

	@Override
	public boolean isStarted() {
		return hasContext();
	}

	@Override
	public boolean isDone() {
		return isEnded();
	}

	/**
	 * A run's result is in the messages it showed; it keeps no outcome of its own.
	 */
	@Override
	public Outcome getOutcome() {
		return Outcome.NONE;
	}

	public Status getProgress() {		
		// Before any context is set this reads IDLE; afterwards it is whatever the context
		// reports.
		return context == null ? Status.IDLE : context.currentState();
	}

	@Override
	public void run() {
		
		// Every branch below reads the context, and an ended task has no step left, so both
		// conditions are checked first.
		Assert.isTrue(context != null && state != TaskState.ENDED);

		switch(state) {
		case CREATED:
			// The handler runs on a pool thread, so this call returns at once and the next call of
			// run starts waiting for its first task.
			threadPool.execute(new ScriptStarter(this)); 
			state = TaskState.WAITING;
			break;
		case WAITING:
			// Blocks the polling thread, pausing briefly between checks, until the handler side
			// queues a task; an interrupt while paused is rethrown unchecked.
			while(!context.hasPending()) {
				try {
					context.pauseBriefly();
				} catch(InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
			state = TaskState.RUNNING;
			break;
		case RUNNING:
			// peekPending leaves the task queued, and it is removed only once it reports done, so
			// an unfinished task is executed again on the next call.
			Task task = context.peekPending();
			if(task == null)
				throw new IllegalStateException("No message found in the message queue.");
			else {
				try {
					task.execute();
				} catch (ScriptingException e) {
					// A scripting failure reaches the caller after the finally block has run; any
					// other throwable is stored on the task as a TaskException and the step
					// returns normally.
					throw e;
				} catch(Throwable throwable) {
					task.setError(new TaskException(throwable));
				} finally {
					// A finished task leaves the queue and its waiter is woken, sending the
					// machine back to WAITING for the next task.
					if(task.isDone()) {
						context.removePending(task);
						context.notifyWaiter();
						state = TaskState.WAITING;
					}
					// Checked after the isDone branch, so a task that is both done and able to
					// proceed moves straight to ENDED rather than WAITING.
					if(task.canProceed())
						state = TaskState.ENDED;
				}
			}
			break;
		}
	}

	public boolean isEnded() {
		return state == TaskState.ENDED;
	}
	
	public boolean hasContext() {
		return context != null;
	}
	
	/**
	 * Builds a new lock from the session's lock key and the ledger on each call, so it needs a
	 * context to be set.
	 */
	public Lock getLock() {
		return Locks.createLock(
				context.getSession().getLockKey(), 
				context.getLedger());
	}
	
	public Server getServer() {
		return this.server;
	}
	
	/**
	 * Package-private so that ScriptStarter can read the context and the handler from the pool
	 * thread.
	 */
	ExecutionContext context;
	final ScriptHandler runner;
	private final ThreadPool threadPool;
	private final Server server;
}
