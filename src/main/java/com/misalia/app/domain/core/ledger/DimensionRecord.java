/*
 * Persistent scenario record that is looked up per application and validated. findByApplication
 * runs a query keyed by application id and returns the records in sequence order. getAttributes
 * runs a two-rule chain: first the class rules of this type, then the rule the default lookup
 * returns once those class rules are added to it as a dependency.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.message.Message;

import java.util.List;

public final class DimensionRecord extends Scenario implements Labeled {

    private static final ValidationRule dimensionAccessor = ValidationRegistry.getClassRules(DimensionRecord.class);
    private static final ValidationRule parentAccessor = LedgerMessages.getDefaultLookup().addDependency(dimensionAccessor);
    private static final RuleChain accessorChain = new RuleChain(new ValidationRule[]{dimensionAccessor, parentAccessor});

    private static final String QUERY_BY_APPLICATION = "FROM x IN CLASS " + DimensionRecord.class.getName() +
            " WHERE x.applicationId = ? ORDER BY x.sequence";

    static List<DimensionRecord> findByApplication(ApplicationId organization) {
        return session().findWithParam(QUERY_BY_APPLICATION, organization, AuthorityFile.class);
    }

    List<Message> getAttributes() {
        // No context object is passed to the chain, and the collected messages are returned
        // unchanged.
        return accessorChain.collectMessages(this, null);
    }

}
