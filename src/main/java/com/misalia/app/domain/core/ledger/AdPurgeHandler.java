/*
 * Guards and cleans up a ledger scenario's records when an item changes or is removed. Updates act
 * only when the context's previous-year scenario label equals the item's target label, while
 * deletes always act. The check methods warn once if the scenario under the item's parent still
 * has records, and the matching on-methods then purge them. findByScenario and deleteByScenario
 * use the same parent key, so the warning and the purge cover the same records.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.util.lang.ObjectUtil;

import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.app.api.core.model.RenderContext;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.Task;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

//删除项时清除其范围内已有的账本记录，并刷新所属应用。

final class AdPurgeHandler extends ChangeRule<ItemDescriptor>
{
	// -------------------------------------------------------------------------------------------------------------------------
	// 分阶段
	// -------------------------------------------------------------------------------------------------------------------------

	@Override
	public List<Message> checkUpdate(ItemDescriptor item, Object o)
	{
		// A non-matching update yields no warnings, and onUpdate skips the purge by the same test,
		// so the check and the action stay in step.
		if (!matchesFilter(item, o))
			return Collections.emptyList();
		if (!hasRecords(item))
			return Collections.emptyList();

		List<Message> list = new ArrayList<>();
		// The single warning carries the item's ledger and label as arguments; code 080 is used on
		// update and 004 on delete.
		list.add(LedgerMessages.emptyMessageKey.getMessage("080", new Object[] { item.getLedger(), item.label() }));
		return list;
	}

	@Override
	public void onUpdate(ItemDescriptor item, Object o, Deque<Task> taskQueue)
	{
		if (!matchesFilter(item, o))
			return;

		purge(item);
	}

	// -------------------------------------------------------------------------------------------------------------------------
	// 同时
	// -------------------------------------------------------------------------------------------------------------------------

	@Override
	public List<Message> checkDelete(ItemDescriptor item, Object o)
	{
		// Unlike checkUpdate, there is no filter here, so any item whose parent scenario holds
		// records gets a warning.
		if (!hasRecords(item))
			return Collections.emptyList();

		List<Message> list = new ArrayList<>();
		list.add(LedgerMessages.emptyMessageKey.getMessage("004", new Object[] { item.getLedger(), item.label() }));
		return list;
	}

	@Override
	public void onDelete(ItemDescriptor item)
	{
		purge(item);
	}

	// -------------------------------------------------------------------------------------------------------------------------
	// 效用
	// -------------------------------------------------------------------------------------------------------------------------

	private static boolean matchesFilter(ItemDescriptor item, Object o)
	{
		// Casts the context argument to RenderContext, so both check and on-update hooks assume
		// that type and fail with a ClassCastException otherwise.
		var scenario = ((RenderContext) o).getPreviousYearScenario();
		Label content = Label.of(scenario);
		return ObjectUtil.equal(content, item.getTargetLabel());
	}

	private static boolean hasRecords(ItemDescriptor item)
	{
		// A null or an empty result counts as no records, so no warning is raised in either case.
		List<?> list = LedgerInstance.findByScenario(item.getParent());
		if (list == null)
			return false;

		if (list.size() == 0)
			return false;

		return true;
	}

	private static void purge(ItemDescriptor item)
	{
		// Here the application is refreshed first and the scenario's records are deleted
		// afterwards. The application entry must be a DocumentLedgerManager, or the cast fails.
		EditionInterceptor transform = ServiceLocator.get(EditionInterceptor.class);
		// The application is looked up by the item's ledger through the EditionInterceptor service
		// each time purge runs.
		DocumentLedgerManager manager = (DocumentLedgerManager) transform.findApplication(item.getLedger());
		manager.refreshReflections();

		LedgerInstance.deleteByScenario(item.getParent());
	}
}
