/*
 * Holds one application's mask expression and lets a snapshot replace it. forApp returns the
 * per-application CachedValue from TypeCache, which LedgerMaskFactory fills through load; load
 * reads ApplicationRepository and fails if the application has no record. restore checks the
 * snapshot against this instance's sort order and application id and validates the new expression
 * in the application's evaluation context. It then writes the expression to the repository,
 * advances the major version counter, refreshes the application and writes a master log entry. The
 * instance itself never changes; a restore changes storage, not the cached object.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.ledger.model.LedgerMaskModel;
import com.misalia.app.api.ledger.model.MaskSnapshot;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.bean.ledger.snapshot.LedgerMaskBean;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.Message;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.TextValue;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class LedgerMask implements LedgerMaskModel {

    /**
     * Registered once for this class; TypeCache creates one holder per application through
     * createHolder.
     */
    private static final TypeCache<LedgerMask> cache = TypeCache.getOrCreate(LedgerMask.class, LedgerMask::createHolder);

    static CachedValue<LedgerMask> forApp(ApplicationId applicationId) {
        return cache.get(applicationId);
    }

    private static CachedValue<LedgerMask> createHolder(ApplicationId applicationId) {
        final LedgerMaskFactory factory = new LedgerMaskFactory(applicationId);
        return new CachedValue<>(scope, factory, 2);
    }

    static LedgerMask load(ApplicationId applicationId) {
        // A missing repository record is a hard error here rather than a null result.
        final ApplicationRepository entity = ApplicationRepository.findByApplication(applicationId);
        if (entity != null) {
            return entity.toSnapshot();
        } else {
            throw new IllegalStateException("Ledger mask not exist in application [" + applicationId + "]");
        }
    }

    @Inject
    static LedgerProvider scope;

    /**
     * Type name of the master log entry, in English and Japanese.
     */
    private final LocalizedString names
            = LocalizedString.of(new String[][] {
                {"en", "Ledger Mask"},
                {"ja", "元帳マスク"},
            });
    /**
     * Display name of the logged expression attribute.
     */
    private final LocalizedString category
            = LocalizedString.of(new String[][] {
                {"en", "Mask Expression"},
                {"ja", "マスク式"},
            });

    LedgerMask(ApplicationId application, int row, TextExpression2 maskExp) {
        this.appId = application;
        this.sortOrder = row;
        this.expression = maskExp;
        // A null maskExp leaves expression null and builds the TextValue from null.
        this.expressionValue = TextValue.of(maskExp == null ? null : maskExp.getValue());
    }

    private final ApplicationId appId;
    private final int sortOrder;
    private final TextExpression2 expression;
    private final TextValue expressionValue;

    @Override
    public TextValue getValue() {
        return expressionValue;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public TextExpression2 getExpression() {
        // The expression is immutable, so the held one is handed out itself.
        return expression;
    }

    /**
     * Returns null when there is no expression, and otherwise the expression's text.
     */
    public String getExpressionText() {
        return expression != null ? expression.getValue() : null;
    }

    /**
     * Captures the application id, the sort order and the expression text. restore uses it to
     * record the value before a change.
     */
    public MaskSnapshot createSnapshot() {
        final LedgerMaskBean snapshot = new LedgerMaskBean();
        snapshot.setApplicationId(appId);
        snapshot.setSortOrder(getSortOrder());
        snapshot.setExpression(getExpressionText());
        return snapshot;
    }

    public void restore(MaskSnapshot ledgerMaskSnapshot, boolean confirmComplete) {
        // A MaskSnapshot of any other class fails here with ClassCastException.
        final LedgerMaskBean snapshot = (LedgerMaskBean)ledgerMaskSnapshot;
        // A sort order that differs from the cached one marks the snapshot as stale, so it is
        // rejected before any other check.
        if (getSortOrder() != snapshot.getSortOrder()) {
            throw EntityErrors.staleEntity(ApplicationRepository.class, appId);
        }
        // A snapshot taken for a different application is rejected even when the sort orders
        // match.
        if (!appId.equals(snapshot.getApplicationId())) {
            throw new IllegalArgumentException("Wrong application id.");
        }
        // The current state is captured before the write, so the log can show the old expression.
        final MaskSnapshot from = createSnapshot();
        final List<Message> issues = new ArrayList<>();
        final TextExpression2 expression = TextExpression2.of(snapshot.getExpression());
        issues.addAll(checkConflicts(expression));
        // With confirmComplete set, the confirmable issues are dropped. Any issue still listed
        // afterwards aborts the restore before the write.
        if (confirmComplete) {
            MessageUtils.removeNonErrors(issues);
        }
        if (issues.size() > 0) {
            throw new MessageException(issues);
        }
        // The entity is looked up again at write time rather than held, so the new expression goes
        // to the stored record.
        final ApplicationRepository entity = ApplicationRepository.findByApplication(appId);
        if (entity != null) {
            entity.setMaskExpression(expression);
        } else {
            throw new IllegalStateException("Ledger mask not exist in application [" + appId + "]");
        }
        // After the write, the application's version moves on and its cached state is
        // invalidated, so later reads see the new expression.
        VersionControl.majorVersionCounter(appId).advance();
        touch();
        ServiceLocator.get(EditionInterceptor.class).findApplication(appId).refresh();
        // The caller's snapshot itself is logged as the new value, so the log shows the text that
        // was sent.
        recordChange(from, ledgerMaskSnapshot);
    }

    private List<Message> checkConflicts(TextExpression2 maskExp) {
        // The new expression is validated in the application's evaluation environment.
        final EvalEnvironment current = ServiceLocator.get(EditionInterceptor.class).findApplication(appId).getContext();
        // The unchecked cast assumes that validate returns a list of Message.
        return (List<Message>) maskExp.validate(current);
    }

    private void recordChange(MaskSnapshot from, MaskSnapshot to) {
        final MasterService master = ServiceLocator.get(MasterService.class);
        // No log entry is written while the master service reports that it is suspended.
        if (master.isSuspended()) {
            return;
        }
        final ObjectNode change = new ObjectNode();
        change.setType("LEDGER_MASK");
        change.setTypeName(names);
        change.setActionType(Operation.UPDATE);
        final Attribute field = Attribute.obtainByLabel(change.getProperties(), "MASK_EXPRESSION", category);
        // The old value comes from the state captured before the write, and the new value from the
        // restored snapshot.
        field.setPreValue(from.getExpression());
        field.setValue(to.getExpression());
        // The entry is logged under the application's label.
        master.writeMasterLog(ServiceLocator.get(EditionInterceptor.class).findApplication(appId).label(), change);
    }

    private void touch() {
    }

}
