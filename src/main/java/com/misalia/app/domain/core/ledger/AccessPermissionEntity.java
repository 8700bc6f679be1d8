/*
 * Stores the access permission types of an application and guards every change to them. Static
 * queries list, delete or find rows by application and label. toDto copies an entity out for
 * editing, and update takes the edited DTO back through a fixed series of checks before any field
 * changes. Those checks are the revision, the application id and the primary key, then the
 * registered AccessPermissionTypeItem validators, then both expressions against the application's
 * evaluation environment. Once all pass, update sets the new values and notifies the validators,
 * and delete runs the validators' delete checks before the row is removed.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.domain.core.AccessPermissionTypeDto;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.app.impl.domain.core.AccessPermissionTypeDtoImpl;
import com.misalia.basis.validation.ValidatorChain;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Persisted permission type with a display name and a read and a write expression; its domain item
 * is resolved through the application's ChangeEvent rather than built from this row.
 */
public class AccessPermissionEntity extends AccessPermissionType implements Labeled {
    /**
     * Class-level rules come from the registry for this exact class.
     */
    private static final ValidationRule classRules = ValidationRegistry.getClassRules(AccessPermissionEntity.class);
    /**
     * This is looked up from classRules, so classRules must be declared above it; static initializers run
     * in textual order.
     */
    private static final ValidationRule mainKey = LedgerMessages.getDefaultLookup().addDependency(classRules);

    /**
     * readRules combines the class rules and the default lookup rule; getFields evaluates it with
     * no context.
     */
    private static final RuleChain readRules = new RuleChain(new ValidationRule[] {
        classRules,
        mainKey
    });

    private static final ValidationRule idKey = ValidationRegistry.getRules(AccessPermissionEntity.class);
    /**
     * writeRules holds only idKey and backs getValuesFor.
     */
    private static final RuleChain writeRules = new RuleChain(new ValidationRule[] {
        idKey
    });

    /**
     * Since every row returned shares one applicationId, the ordering amounts to ordering by
     * label.
     */
    private static final String listByApplicationQuery = "FROM x IN CLASS " + AccessPermissionEntity.class.getName() + " WHERE x.applicationId = ? ORDER BY x.applicationId, x.label";

    static List<AccessPermissionEntity> listByApplication(ApplicationId applicationId) {
        DbSession session = session();
        return session.findWithParam(listByApplicationQuery, applicationId, AuthorityFile.class);
    }

    /**
     * Reuses the list query, so it removes exactly the rows listByApplication would return for the
     * same application.
     */
    static void deleteByApplication(ApplicationId applicationId) {
        DbSession session = session();
        session.deleteWithParam(listByApplicationQuery, applicationId, AuthorityFile.class);
    }

    private static final String findByApplicationAndLabelQuery = "FROM x IN CLASS " + AccessPermissionEntity.class.getName() + " WHERE x.applicationId = ? AND x.label = ?";

    /**
     * Parameter types pair by position with the values passed below, application id first and
     * label second.
     */
    private static final Class[] findParamTypes = { AuthorityFile.class, Label.class };

    public static AccessPermissionEntity findByApplicationAndLabel(ApplicationId applicationId, Label label) {
        DbSession session = session();

        // The result is cast, so the query is expected to yield at most one
        // AccessPermissionEntity.
        return (AccessPermissionEntity) session.findWithParams(findByApplicationAndLabelQuery, new Object[] { applicationId, label }, findParamTypes);
    }

    /**
     * The expressions are stored in the DTO as strings, and update parses them back with
     * TextExpression2.parse. The index travels along so update can detect a stale DTO.
     */
    public AccessPermissionTypeDto toDto() {
        AccessPermissionTypeDtoImpl dto = new AccessPermissionTypeDtoImpl();

        dto.setApplicationId(getApplicationId());
        dto.setId(getPrimaryKey());
        dto.setIndex(getRevision());
        dto.setLabel(label());
        dto.setName(getDisplayName());
        dto.setReadExpression(getReadExpression().toString());
        dto.setWriteExpression(getWriteExpression().toString());

        return dto;
    }

    /**
     * flush runs in the finally block, so it is reached whether the checks pass or throw.
     */
    public void update(AccessPermissionTypeDto dto, final boolean validate) {
        try {
            validateAndApply(dto, validate);
        } finally {
            flush();
        }
    }

