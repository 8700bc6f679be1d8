/*
 * Persistent multi-factor authentication record with query and validation helpers. Two rule
 * chains, built once from ValidationRegistry, one from the class rules and one from the group
 * rules, check the record and return their messages as arrays. The static queries list every
 * record or delete those of one user; the deletion is run by FactorDeleteListener.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValueChecker;

import java.util.List;

public class FactorRecord extends MultiFactorAuthentication {
    private static final ValidationRule userIdInfo = ValidationRegistry.getRules(FactorRecord.class);

    private static final RuleChain userIdFilter =
            new RuleChain(
                    new ValidationRule[]{FactorRecord.userIdInfo}
            );
    private static final ValidationRule factorIdInfo = ValidationRegistry.getGroupRules(FactorRecord.class);
    private static final RuleChain factorIdFilter =
            new RuleChain(
                    new ValidationRule[]{FactorRecord.factorIdInfo}
            );

    /**
     * Sorted by user id in descending order, so the records of one user sit next to each other in
     * findAll's result.
     */
    private static final String ALL_QUERY =
            "FROM x IN CLASS " + FactorRecord.class.getName() +
                    " ORDER BY USER_ID DESC";

    private static final String BY_USER_QUERY =
            "FROM x IN CLASS " + FactorRecord.class.getName() +
                    " WHERE x.userId = ?";

    public static final List<FactorRecord> findAll() {
        return session().findList(FactorRecord.ALL_QUERY);
    }

    public Message[] getLinkedRecords() {
        // Runs the class-rule chain with no value checker and copies the messages into an array
        // sized exactly to the list.
        final List<Message> filtered = FactorRecord.userIdFilter.collectMessages(
                this,
                null);
        return filtered.toArray(
                new Message[filtered.size()]);
    }

    public Message[] getRecordsFiltered(final ValueChecker filter) {
        // Works like getLinkedRecords, but with the group-rule chain and the caller's checker.
        final List<Message> filtered =
                FactorRecord.factorIdFilter.collectMessages(
                        this, filter);

        return filtered.toArray(
                new Message[filtered.size()]);
    }

    static void deleteByUserId(final UserAccountId userId) {
        // Binds userId to the single placeholder of BY_USER_QUERY and deletes every matching
        // record through session().
        session().deleteWithParam(FactorRecord.BY_USER_QUERY, userId, AccountId.class);
    }

    /**
     * @return the user account that the authentication belongs to
     */
    public UserAccountId getPlaceKey() {
        return getUserId();
    }

    /**
     * @return the record's version
     */
    public int getDetails() {
        return getRevision();
    }
}
