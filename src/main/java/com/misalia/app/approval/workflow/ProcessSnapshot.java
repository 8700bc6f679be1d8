/*
 * Serializable record of document issues grouped by step, with an ordered list of step references
 * that fixes the reporting order. countItems totals the issues stored for all steps, and getItems
 * turns them into messages captioned with their step. EMPTY is a shared instance with no steps and
 * no issues.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.common.document.DocumentIssue;
import com.misalia.basis.entity.core.Ref;
import com.misalia.basis.message.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Process Snapshot
 * 
 */
public class ProcessSnapshot implements Serializable {

	/**
	 * Both collections are immutable and empty, so EMPTY counts zero items and yields no messages.
	 */
	public static final ProcessSnapshot EMPTY = new ProcessSnapshot(
			Collections.<Ref<TextItem>> emptyList(),
			Collections.<TextItem, List<DocumentIssue>> emptyMap());

	private final List<Ref<TextItem>> steps;
	private final Map<TextItem, List<DocumentIssue>> stepItems;

	public ProcessSnapshot(List<Ref<TextItem>> steps,
			Map<TextItem, List<DocumentIssue>> stepItems) {
		this.steps = steps;
		this.stepItems = stepItems;
	}

	public List<Ref<TextItem>> getSteps() {
		return this.steps;
	}

	public Map<TextItem, List<DocumentIssue>> getStepItems() {
		return this.stepItems;
	}

	/**
	 * Counts every entry in stepItems, including entries for steps missing from the steps list, so
	 * the total can exceed getItems().size().
	 */
	public int countItems() {
		int count = 0;
		for (List<?> values : this.stepItems.values()) {
			count += values.size();
		}
		return count;
	}

	// Turns the recorded items of every step, in step order, into messages.
	public List<Message> getItems() {
		List<Message> result = new ArrayList<Message>();
		for (Ref<TextItem> step : this.steps) {
			// A step with no entry in stepItems contributes nothing.
			List<DocumentIssue> items = this.stepItems.get(step.getKey());
			if (items == null) {
				continue;
			}
			for (DocumentIssue item : items) {
				result.add(item.toMessage(step.getCaption()));
			}
		}
		return result;
	}
}
