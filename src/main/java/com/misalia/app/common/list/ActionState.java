package com.misalia.app.common.list;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * The state of an action: whether it is active, the label of the model it acts on and the text it
 * carries. {@link EmptyState} is the state with neither.
 */
public interface ActionState {

	boolean isActive();

	Label getModel();

	LocalizedString getParams();
}
