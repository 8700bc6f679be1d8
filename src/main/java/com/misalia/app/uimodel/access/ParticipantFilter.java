/*
 * Column filter for the participant column. A row passes when its participant's sort key equals
 * the key taken from the filter value at construction.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.model.Participant;
import com.misalia.basis.identity.SortKey;
import com.misalia.basis.util.lang.Comparisons;
import com.misalia.basis.util.lang.ValueFilter;

class ParticipantFilter implements ValueFilter<Participant> {
final Object value;
private SortKey valueKey;
final ParticipantTableModel owner;

ParticipantFilter(ParticipantTableModel owner, Object value) {
	this.owner = owner;
	this.value = value;
	// The value is cast to Participant, so any other non-null type fails here; a null value gives
	// a null key.
	this.valueKey = (value == null) ? null : ((Participant) value).getSortKey();
}

@Override
public boolean accepts(Participant value) {
	SortKey key = (value == null) ? null : value.getSortKey();

	return Comparisons.areEqual(valueKey, key);
}
}
