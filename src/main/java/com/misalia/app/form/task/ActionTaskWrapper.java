package com.misalia.app.form.task;

import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.Task;

/**
 * <p>
 * This object wraps process action change requests so that
 * progress is reported during execution.
 *
 */
class ActionTaskWrapper
	extends Task{

	/**
	 * <p>
	 * The wrapped process action sub-task.
	 */
	final Task wrappedTask;

	/**
	 * <p>
	 * The command for which this object is wrapping a task item.
	 */
	final ProcessActionCommand owner;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param owner the command for which this object is wrapping a task
	 * item.
	 * @param wrappedTask the wrapped process action sub-task.
	 */
	ActionTaskWrapper(
		ProcessActionCommand owner,
		Task wrappedTask){
		super();

		this.owner = owner;
		this.wrappedTask = wrappedTask;
	}

	@Override
	public void start(){
		// Start and finish go straight to the wrapped request.
		wrappedTask.start();
	}

	@Override
	public void finish(){
		wrappedTask.finish();
	}

	@Override
	public CommandStep nextStep(){
		// A null step ends the wrapped request.
		CommandStep step = wrappedTask.nextStep();
		if(step == null){
			return null;
		}else{
			// Each step is wrapped so progress is checked after it runs.
			return new ProgressReportingTask(
				this, step);
		}
	}
}
