/*
 * Visitor that writes each object template it receives to the output given at construction, so a
 * root node can serialize its shared field templates in one pass.
 */
package com.misalia.app.common.master;

import com.misalia.basis.util.collections.EntryVisitor;

class FieldWriter implements EntryVisitor<ObjectTemplate> {

    final ObjectNode owner;
    final Appendable output;

    FieldWriter(ObjectNode owner, Appendable output)
    {
        this.owner = owner;
        this.output = output;
    }

    @Override
    public boolean visit(int index, ObjectTemplate field)
    {
        field.writeTo(output);
        return false;
    }

}
