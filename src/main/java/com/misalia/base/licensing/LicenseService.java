package com.misalia.base.licensing;

import com.misalia.basis.tasks.TaskService;

/**
 * What the account list's clipboard actions report their progress and messages to.
 */
public interface LicenseService extends TaskService {
}
