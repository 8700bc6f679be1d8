/*
 * Ledger session built from an application's change event. snapshot() makes one line per scenario
 * reference. A page with no binding in the application's RegionMask gives a disabled line. A bound
 * page gives an enabled line whose column mask, first open period and revision come from the
 * binding. apply hands a snapshot to the application's LedgerOpenStatusTable, and resolveRange
 * asks the RegionMask.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.LedgerLine;
import com.misalia.app.api.core.model.LedgerSession;
import com.misalia.app.api.core.model.LedgerSnapshot;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.impl.core.model.LedgerLineImpl;
import com.misalia.app.impl.core.model.LedgerSnapshotImpl;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

import java.util.ArrayList;
import java.util.List;

public class LedgerStatusSource implements LedgerSession
{
	private final ChangeEvent event;

	LedgerStatusSource(ChangeEvent event)
	{
		this.event = event;
	}

	private ApplicationId getApplication()
	{
		return event.getApplicationId();
	}

	@Override
	public LedgerSnapshot snapshot()
	{
		List<LabeledValue> pages = new ArrayList<>(event.getScenarioTables().getScenarioRefs());
		List columnMaskFiles = event.getFiscalYearManager().getColumns();

		List scenarios = periodLines();

		RegionMask rowSource = getLedgerRowSource();

		List<LedgerLine> ret = new ArrayList<>();

		for (LabeledValue pageId: pages)
		{
			ScenarioBinding descriptor = rowSource.findByKey((EditionScope)pageId.getValue());

			if (descriptor == null)
			{
				// Unbound pages still appear, disabled and without a ledger reference, so every
				// scenario reference gets a line.
				LedgerLineImpl line = new LedgerLineImpl(null, pageId);

				line.setEnabled(false);

				ret.add(line);

				continue;
			}

			LedgerLineImpl line = new LedgerLineImpl(descriptor.getLedgerRef(), pageId);

			line.setEnabled(true);
			// The column mask is looked up among the fiscal year columns by the binding's role.
			line.setColumnMask(LabeledValue.findByValue(columnMaskFiles, descriptor.getRole()));
			// The binding's index picks the line type among the period lines; an index outside the
			// list, for instance 12 with 12 periods or -1, leaves the line type null.
			line.setLineType((LabeledValue)getOrNull(scenarios, descriptor.getIndex()));
			line.setRevision(descriptor.getTotal());

			ret.add(line);
		}

		return new LedgerSnapshotImpl(rowSource.getSize(),
									   getApplication(),
									   rowSource.isEnabled(),
									   columnMaskFiles,
									   scenarios,
									   ret);
	}

	/**
	 * The leaf periods of the application's period structure, each as the line type that opens a
	 * line from that period on.
	 */
	private List<LabeledValue<Integer>> periodLines()
	{
		List<Label> periods = event.getPeriodTables().getStructure().getPeriodLabels();
		List<LabeledValue<Integer>> lines = new ArrayList<>(periods.size());
		for (int i = 0; i < periods.size(); i++)
		{
			// Line type i carries value i and the i-th period label, in period order.
			lines.add(new LabeledValue<>(i, periods.get(i), null));
		}
		return lines;
	}

	private static <T> T getOrNull(List<T> template, int index)
	{
		if (index < 0)
		{
			return null;
		}

		if (index >= template.size())
		{
			return null;
		}

		return template.get(index);
	}

	@Override
	public void apply(LedgerSnapshot snapshot, boolean allConfirmed)
	{
		LedgerOpenStatusTable.findByApplication(getApplication()).applyChanges(snapshot, allConfirmed);
	}

	@Override
	public PeriodRange resolveRange(PeriodIndexTable period, EditionScope scopedPage, EditionRole lineType)
	{
		return getLedgerRowSource().resolveRange(period, scopedPage, lineType);
	}

	private RegionMask getLedgerRowSource()
	{
		// The RegionMask is fetched on each call rather than held by this session.
		return RegionMask.forApplication(getApplication()).get();
	}
}
