package com.misalia.basis.util.codec;

import com.misalia.basis.message.ListenerRegistry;
import com.misalia.basis.message.MessageListener;
import java.util.Queue;

/** {@link Task} that runs the first unfinished task of its queue, dropping finished ones. */
public final class TaskQueue implements ListenerRegistry, Task {

	private final Queue<Task> queue;
	
	/**
	 * Null until addListener is called. It is passed as is to each task before that task runs.
	 */
	private MessageListener target;
	
	public TaskQueue(Queue<Task> queue) {
		this.queue = queue;
	}

	@Override
	public boolean isDone() {
		return nextActive()==null;
	}

	@Override
	public LockMode lockMode() {
		Task task = nextActive();
		if(task==null)
			return null;

		return task.lockMode();
	}

	@Override
	public void run() {
		// Runs only the first unfinished task per call, so callers repeat until isDone returns
		// true.
		Task task = nextActive();
		if(task==null)
			return;

		// Forward any listeners to the current next task in the queue
		if(task instanceof ListenerRegistry) {
			((ListenerRegistry)task).addListener(target);
		}

		task.run();
	}
	
	private Task nextActive() {
		// Finished tasks are dropped from the head, so isDone and lockMode reflect the next
		// pending task. lockMode returns null when none is left.
		while(!queue.isEmpty()) {
			Task task = queue.peek();
			if(!task.isDone()) {
				return task;
			}
			queue.remove();
		}
		return null;
	}
	
	@Override
	public void addListener(MessageListener target) {
		this.target = target;
	}
}
