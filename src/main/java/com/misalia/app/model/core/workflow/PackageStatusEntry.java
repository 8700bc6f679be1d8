package com.misalia.app.model.core.workflow;

import java.io.Serializable;

/**
 * One row of a workspace's package status list: a package, a submitter and the status of the
 * submitter's latest submission ({@link com.misalia.app.api.model.submission.PackageEntry}).
 */
public interface PackageStatusEntry extends Serializable, com.misalia.app.data.model.process.ProcessEntry {
}
