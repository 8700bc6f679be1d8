package com.misalia.app.common.mlgadgets;

/**
 * The cell editor of a label column under the scenario page's name: a {@link LabelCellEditor}.
 */
public class SimpleCellEditor extends LabelCellEditor
{
}
