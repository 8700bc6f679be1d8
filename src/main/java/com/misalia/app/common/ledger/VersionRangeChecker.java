/*
 * A visitor that throws IllegalArgumentException for the first Item whose modification version
 * falls outside the half-open range (min, max]. For example, with min 3 and max 7, versions 4 to 7
 * pass while 3 or 8 fail. Otherwise it returns false, so the visit goes on.
 */
package com.misalia.app.common.ledger;

import com.misalia.basis.util.collections.EntryVisitor;

class VersionRangeChecker implements EntryVisitor<Item> {
	final int minVersion;
	final int maxVersion;

	VersionRangeChecker(int minVersion, int maxVersion) {
		this.minVersion = minVersion;
		this.maxVersion = maxVersion;
	}
	
	public boolean checkItemVersion(int id, Item item) {
		if (item.getVersionOnModification() <= minVersion || item.getVersionOnModification() > maxVersion) {
			throw new IllegalArgumentException("Item[" + item.getLabel() + "] version not in range. version=" + item.getVersionOnModification() + ", range=[ " + minVersion + " < version <= " + maxVersion + "]");
		}
        
		// do not stop
		return false;
	}
	
	@Override
	public boolean visit(int id, Item value) {
		return checkItemVersion(id, value);
	}
}
