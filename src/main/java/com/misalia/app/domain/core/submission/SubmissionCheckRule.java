/*
 * Guards changes to an application's period structure. checkOptions must hold the new
 * PeriodStructure, because both methods cast it. checkUpdate refuses the change with message 003
 * when routes already exist or more than one master edition exists. onUpdate recomputes the
 * process finalizers once the structure has actually changed.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.PeriodTableProvider;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.Message;
import com.misalia.basis.server.Task;
import com.misalia.basis.rules.ChangeRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * 期間構造の変更に関するチェックルール
 */
final class SubmissionCheckRule extends ChangeRule<PeriodTableProvider> {

	@Override
	public List<Message> checkUpdate(PeriodTableProvider input, Object checkOptions) {
		PeriodStructure periodType = input.getPeriodStructure();
		PeriodStructure newType = (PeriodStructure) checkOptions;
		// An unchanged structure is always accepted and skips the route and edition lookups.
		if (newType.isSameAs(periodType)) return Collections.emptyList();

		ApplicationId applicationId = input.getApplicationId();
		// Fails if the context lists at least one route or the application has two or more master
		// editions; for example, one edition and zero routes lets the change through.
		if (ServiceLocator.get(DocumentRepository.class).getContext(applicationId).getProcessDefinitionManager().listRoutes().size() > 0 || MasterEdition.findAllByApplication(applicationId).size() > 1) {
			List<Message> items = new ArrayList<>();
			items.add(MessageCatalog.catalog.create("003", new Object[] { applicationId }));
			return items;
		}

		return Collections.emptyList();
	}

	@Override
	public void onUpdate(PeriodTableProvider input, Object checkOptions, Deque<Task> taskQueue) {
		PeriodStructure periodType = input.getPeriodStructure();
		PeriodStructure newType = (PeriodStructure) checkOptions;
		// The same sameness test as in checkUpdate, so finalizers are recomputed only for a real
		// change.
		if (newType.isSameAs(periodType)) return;

		ManagementProcess.recomputeFinalizers(input.getApplicationId());
	}
}
