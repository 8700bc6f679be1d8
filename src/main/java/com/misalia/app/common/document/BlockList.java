package com.misalia.app.common.document;

import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * A repeating list of DrillDownSpec.
 */
public final class BlockList implements CaseEntryHolder, com.misalia.app.common.spec.CaseList {

    /**
     * The same factory is passed as both OwnerRef arguments, so every DrillDownSpec it creates is
     * bound to this list's blocks.
     */
    final OwnerRef<DrillDownSpec> blocks;

    public Pool<DrillDownSpec> getBlocks() {
    	return blocks;
    }
    
    /** The cases, as the Contributor's case panel lists them: the specs themselves, in order. */
    @Override
    public com.misalia.basis.util.collection.ItemList<CaseEntry> getCases() {
        com.misalia.basis.util.collection.ItemList<CaseEntry> cases = new com.misalia.basis.util.collection.ItemList<>();
        cases.addAll(blocks);
        return cases;
    }

    /** The cases, as the document-spec editor's case panel lists them. */
    @Override
    public com.misalia.basis.util.collection.ItemList<com.misalia.app.common.spec.CaseEntry> getEntries() {
        com.misalia.basis.util.collection.ItemList<com.misalia.app.common.spec.CaseEntry> cases = new com.misalia.basis.util.collection.ItemList<>();
        cases.addAll(blocks);
        return cases;
    }

    void appendBlocks(StringBuilder buffer) {
        for (DrillDownSpec block : blocks) {
            block.appendXml(buffer);
        }
    }

	void evaluateBlocks(ExpressionContext expressionContext, EvalEnvironment cl,
			List<Message> list) {
        for (DrillDownSpec dd : blocks) {
            dd.collectItems(expressionContext, cl, list);
        }
	}

	/**
	 * Builds one model per block, in iteration order, and wraps the list in a CompiledRuleList; an
	 * empty list yields a CompiledRuleList over no specs.
	 */
	CompiledRuleList collectSpecs() {
		final List specs = new ArrayList(blocks.size());
        for (DrillDownSpec dd : blocks) {
            specs.add(dd.toModel());
        }
        return new CompiledRuleList(specs);
	}

	public BlockList() {
		// create() reads owner.blocks when it is called, not when the factory is built, so the
		// factory can exist before blocks is assigned.
		final BlockFactory factory = new BlockFactory(this);
		blocks = new OwnerRef<DrillDownSpec>(factory, factory);
	}
	
}
