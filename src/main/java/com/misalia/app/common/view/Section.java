package com.misalia.app.common.view;

/**
 * A section of an editor's panel area that applies in one state of its model (a {@link TabPage} of
 * the contributor sections).
 */
public abstract class Section extends TabPage {
}
