package com.misalia.app.model.core.workflow;

import java.io.Serializable;

/**
 * How far the packages of a process have come: of its workspaces, how many have every package's
 * latest submission completed.
 */
public final class PackageStatus implements Serializable, com.misalia.app.data.model.process.ProcessInfo {

	private static final long serialVersionUID = 1L;

	private final int total;
	private final int completed;

	public PackageStatus(final int total, final int completed) {
		this.total = total;
		this.completed = completed;
	}

	public int getTotal() {
		return total;
	}

	public int getCompleted() {
		return completed;
	}

	/** True when every workspace of the process is complete. */
	public boolean isComplete() {
		return completed == total;
	}

	@Override
	public String toString() {
		return completed + "/" + total;
	}
}
