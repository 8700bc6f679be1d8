package com.misalia.app.common.binding;

/**
 * The choices of an editor's combo box (a {@link ChoiceSource}): the list model is made again
 * whenever the selected value, its key, changes. A {@link ChoiceBinding} binds it.
 */
public interface ChoiceProvider extends ChoiceSource<Object> {
}