    /**
     * Checks run from cheapest to most costly, and no field is set until all pass. For example,
     * entity revision 5 against DTO index 4 throws IllegalStateException before any validator
     * runs. The cast also requires the DTO to be an AccessPermissionTypeDtoImpl.
     */
    private void validateAndApply(AccessPermissionTypeDto dto, boolean validate) {
        AccessPermissionTypeDtoImpl impl = (AccessPermissionTypeDtoImpl) dto;

        if (getRevision() != impl.getIndex()) {
            throw new IllegalStateException("Access Permission Type [" + label() + "] has been updated in another session!!");
        }

        if (!getApplicationId().equals(impl.getApplicationId())) {
            throw new IllegalArgumentException("Wrong application id.");
        }

        if (!getPrimaryKey().equals(impl.getId())) {
            throw new IllegalArgumentException("Wrong id.");
        }

        List<Message> issues = new ArrayList<>();
        ValidatorChain chain = ServiceLocator.validators(AccessPermissionTypeItem.class);
        // The item is loaded before any field changes, so the validators see the stored state next
        // to the proposed DTO.
        AccessPermissionTypeItem item = loadPolicy();

        // Validate update
        issues.addAll(chain.checkUpdate(item, dto));

        // With validate, warnings are dropped; any error left still throws.
        if (validate) MessageUtils.removeNonErrors(issues);
        if (issues.size() > 0) throw new MessageException(issues);

        // Validate expressions
        TextExpression2 readExpression = TextExpression2.of(impl.getReadExpression());

        issues.addAll(buildRuleIssues(LocalLedgerSet.readPermissionExpressionType, readExpression));

        TextExpression2 writeExpression = TextExpression2.of(impl.getWriteExpression());

        issues.addAll(buildRuleIssues(LocalLedgerSet.writePermissionExpressionType, writeExpression));

        if (validate) MessageUtils.removeNonErrors(issues);
        if (issues.size() > 0) throw new MessageException(issues);

        // Apply update
        setName(impl.getName());

        setReadPermissionExpression(TextExpression2.of(impl.getReadExpression()));
        setWritePermissionExpression(TextExpression2.of(impl.getWriteExpression()));

        // Validators are notified only after the new name and expressions are set, and before the
        // session is flushed.
        chain.onUpdate(item, dto);

        flush();
        session().flushSession();
    }

    AccessPermissionTypeItem loadPolicy() {
        EditionInterceptor areaAdapter = ServiceLocator.get(EditionInterceptor.class);
        ChangeEvent event = areaAdapter.findApplication(getApplicationId());
        return event.getTypes().findById(getPrimaryKey());
    }

    /**
     * Without getValuesFor, the issues go through LedgerMessages.addIfEmpty instead of being reported.
     * Any issue left in the list stops the deletion before applyDeletion or remove runs.
     */
    void delete(boolean validate) {
        try {
            // Deletion checks see the item as it stands, with null as the context.
            AccessPermissionTypeItem item = loadPolicy();
            List<Message> issues = new ArrayList<>();
            ValidatorChain chain = ServiceLocator.validators(AccessPermissionTypeItem.class);

            // Validate deletion
            issues.addAll(chain.checkDelete(item, null));

            if (validate) MessageUtils.removeNonErrors(issues);
            else LedgerMessages.addIfEmpty(issues, getClass(), label());

            if (issues.size() > 0) throw new MessageException(issues);

            // Apply deletion
            chain.onDelete(item);
            // The row is removed only after onDelete returns; if onDelete throws, the row stays.
            session().deleteEntity(this);
        } finally {
            flush();
        }
    }

    public Message[] getFields() {
        List<Message> issues = readRules.collectMessages(this, null);

        return issues.toArray(new Message[issues.size()]);
    }

    public Message[] getValuesFor(ValueChecker context) {
        List<Message> issues = writeRules.collectMessages(this, context);

        return issues.toArray(new Message[issues.size()]);
    }

    /**
     * Lightweight handle of id, label and display name, for lists that do not need the
     * expressions.
     */
    public LabeledValue<AccessPermissionTypeId> toReference() {
        return new LabeledValue<>(getPrimaryKey(), label(), getDisplayName());
    }

    AccessPermissionTypeItem toDomainObject() {
        // Copies the current values, revision included, into an ItemContext.
        ItemContext itemContext = new ItemContext(getApplicationId(), getPrimaryKey(), getRevision(), label(), getDisplayName(), getReadExpression(), getWriteExpression());

        return itemContext;
    }

    private void flush() {
    }

    /**
     * kind selects read or write rules; the expression is checked against the environment of this
     * entity's application, looked up anew on each call.
     */
    private List<Message> buildRuleIssues(ExpressionContext kind, TextExpression2 expression) {
        EditionInterceptor repository = ServiceLocator.get(EditionInterceptor.class);
        ChangeEvent event = repository.findApplication(getApplicationId());
        EvalEnvironment context = event.getContext();
        return expression.collectErrors(kind, context);
    }
}
