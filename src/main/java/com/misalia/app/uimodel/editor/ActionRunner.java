package com.misalia.app.uimodel.editor;

public class ActionRunner<T, V> extends com.misalia.app.common.model.ModelAction<T, V>
{
	/**
	 * True submits the sync request before compute; false submits it after.
	 */
	private final boolean runsBefore;

	public final com.misalia.core.task.TaskFactory service;
	public final com.misalia.basis.task.TaskService handler;

	public ActionRunner(
		com.misalia.app.common.model.SettingsModel host,
		com.misalia.core.task.TaskFactory service,
		com.misalia.basis.task.TaskService handler)
	{
		this(host, service, handler, false);
	}

	public ActionRunner(
		com.misalia.app.common.model.SettingsModel host,
		com.misalia.core.task.TaskFactory service,
		com.misalia.basis.task.TaskService handler,
		boolean runsBefore)
	{
		super(host, handler);
		this.service = service;
		this.handler = handler;
		this.runsBefore = runsBefore;
	}

	/**
	 * A runner that shows its messages to the listener (the Manager model's file tasks): the
	 * listener is its task service when it is one.
	 */
	public ActionRunner(
		com.misalia.app.common.model.SettingsModel host,
		com.misalia.core.task.TaskFactory service,
		com.misalia.basis.message.MessageListener listener,
		boolean runsBefore)
	{
		this(host, service, tasksOf(listener), runsBefore);
	}

	/** The listener as a task service: its messages are shown to it; the start and end are not. */
	private static com.misalia.basis.task.TaskService tasksOf(final com.misalia.basis.message.MessageListener listener)
	{
		if (listener instanceof com.misalia.basis.task.TaskService)
			return (com.misalia.basis.task.TaskService) listener;
		return new com.misalia.basis.task.TaskService()
		{
			@Override
			public void taskStarted()
			{
			}

			@Override
			public void show(final com.misalia.basis.tasks.TaskMessage message)
			{
				if (listener != null && message instanceof com.misalia.basis.message.Message)
					listener.show((com.misalia.basis.message.Message) message);
			}

			@Override
			public void taskFinished()
			{
			}
		};
	}

	public boolean isAvailable()
	{
		return service.isReady();
	}

	/**
	 * postProcess runs even when compute or submit throws, with the result so far, null if compute
	 * had not returned; the error is then rethrown. An exception from beforeExecute skips
	 * postProcess.
	 */
	public final T execute()
	{
		beforeExecute();

		T result = null;
		try
		{
			if (runsBefore)
			{
				submitTask();
				result = compute();
			}
			else
			{
				result = compute();
				submitTask();
			}
		}
		catch (Throwable e)
		{
			postProcess(result);
			throw e;
		}

		return postProcess(result);
	}

	private void submitTask()
	{
		service.submit(new com.misalia.app.request.command.write.SyncRequest(), handler);
	}

	/**
	 * Invoked before submitting the task to the service.
	 */
	protected void beforeExecute() {}

	protected T compute()
	{
		return null;
	}

	protected T postProcess(T value)
	{
		return value;
	}

	public void onResult(T value) {}
}
