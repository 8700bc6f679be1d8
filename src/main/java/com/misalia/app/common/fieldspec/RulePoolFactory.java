/*
 * Supplies the rule pool with new TranslationRuleBuilder instances, each built against the one
 * TranslationTableBuilder given at construction.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.util.lang.Factory;

import java.io.Serializable;

class RulePoolFactory
implements Factory<TranslationRuleBuilder>, Serializable
{
	
	final TranslationTableBuilder builder;

	RulePoolFactory (TranslationTableBuilder x){
		this.builder =  x;
	}
	
	@Override
	public TranslationRuleBuilder create() {
		return new TranslationRuleBuilder(builder);
	}
	
}
