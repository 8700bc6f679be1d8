/*
 * Persisted ordering entry of an application, a FiscalYear subtype, checked by its class rules
 * plus a lookup rule added as a dependency of them.
 */
package com.misalia.app.domain.core.ledger;

import java.util.List;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;

@SuppressWarnings("serial")
public final class DimensionOrder extends FiscalYear implements Labeled {

	private static final ValidationRule classKey=ValidationRegistry.getClassRules(DimensionOrder.class);

	private static final ValidationRule counterKey=LedgerMessages.getDefaultLookup().addDependency(classKey);

	private static final RuleChain keys
		=new RuleChain(new ValidationRule[]{
			classKey
			,counterKey
		});

	/**
	 * Sorted by application, then sequence, so findAll returns entries in sequence order.
	 */
	private static final String query
			="FROM x IN CLASS "+DimensionOrder.class.getName()
				+" WHERE x.applicationId = ?"
				+" ORDER"
				+" BY "
				+" x.applicationId"
				+", x.sequence";

	static List<DimensionOrder> findAll(ApplicationId applicationId){

		return session().findWithParam(query, applicationId, AuthorityFile.class);

	}

	/**
	 * Collects the messages of both rules with no checker context.
	 */
	public List<Message> getEntries(){

		return keys.collectMessages(this,null);

	}

};
