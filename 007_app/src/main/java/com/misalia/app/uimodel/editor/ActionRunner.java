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
