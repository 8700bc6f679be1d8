/*
 * Creates each new DrillDownSpec for a BlockList, passing the owner's blocks pool. create reads
 * owner.blocks at call time, so it yields a spec bound to that pool only after the BlockList
 * constructor has assigned the field.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.collection.AbstractFactory;
import com.misalia.basis.util.pool.ObjectFactory;

/**
 * Creates a new DrillDownSpec to be added to a BlockList
 */
class BlockFactory extends AbstractFactory<DrillDownSpec> implements ObjectFactory<DrillDownSpec> {

	final BlockList owner;
	
	BlockFactory(BlockList owner) {
		this.owner = owner;
	}
	
	public DrillDownSpec create() {
		return new DrillDownSpec(owner.blocks);
	}

	@Override
	public Object createItemObject() {
		return create();
	}
	
}
