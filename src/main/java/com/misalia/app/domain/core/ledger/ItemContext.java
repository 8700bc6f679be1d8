/*
 * Holds a fixed definition of one access permission type for an application: its id, index, label,
 * localized position spec, and header and footer text expressions. The constructor stores every
 * value and builds the labeled reference once, so the accessors only return stored fields.
 * toEditor copies these values into an AccessPermissionTypeDtoImpl and turns both expressions into
 * strings. headerText and footerText produce the same strings on their own.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.app.impl.domain.core.AccessPermissionTypeDtoImpl;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.api.domain.core.AccessPermissionTypeDto;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

/**
 * Item definition whose fields are all final and set once in the constructor.
 */
class ItemContext implements AccessPermissionTypeItem, java.io.Serializable
{
    // =========================================================================================================================
    // 实例变量项
    // =========================================================================================================================

    private final ApplicationId application;
    private final AccessPermissionTypeId source;
    /**
     * The index is kept and copied to the editor exactly as passed in, with no range check here.
     */
    private final int index;
    private final Label labelKey;
    private final LocalizedString positionSpec;
    private final TextExpression2 headerExpr;
    private final TextExpression2 footerExpr;
    /**
     * Built only from source, label and position spec, so two items that differ only in index,
     * application or expressions get equal reference contents.
     */
    private final LabeledValue<AccessPermissionTypeId> valueCache;

   

    ItemContext(ApplicationId application, AccessPermissionTypeId source, int index, Label labelKey, LocalizedString positionSpec, TextExpression2 headerExpr, TextExpression2 footerExpr)
    {
        this.application = application;
        this.source = source;
        this.index = index;
        this.labelKey = labelKey;
        this.positionSpec = positionSpec;
        this.headerExpr = headerExpr;
        this.footerExpr = footerExpr;
        // The reference is built once from source, label and geometry. getReference always returns
        // this same instance.
        valueCache = new LabeledValue<AccessPermissionTypeId>(source, labelKey, positionSpec);
    }

    // =========================================================================================================================
    // 存取
    // =========================================================================================================================

    @Override
    public AccessPermissionTypeId getSource()
    {
        return source;
    }

    /**
     * Unlike getSource, getIndex is not marked as an override. It is also used by toEditor.
     */
    public int getIndex()
    {
        return index;
    }

    @Override
    public ApplicationId getApplication()
    {
        return application;
    }

    @Override
    public Label label()
    {
        return labelKey;
    }

    public LocalizedString valueSpec()
    {
        return positionSpec;
    }

    @Override
    public LabeledValue<AccessPermissionTypeId> getReference()
    {
        return valueCache;
    }

    public AccessPermissionTypeDto toEditor()
    {
        // The editor receives the header and footer as text, not as expressions.
        AccessPermissionTypeDtoImpl xfer = new AccessPermissionTypeDtoImpl();
        xfer.setApplicationId(getApplication());
        xfer.setId(getSource());
        xfer.setIndex(getIndex());
        xfer.setLabel(label());
        // The localized position spec becomes the editor's name, not a separate position field.
        xfer.setName(valueSpec());
        // Header and footer must be non-null: the constructor does not check them, and toString
        // here would throw.
        xfer.setReadExpression(headerExpr.toString());
        // The header maps to the read expression and the footer maps to the write expression, so
        // swapping these two calls would swap their meaning in the editor.
        xfer.setWriteExpression(footerExpr.toString());
        return xfer;
    }

    public String headerText()
    {
        // Returns the same string that toEditor stores as the read expression.
        return headerExpr.toString();
    }

    public String footerText()
    {
        // Returns the same string that toEditor stores as the write expression, and it needs a
        // non-null footer.
        return footerExpr.toString();
    }

    // =========================================================================================================================
    // 实例变量访问
    // =========================================================================================================================

    @Override
    public TextExpression2 getHeaderExpression()
    {
        // The expression is immutable, so callers cannot change the stored one.
        return headerExpr;
    }

    @Override
    public TextExpression2 getFooterExpression()
    {
        return footerExpr;
    }
}
