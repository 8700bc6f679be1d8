/*
 * Base for panels tied to one option value and to the application's current record. createPanel
 * takes a snapshot of the current record before it hands off to the subclass's buildPanel.
 * hasChanges and isPanelValid later compare that snapshot with the model's record, and both return
 * true at once when the record has moved.
 */
package com.misalia.app.swing.common;

import javax.swing.JPanel;

import com.misalia.basis.util.text.Strings;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.PanelValidator;
import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.StateHolder;

/**
 * Base of panels bound to an option value and the current record.
 */
public abstract class AbstractPanelBuilder extends DimensionNavigator
{
	private final FormBuilder		context;
	private final ApplicationModel model;
	private final StateHolder	option;
	private final Object				value;
	/**
	 * Snapshot taken by createPanel; it stays null until createPanel runs.
	 */
	private RecordRepository		currentItem;

	public AbstractPanelBuilder(PanelDependencies dependencies, Object value)
	{
		this.model = dependencies.model;
		this.option = dependencies.option;
		this.context = dependencies.context;
		this.value = value;
	}

	protected final JPanel createPanel()
	{
		currentItem = model.getCurrentAppModel();
		return buildPanel();
	}

	protected abstract JPanel buildPanel();

	protected final boolean isCurrentValue()
	{
		// Identity test: true only while the option holds the very object that was passed to the
		// constructor.
		return option.getValue() == value;
	}

	protected final boolean hasChanges()
	{
		if (Strings.differ(
				currentItem,
				model.getCurrentAppModel()))
		{
			return true;
		}
		// With the same record, no previous option value means nothing has changed. A changed
		// value also returns false, so only a changed extra under an unchanged value reports true.
		if (option.getPreviousValue() == null)
		{
			return false;
		}
		if (Strings.differ(
				option.getPreviousValue(),
				option.getValue()))
		{
			return false;
		}
		return Strings.differ(
				option.getPreviousExtra(),
				option.getExtra());
	}

	protected final boolean isPanelValid(JPanel panel, Object value,
			Object extra)
	{
		if (Strings.differ(
				currentItem,
				model.getCurrentAppModel()))
		{
			return true;
		}
		return PanelValidator.validate(
				panel, context);
	}

	protected final boolean canEdit()
	{
		return option.isChanging();
	}
}
