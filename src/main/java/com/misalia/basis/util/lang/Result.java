package com.misalia.basis.util.lang;

/**
 * The outcome that a form's command factories make their commands for.
 */
public interface Result {
}
