/*
 * Row filter for the user account column. It keeps accounts whose store equals the store of the
 * filter value, and a null account or null value counts as a null store.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.util.lang.Filter;
import com.misalia.basis.util.text.Strings;

class NotifyFilter implements Filter<UserAccount> {

	private AccountStore key;

	final Object value;

	final ParticipantTableModel owner;

	NotifyFilter(ParticipantTableModel owner, Object value) {
		this.owner= owner;
		this.value= value;
		// The filter value must be a UserAccount or null, because it is cast here.
		this.key= (value== null) ? null
			: ((UserAccount) value).getStore();
	}

	@Override
	public boolean matches(UserAccount element) {
		AccountStore stored= (element== null) ? null :
			element.getStore();
		return Strings.equal(this.key, stored);
	}

}
