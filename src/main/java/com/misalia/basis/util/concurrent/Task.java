package com.misalia.basis.util.concurrent;

import com.misalia.basis.util.job.Job;

/**
 * A piece of work that an editor's clipboard action runs in the background: a {@link Job} of the
 * access editors.
 */
public interface Task extends Job {
}
