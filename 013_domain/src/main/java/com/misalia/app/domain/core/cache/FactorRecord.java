package com.misalia.app.domain.core.cache;

import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.Constraint;
import com.misalia.basis.validation.ConstraintFactory;
import com.misalia.basis.validation.ConstraintSet;
import com.misalia.basis.validation.ValidationContext;

import java.util.List;

public class FactorRecord extends MultiFactorAuthentication {
    private static final Constraint userIdInfo = ConstraintFactory.linkConstraint(FactorRecord.class);

    private static final ConstraintSet userIdFilter =
            new ConstraintSet(
                    new Constraint[]{FactorRecord.userIdInfo}
            );
    private static final Constraint factorIdInfo = ConstraintFactory.filterConstraint(FactorRecord.class);
    private static final ConstraintSet factorIdFilter =
            new ConstraintSet(
                    new Constraint[]{FactorRecord.factorIdInfo}
            );

    /**
     * Sorted by user id, highest first.
     */
    private static final String ALL_QUERY =
            "FROM x IN CLASS " + FactorRecord.class.getName() +
                    " ORDER BY USER_ID DESC";

    /**
     * Takes one positional parameter, bound to the user id in deleteByUserId.
     */
    private static final String BY_USER_QUERY =
            "FROM x IN CLASS " + FactorRecord.class.getName() +
                    " WHERE x.userId = ?";

    public static final List<FactorRecord> findAll() {
        return session().findList(FactorRecord.ALL_QUERY);
    }

    /**
     * Validates with no context; an empty array means the link constraint reported nothing.
     */
    public Message[] getLinkedRecords() {
        final List<Message> filtered = FactorRecord.userIdFilter.validate(
                this,
                null);
        return filtered.toArray(
                new Message[filtered.size()]);
    }

    /**
     * Same as getLinkedRecords, but it uses the filter constraint and the caller's context.
     */
    public Message[] getRecordsFiltered(final ValidationContext filter) {
        final List<Message> filtered =
                FactorRecord.factorIdFilter.validate(
                        this, filter);

        return filtered.toArray(
                new Message[filtered.size()]);
    }

    /**
     * Removes every record of the user with one query and does not commit.
     */
    static void deleteByUserId(final UserAccountId userId) {
        session().deleteWithParam(FactorRecord.BY_USER_QUERY, userId, AccountId.class);
    }
}
