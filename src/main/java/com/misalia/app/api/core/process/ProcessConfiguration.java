package com.misalia.app.api.core.process;

import com.misalia.app.api.core.application.ProcessTemplate;
import com.misalia.basis.label.Label;

import java.util.List;

/**
 * The process configuration of an application: its period calendar and its settings.
 */
public interface ProcessConfiguration {

    Calendar getCalendar();

    Settings getSettings();

    /**
     * The periods that the processes of the application run in.
     */
    interface Calendar {

        List<Label> getLabels();
    }

    /**
     * How the processes of the application are laid out and shown.
     */
    interface Settings {

        ProcessTemplate getTemplate();

        Object getDisplayOptions();
    }
}
