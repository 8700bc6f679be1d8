package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.DimensionEntry;
import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelHolder;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.ToggleModel;

/**
 * Model for the list of dimensions and the expression of the selected
 * dimension.
 */
public final class DimensionListModel extends SettingsModel {
	public static final String NAME_COLUMN = "Name";

	public static final String LABEL_COLUMN = "Label";

	/**
	 * Column order used by DimensionTableModel: index 0 is the label, index 1 the name.
	 */
	static final String[] columnNames = { LABEL_COLUMN, NAME_COLUMN };

	private final ModelFactory dimensionListFactory = new DimensionListFactory(this);

	private final ModelFactory expressionFactory = new ExpressionEditorFactory(this);

	private final ModelHolder stateHolder = new ModelHolder();

	final DimensionEditorContext dimensionProvider;

	private final ToggleModel selectionButton = new ExpressionSelectionButton(
			this, this);

	public DimensionListModel(SettingsModel parent,
			DimensionEditorContext dimensionProvider) {
		super(parent, null);
		this.dimensionProvider = dimensionProvider;
		// The list and editor models are fetched through stateHolder from their factories.
		this.addHolder(stateHolder);
	}

	@Override
	public boolean isWritable() {
		// Locked dimensions make the list and the expression settings read-only.
		return !(dimensionProvider.isLocked());
	}

	@SuppressWarnings("unchecked")
	public SelectionListModel<DimensionEntry> getDimensionList() {
		return (SelectionListModel<DimensionEntry>) stateHolder
				.get(dimensionListFactory);
	}

	public DimensionEditor getExpressionModel() {
		return ((DimensionEditor) stateHolder.get(expressionFactory));
	}

	/** The current dimension. */
	DimensionEntry currentDimension;

	/**
	 * Gets the selected dimension. If no row is selected {@code null} is
	 * returned.
	 */
	public DimensionEntry getSelectedDimension() {
		return getDimensionList().getSelected();
	}

	/** The current expression. */
	Expression currentExpression;

	/**
	 * Gets the current expression.
	 */
	final Expression getExpression() {
		// May be null before any selection event.
		return currentExpression;
	}

	/**
	 * Gets the toggle showing whether the selected dimension is predefined.
	 */
	public ToggleModel getSelectionButton() {
		return selectionButton;
	}

	/**
	 * Gets the columns of the dimension list's table.
	 */
	public DimensionTableModel getTableModel() {
		return new DimensionTableModel(this);
	}
}
