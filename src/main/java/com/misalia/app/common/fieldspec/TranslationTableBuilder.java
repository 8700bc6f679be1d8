/*
 * Holds a label, a case-sensitivity flag and a pool of editable rule builders; build turns each
 * pooled builder into a TranslationRule, in pool order, and wraps them with the label and flag in
 * a new Transaction. The copy constructor goes the other way, and the pool's factory is bound to
 * this builder.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages the creation of a {@link Transaction transaction}.
 * 
 */
public final class TranslationTableBuilder
implements Serializable
{
	private Label label;
	private boolean caseSensitive;
	private final Pool<TranslationRuleBuilder> rulePool =
			new OwnerRef<TranslationRuleBuilder>(
					new RulePoolFactory(this));

	/**
	 * Construct an empty translation table builder.
	 */
	public TranslationTableBuilder() {}

	public TranslationTableBuilder (
			Transaction transaction)
	{
		label = transaction.getLabel();
		// The flag is set before rules are added, so the rule setters run with it in place.
		caseSensitive = transaction.isCaseSensitive();
		for (TranslationRule w : transaction.rules){
			TranslationRuleBuilder b = rulePool.addNew();
			b.setSourceCode(w.getSourceCode());
			b.setTargetCode(w.getTargetCode());
		}		
	}
	
	public Label getLabel() {
		return label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}


	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		boolean oldCaseSensitive = this.caseSensitive;
		this.caseSensitive = caseSensitive;
		
		// Only a change from true to false re-applies each rule builder's own source and target
		// codes through its setters; other changes leave existing rules as they are.
		if (oldCaseSensitive && ! this.caseSensitive){
			for (TranslationRuleBuilder trb : rulePool){
				trb.setSourceCode (trb.getSourceCode());
				trb.setTargetCode(trb.getTargetCode());
			}
		}
	}
	
	public Pool<TranslationRuleBuilder> getRulePool() {
		return rulePool;
	}



	public Transaction build (){
		List<TranslationRule> rules = new ArrayList<TranslationRule>(
				getRulePool().size());
		for (TranslationRuleBuilder t : getRulePool()){
			rules.add (t.build());
		}
		return new Transaction(label, isCaseSensitive(), rules);
	}
	
}
