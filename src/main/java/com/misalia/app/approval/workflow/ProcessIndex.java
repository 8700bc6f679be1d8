/*
 * Serializable index that links process steps to result cells and to the actions available at each
 * step, with rule rows that suppress single items. getActionsFor keeps only the actions for which
 * getFilteredItems still finds an item, and getFilteredItems drops each item whose label matches a
 * rule for that step and action. Collections passed to the constructor are stored as given, while
 * the filtered lists are new unmodifiable copies.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.CellId;
import com.misalia.app.document.model.TextId;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.util.lang.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Process Index
 *
 */
public final class ProcessIndex implements Serializable {

	private final List<Ref<PageMark>> steps;
	/**
	 * Result cell for each step, looked up by the step reference's key in getResultFor.
	 */
	private final Map<PageMark, Ref<CellId>> stepResults;
	private final List<Ref<TextId>> actions;
	/**
	 * Items for each step that the rules filter; a step absent here has no items and therefore no
	 * actions.
	 */
	private final Map<PageMark, List<Ref>> actionMap;
	/**
	 * Rule rows are read by position: index 0 holds the step, 1 the action and 2 the label
	 * reference.
	 */
	private final List<ProcessRow> rules;

	public ProcessIndex(List<Ref<PageMark>> steps,
			Map<PageMark, Ref<CellId>> stepResults,
			List<Ref<TextId>> actions,
			Map<PageMark, List<Ref>> actionMap,
			List<ProcessRow> rules) {
		this.steps = steps;
		this.stepResults = stepResults;
		this.actions = actions;
		this.actionMap = actionMap;
		this.rules = rules;
	}

	public List<Ref<PageMark>> getSteps() {
		return this.steps;
	}

	/**
	 * A null step returns null, and a step whose key has no entry also returns null from the map
	 * lookup.
	 */
	public Ref<CellId> getResultFor(Ref<PageMark> step) {
		if (step == null) {
			return null;
		}
		return this.stepResults.get(step.getKey());
	}

	/**
	 * Example: with actions A and B, if rules exclude every item of the step for A but one item
	 * survives for B, only B is returned.
	 */
	public List<Ref<TextId>> getActionsFor(PageMark step) {
		List<Ref<TextId>> actions = new ArrayList<Ref<TextId>>(this.actions.size());
		for (Ref<TextId> action : this.actions) {
			List<Ref> filteredItems = getFilteredItems(step, action
					.getKey());
			if (filteredItems.size() > 0) {
				actions.add(action);
			}
		}
		return Collections.unmodifiableList(actions);
	}

	/**
	 * A step missing from actionMap returns an empty list, so getActionsFor adds no action for
	 * that step.
	 */
	public List<Ref> getFilteredItems(PageMark step, TextId action) {
		List<Ref> origin = this.actionMap.get(step);
		if (origin == null) {
			return Collections.emptyList();
		}
		List<Ref> items = new ArrayList<>(origin
				.size());
		for (Ref<?> item : origin) {
			// Items that match a rule for this step and action are skipped, and the remaining
			// items keep their original order.
			if (this.matchesAnyRule(step, action, item
					.label())) {
				continue;
			}
			items.add(item);
		}
		return Collections.unmodifiableList(items);
	}

	// A rule row holds step, action and label references; a full match excludes the item.
	private boolean matchesAnyRule(PageMark step, TextId action,
			Label label) {
		// Rules are scanned in order and the scan stops at the first full match. Each row is
		// expected to hold Ref values at positions 0 to 2, and the generic part of these casts is
		// unchecked.
		for (ProcessRow rule : this.rules) {
			@SuppressWarnings("unchecked")
			Ref<PageMark> ruleStep = (Ref<PageMark>) rule.get(0);
			@SuppressWarnings("unchecked")
			Ref<TextId> ruleAction = (Ref<TextId>) rule.get(1);
			Ref<?> ruleLabel = (Ref<?>) rule.get(2);
			if (ObjectUtil.equal(ruleStep.getKey(),
					step) && ObjectUtil.equal(ruleAction.getKey(),
							action) && ObjectUtil.equal(ruleLabel.label(),
									label)) {
				return true;
			}
		}
		return false;
	}

	public List<ProcessRow> getRules() {
		return this.rules;
	}
}
