/*
 * Access rule that checks read permission, then the mask condition, then write permission, and
 * reports the first check that fails. If all three pass, it returns PROTECTED or NONE depending on
 * maskIsUnsure. A separate maskRule backs resolveMask.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;

/**
 * <b>読み取り・マスク・書き込みの各条件を組み合わせて保護状態を判定する規則です。</b>
 *
 */
final class CompositeAccessRule extends LedgerResolver {

    /** すべての条件を満たした場合に保護状態とするかどうかです。 */
    private final boolean maskIsUnsure;

    /**
     * 読み取り権限を判定する条件です。
     */
    private final LineCriteria readAuthorizer;

    /**
     * 書き込み権限を判定する条件です。
     */
    private final LineCriteria writeAuthorizer;

    /**
     * マスク判定に使用する条件です。nullの場合はマスク規則がありません。
     */
    private final LineCriteria maskRule;

    /**
     * マスクされたセルかどうかを判定する条件です。
     */
    private final LineCriteria maskCheck;

    /**
     * 各条件を指定して作成します。
     *
     * @param maskIsUnsure
     *            すべての条件を満たした場合に保護状態とするかどうかです。
     * @param maskRule
     *            マスク判定に使用する条件です。
     * @param maskCheck
     *            マスクされたセルかどうかを判定する条件です。
     * @param readAuthorizer
     *            読み取り権限を判定する条件です。
     * @param writeAuthorizer
     *            書き込み権限を判定する条件です。
     */
    CompositeAccessRule(boolean maskIsUnsure, LineCriteria maskRule,
        LineCriteria maskCheck, LineCriteria readAuthorizer, LineCriteria writeAuthorizer) {
        this.maskIsUnsure = maskIsUnsure;
        this.maskRule = maskRule;
        this.maskCheck = maskCheck;
        this.readAuthorizer = readAuthorizer;
        this.writeAuthorizer = writeAuthorizer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    boolean hasMaskRule() {
        // Tells callers whether resolveMask can be used: with a null maskRule, resolveMask throws
        // NullPointerException.
        return this.maskRule != null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    ProtectionLevel resolveAccess(Label unit,
        LabelList members) {
        // The order decides the result when several checks fail. A unit that fails both maskCheck
        // and writeAuthorizer gets MASKED_CELL. One that fails readAuthorizer gets
        // NOT_AUTHORIZED_TO_READ whatever the other checks say.
        if (!this.readAuthorizer.isSatisfiedBy(unit, members)) {
            return ProtectionLevel.NOT_AUTHORIZED_TO_READ;
        }

        if (!this.maskCheck.isSatisfiedBy(unit, members)) {
            return ProtectionLevel.MASKED_CELL;
        }

        if (!this.writeAuthorizer.isSatisfiedBy(unit, members)) {
            return ProtectionLevel.NOT_AUTHORIZED_TO_WRITE;
        }

        // Reached only when all three checks have passed.
        if (this.maskIsUnsure) {
            return ProtectionLevel.PROTECTED;
        }

        return ProtectionLevel.NONE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    boolean isProtectedOnly() {
        // Unlike ProtectedReadRule, resolveAccess here can also return NONE, MASKED_CELL or
        // NOT_AUTHORIZED_TO_WRITE.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    ProtectionLevel resolveMask(Label unit,
        LabelList members) {
        // The sense is inverted: satisfying maskRule means the cell is not masked.
        if (this.maskRule.isSatisfiedBy(unit, members)) {
            return ProtectionLevel.NONE;
        }

        return ProtectionLevel.MASKED_CELL;
    }
}
