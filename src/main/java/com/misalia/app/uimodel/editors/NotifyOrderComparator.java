/*
 * Orders user accounts by their stores using Strings.NATURAL_ORDER, treating a null account as a
 * null store. ParticipantTableModel uses it for the user account column.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.util.text.Strings;

import java.util.Comparator;

class NotifyOrderComparator implements Comparator {

	final ParticipantTableModel owner;

	NotifyOrderComparator(ParticipantTableModel owner) {
		this.owner= owner;
	}

	public int compareNotify(UserAccount notify0,
			UserAccount notify1) {
		AccountStore stored0= (notify0== null) ? null
			: notify0.getStore();
		AccountStore stored1= (notify1== null) ? null
			: notify1.getStore();
		return Strings.NATURAL_ORDER.compare(stored0, stored1);
	}

	@Override
	public int compare(Object o1, Object o2) {
		// The sorter passes cell values as Object; both must be UserAccount or null, or the cast
		// throws ClassCastException.
		return compareNotify((UserAccount) o1,
			(UserAccount) o2);
	}

}
