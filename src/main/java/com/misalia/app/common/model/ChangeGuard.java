package com.misalia.app.common.model;

import com.misalia.app.common.ui.Binding;

/**
 * A sub-model that a settings form registers so that the form's changes reach its bindings.
 */
public class ChangeGuard implements Binding {
}
