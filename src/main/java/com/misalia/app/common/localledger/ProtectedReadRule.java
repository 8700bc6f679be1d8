/*
 * Access rule that checks only read permission. resolveAccess returns PROTECTED for a readable
 * group and NOT_AUTHORIZED_TO_READ otherwise. There is no mask rule, so resolveMask always returns
 * NONE.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;

/**
 * <b>読み取り権限のみを確認し、読み取れる場合は保護状態とする規則です。</b>
 *
 */
final class ProtectedReadRule extends LedgerResolver {

    /** 読み取り権限を判定する条件です。 */
    private final LineCriteria authorizer;

    /**
     * 読み取り権限の条件を指定して作成します。
     *
     * @param authorizer
     *            読み取り権限を判定する条件です。
     */
    ProtectedReadRule(LineCriteria authorizer) {
        this.authorizer = authorizer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    boolean hasMaskRule() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    ProtectionLevel resolveAccess(Label group,
        LabelList members) {
        if (!this.authorizer.isSatisfiedBy(group, members)) {
            return ProtectionLevel.NOT_AUTHORIZED_TO_READ;
        }

        // There is no write or mask check, so read permission alone decides the result, and
        // resolveAccess never returns NONE.
        return ProtectionLevel.PROTECTED;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    boolean isProtectedOnly() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    ProtectionLevel resolveMask(Label unit,
        LabelList members) {
        return ProtectionLevel.NONE;
    }
}
