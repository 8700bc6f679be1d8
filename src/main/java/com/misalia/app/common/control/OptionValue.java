package com.misalia.app.common.control;

import com.misalia.app.common.list.SelectableValue;

/**
 * One option of a group of choices (a radio button's flag): selected or not.
 */
public interface OptionValue extends SelectableValue {
}
