package com.misalia.app.domain.core.ledger;

import java.util.List;

import com.misalia.app.api.core.ledger.ApplicationId;
import com.misalia.basis.diagnostics.Issue;
import com.misalia.basis.kernel.domain.LabelAccessor;
import com.misalia.basis.validation.ServiceKey;
import com.misalia.basis.validation.ServiceKeyFactory;
import com.misalia.basis.validation.ServiceKeyGroup;

/**
 * Ordering entries of one application. The query sorts by application id, then by sequence.
 */
@SuppressWarnings("serial")
public final class DimensionOrder extends FiscalYear implements LabelAccessor {

	private static final ServiceKey classKey=ServiceKeyFactory.basic(DimensionOrder.class);

	private static final ServiceKey counterKey=LedgerMessages.keys().derive(classKey);

	private static final ServiceKeyGroup keys
		=new ServiceKeyGroup(new ServiceKey[]{
			classKey
			,counterKey
		});

	private static final String query
			="FROM x IN CLASS "+DimensionOrder.class.getName()
				+" WHERE x.applicationId = ?"
				+" ORDER"
				+" BY "
				+" x.applicationId"
				+", x.sequence";

	static List<DimensionOrder> findAll(ApplicationId applicationId){

		return session().queryList(query, applicationId, AuthorityFile.class);

	}

	/**
	 * Runs the class checks, then the checks of the key derived from it, in that order.
	 */
	public List<Issue> getEntries(){

		return keys.checkList(this,null);

	}

};
