/*
 * Interface reporting whether something is active and its view state.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.view.ViewState;

public interface WrappingTextCellEditor
{
	boolean isActive();


	ViewState getViewState();
}
