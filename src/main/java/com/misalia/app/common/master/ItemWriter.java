/*
 * Visitor that writes each attribute template it receives as XML to the output given at
 * construction, letting a root node serialize its shared item templates.
 */
package com.misalia.app.common.master;

import com.misalia.basis.util.collections.EntryVisitor;

class ItemWriter implements EntryVisitor<AttributeTemplate> {

    final ObjectNode owner;
    final Appendable output;

    ItemWriter(ObjectNode owner, Appendable output)
    {
        this.owner = owner;
        this.output = output;
    }

    @Override
    public boolean visit(int index, AttributeTemplate item)
    {
        item.writeXml(output);
        return false;
    }

}
