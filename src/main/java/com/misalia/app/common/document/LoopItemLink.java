/*
 * A node in a singly linked chain of loop items, pairing one item with the following link, which
 * is null at the chain's end.
 */
package com.misalia.app.common.document;

final class LoopItemLink implements NodeLink {
	
	private final NodeLink next;
	
	private final LoopItem item;
	
	LoopItemLink(NodeLink next, LoopItem item) {
		this.next = next;
		this.item = item;
	}
	
	@Override
	public LoopItem getItem() { return this.item; }
	
	@Override
	public NodeLink getNext() { return this.next; }
	
}
