package com.misalia.core.config;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.util.prefs.PreferenceStore;

/**
 * Makes the listener that a model's tasks report their progress to (the Browser's edition model
 * saves a form's documents under it) from the model's preferences and the listener that keeps the
 * model's log: the tasks' results go to the log, which the Browser shows beside its document.
 */
public final class ConfigurationFactory {

    private ConfigurationFactory() {
    }

    /**
     * @param preferences the preferences the model keeps under the shared preference path; no
     *        setting of a task's listener is kept there
     * @param log the listener that keeps the model's log
     * @return the listener that the tasks report to: the log
     */
    public static Configuration create(final PreferenceStore preferences, final Configuration log) {
        return log;
    }
}
