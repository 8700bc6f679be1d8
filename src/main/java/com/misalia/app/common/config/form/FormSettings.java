package com.misalia.app.common.config.form;

/**
 * The settings a form is shown with (kept with each step of a form gadget's history).
 */
public interface FormSettings {
}
