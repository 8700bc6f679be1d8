package com.misalia.basis.util.concurrent;

import com.misalia.basis.util.job.Job;

/**
 * A piece of work that an editor's clipboard action runs in the background: a {@link Job} under
 * the name that the access editors use.
 */
public interface Task extends Job {
}
