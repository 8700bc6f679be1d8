package com.misalia.app.model.core.workflow;

import java.io.Serializable;

/**
 * Where one package of a workspace stands for acceptance: the status of its latest submission, who
 * acted last and where it waits ({@link com.misalia.app.api.model.submission.TrayPackageInfo}).
 */
public interface AcceptanceStatus extends Serializable {
}
