package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.server.Task;
import com.misalia.basis.service.ServiceLocator;

import java.util.Deque;

/**
 * When a scenario changes, the steps that bring its edition in line with it (create the edition of
 * an enabled scenario, remove the one of a disabled scenario) are queued after the change.
 */
final class ItemDescriptorHandler extends ChangeRule<ItemDescriptor> {
	@Override
	public void onUpdate(ItemDescriptor item, Object context, Deque<Task> followUp) {
		ServiceLocator.get(EditionInterceptor.class).findApplication(item.getLedger())
				.getEditionService().enqueuePlan(item.getParent(), followUp);
	}
}
