package com.misalia.app.form.task;

import com.misalia.basis.server.ChangeRequest;
import com.misalia.basis.server.TaskStep;

/**
 * <p>
 * This object wraps process action change requests so that
 * progress is reported during execution.
 *
 */
class ActionTaskWrapper
	implements ChangeRequest{

	/**
	 * <p>
	 * The wrapped process action sub-task.
	 */
	final ChangeRequest wrappedTask;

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
		ChangeRequest wrappedTask){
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
	public TaskStep nextStep(){
		// A null step ends the wrapped request.
		TaskStep step = wrappedTask.nextStep();
		if(step == null){
			return null;
		}else{
			// Each step is wrapped so progress is checked after it runs. The inner step's category
			// is kept.
			return new ProgressReportingTask(
				this, step.getCategory(), step);
		}
	}
}
