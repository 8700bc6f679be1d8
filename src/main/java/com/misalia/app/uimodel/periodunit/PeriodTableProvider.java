/*
 * Supplies the scenario table as a ListDataSource over the loaded scenarios, using
 * ColumnSorters.DEFAULT and rendered by PeriodTableModel.
 */
package com.misalia.app.uimodel.periodunit;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.period.scenario.Scenario;
import com.misalia.basis.util.collection.ItemList;

class PeriodTableProvider implements ValueSource
{
	final PeriodUnitModel owner;

	PeriodTableProvider(PeriodUnitModel owner)
	{
		this.owner = owner;
	}

	@Override
	public Object getPeriodData()
	{
		return owner.periodData;
	}

	@Override
	public DataSource createTableModel()
	{
		// Passes null, not an empty list, while no period data is loaded; a new PeriodTableModel
		// is built on each call.
		ItemList list = owner.periodData == null ? null : owner.periodData.getScenarios();
		
		return (DataSource) new ListDataSource<Scenario>
			(owner, list, ColumnSorters.DEFAULT, new PeriodTableModel(owner), null);
	}
}
