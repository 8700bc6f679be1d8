/*
 * Binds a list of rule pairs into a binding table. compile binds each pair against the given
 * expression context and environment, in list order, and wraps the results in a new BindingTable.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal class for rule binding.
 */
public class CompiledRuleList {

    private final List<BreakKeyPair> rules;

    /**
     * @param rules
     *            List from rule binders
     */
    CompiledRuleList(List<BreakKeyPair> rules) {
	this.rules = rules;
    }

    BindingTable compile(ExpressionContext ec, EvalEnvironment ee) {
	List keys = new ArrayList<>(rules.size());
	for (BreakKeyPair pair : rules) {
	    keys.add(pair.bind(ec, ee));
	}
	return new BindingTable(keys);

    }
}
