package com.misalia.app.common.mlgadgets;

/**
 * The cell editor of a label column of the scenario page: a {@link LabelCellEditor}.
 */
public class SimpleCellEditor extends LabelCellEditor
{
}
