package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.value.LabelAccessor;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ServiceKeyFactory;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.message.Message;

import java.util.List;

public final class DimensionRecord extends Scenario implements LabelAccessor {

    private static final ValidationRule dimensionAccessor = ServiceKeyFactory.create(DimensionRecord.class);
    /**
     * The parent key comes from the default lookup, so issues are collected for the record's own
     * key and for its parent key.
     */
    private static final ValidationRule parentAccessor = LedgerMessages.getDefaultLookup().parentOf(dimensionAccessor);
    private static final RuleChain accessorChain = new RuleChain(new ValidationRule[]{dimensionAccessor, parentAccessor});

    /**
     * Results come back in sequence order.
     */
    private static final String QUERY_BY_APPLICATION = "FROM x IN CLASS " + DimensionRecord.class.getName() +
            " WHERE x.applicationId = ? ORDER BY x.sequence";

    static List<DimensionRecord> findByApplication(ApplicationId organization) {
        return session().findWithParam(QUERY_BY_APPLICATION, organization, AuthorityFile.class);
    }

    List<Message> getAttributes() {
        return accessorChain.collectIssues(this, null);
    }

}
