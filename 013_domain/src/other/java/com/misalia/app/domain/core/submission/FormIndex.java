/*
 * Builds a read-only lookup over form entries, edition roles and grouped period definitions, all
 * gathered into unmodifiable collections in the constructor. getEntries and getDefinitions return
 * the prebuilt lists. getItems goes from an entry key to that entry's label, then from the label
 * to the definition group of the same label. Entries and definition groups are linked only by
 * label equality, so an entry whose label matches no group label in the PeriodStructure has no
 * items.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.keys.FormEntryKey;
import com.misalia.app.api.model.keys.FormEntryRef;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.model.roles.EditionRoleRef;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Index of forms.
 */
public final class FormIndex implements Serializable {

	private final List<LabeledValue<FormEntryKey>> entries;
	private final Map<FormEntryKey, Label> labels;
	private final List<LabeledValue<EditionRole>> roles;
	/**
	 * Keyed by group label; each value holds the looked-up values of that group's member labels,
	 * in member order.
	 */
	private final Map<Label, List<LabeledValue>> definitionsByLabel;

	FormIndex(final List<FormEntryRef> entries,
			final List<EditionRoleRef> roles,
			final PeriodStructure definitions) {

		final List<LabeledValue<FormEntryKey>> entryList = new ArrayList<LabeledValue<FormEntryKey>>(entries.size());
		for(FormEntryRef entry : entries) {
			entryList.add(entry.toLazyKey());
		}
		this.entries = Collections.unmodifiableList(entryList);

		// If two entries share a key, the later entry's label overwrites the earlier one.
		final Map<FormEntryKey, Label> labels = new HashMap<FormEntryKey, Label>();
		for(FormEntryRef entry : entries) {
			labels.put(entry.getKey(), entry.getLabel());
		}
		this.labels = Collections.unmodifiableMap(labels);

		final List<LabeledValue<EditionRole>> roleList = new ArrayList<LabeledValue<EditionRole>>(roles.size());
		for(EditionRoleRef role : roles) {
			roleList.add(role.getLazyRole());
		}
		this.roles = Collections.unmodifiableList(roleList);

		final Map<Label, List<LabeledValue>> definitionsByLabel = new HashMap<Label, List<LabeledValue>>();
		for(Label entryLabel : definitions.getGroupLabels()) {
			final List<Label> labelList = definitions.getMemberLabels(entryLabel);
			final List<LabeledValue> definitionList = new ArrayList<LabeledValue>(labelList.size());
			for(Label label : labelList) {
				definitionList.add(definitions.lookup(label));
			}
			definitionsByLabel.put(entryLabel, Collections.unmodifiableList(definitionList));
		}
		this.definitionsByLabel = Collections.unmodifiableMap(definitionsByLabel);
	}

	/**
	 * Get a list of this index's entries.
	 *
	 * @return a list of this index's entries.
	 */
	public List<LabeledValue<FormEntryKey>> getEntries() {
		return entries;
	}

	/**
	 * Returns the same full role list whatever key is passed.
	 */
	public List<LabeledValue<EditionRole>> getDefinitions(final FormEntryKey entry) {
		return roles;
	}

	/**
	 * An unknown key gives an empty list, and a known key whose label has no group gives null from
	 * the map lookup; the role argument is not consulted.
	 */
	public List<LabeledValue> getItems(final FormEntryKey entry, final EditionRole role) {
		final Label entryLabel = labels.get(entry);
		if(entryLabel == null) {
			return Collections.emptyList();
		} else {
			return definitionsByLabel.get(entryLabel);
		}
	}
}
