package com.misalia.core.app.choice;

/**
 * A value that a form's parameter may be set to, as the browser panels offer it (a {@link
 * com.misalia.basis.label.Label} is one).
 */
public interface AppChoice {
}
