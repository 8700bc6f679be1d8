package com.misalia.basis.util.lang;

/**
 * What a form's commands are made for: the holder of the values that the commands of one form
 * share (a {@link ValueHolder}), which each command keeps.
 */
public interface ActionSpec {
}
