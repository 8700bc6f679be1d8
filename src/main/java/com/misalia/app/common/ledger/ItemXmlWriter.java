/*
 * A visitor that writes each visited Item's XML to the shared Appendable, in the order the map
 * visits them. It returns false after every entry so the visit runs to the end.
 */
package com.misalia.app.common.ledger;

import com.misalia.basis.util.collections.EntryVisitor;

class ItemXmlWriter implements EntryVisitor<Item> {
	final Appendable out;
	final ItemTable table;
	
	ItemXmlWriter(ItemTable table, Appendable out){
		this.table = table;
		this.out = out;
	}
	
	/**
	 * Returns false so that the visit continues.
	 */
	public boolean appendItem(int id, Item item) {
        item.appendXml(out);
		
		// do not stop
		return false;
	}
	
	@Override
	public boolean visit(int id, Item value){
		return appendItem(id, value);
	}
}
