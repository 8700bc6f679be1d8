package com.misalia.app.uimodel.editor;

import com.misalia.app.model.core.items.Variant;
import com.misalia.basis.data.choice.Choice;
import com.misalia.framework.ui.command.Command;

/** Choice chooser */
public interface ChoiceChooser
{
	/**
	 * Initiates a choice
	 * 
	 * @param item
	 *            encapsulating key and value
	 * @param onSelect
	 *            on select
	 * @param onCancel
	 *            on cancel
	 * @return {@link Command} to execute, or {@code null}
	 */
	Command choose(
			Choice<Variant> item,
			Runnable onSelect,
			Runnable onCancel );
}
