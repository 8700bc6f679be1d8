package com.misalia.app.commands.server.contribution;

import com.misalia.app.data.access.task.EntryTask;

/**
 * A command that submits the entries of a contributor's form.
 */
public interface SubmissionCommand extends EntryTask {
}
