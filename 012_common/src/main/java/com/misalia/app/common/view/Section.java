package com.misalia.app.common.view;

/**
 * A section of an editor's panel area that applies in one state of its model ({@link TabPage},
 * under the name that 006's contributor sections use).
 */
public abstract class Section extends TabPage {
}
