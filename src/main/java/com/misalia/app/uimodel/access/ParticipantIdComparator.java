/*
 * Orders participants by their sort keys in natural order. A null participant is treated as a null
 * key.
 */
package com.misalia.app.uimodel.access;

import com.misalia.app.model.Participant;
import com.misalia.basis.identity.SortKey;
import com.misalia.basis.util.lang.Comparisons;

import java.util.Comparator;

class ParticipantIdComparator implements Comparator {
final ParticipantTableModel owner;

ParticipantIdComparator(ParticipantTableModel owner) {
	this.owner = owner;
}

public int compareParticipants(Participant p1, Participant p2) {
	SortKey i1 = (p1 == null) ? null : p1.getSortKey();
	SortKey i2 = (p2 == null) ? null : p2.getSortKey();

	return Comparisons.NATURAL_ORDER.compare(i1, i2);
}

@Override
public int compare(Object p1, Object p2) {
	// The raw Comparator interface takes Objects, so each argument is cast to Participant and any
	// other type fails the cast.
	return compareParticipants((Participant) p1, (Participant) p2);
}
}
