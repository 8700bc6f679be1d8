/*
 * Checks every parent-child edge of a Dimension2 against the allowed value paths of each property
 * visible for the dimension's type. For each visible property it resolves the parent's and the
 * child's values. When DimensionConstraint.isAllowedPath rejects the pair, it adds a code-026
 * message naming both members and the value definitions found for their labels. All violations are
 * collected and returned together.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.label.Label;
import com.misalia.basis.property.Property;
import com.misalia.basis.property.ValueDefinition;
import com.misalia.basis.meta.AbstractAnnotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class HierarchyValidator extends AbstractAnnotation {
    public Message[] validate(Object self, Object context) {
        List list = new ArrayList();
        Dimension2 membercube = (Dimension2) self;
        for (Iterator iterator = membercube.getPropertyList().getDefinitions().iterator(); iterator.hasNext();) {
            Property property = (Property) iterator.next();
            // Properties hidden for this dimension type are skipped entirely, so their values are
            // never compared.
            if (!DimensionConstraint.isVisible(membercube.getTypeInternal(), property.label())) {
                continue;
            }
            Iterator iterator1 = membercube.getMemberStructs().iterator();
            while (iterator1.hasNext()) {
                DimensionMember parent = (DimensionMember) iterator1.next();
                // Resolved once per parent and reused for each of its children.
                Label label = parent.resolveLabel(property.label());
                Iterator iterator2 = parent.getChildren().iterator();
                while (iterator2.hasNext()) {
                    DimensionMember child = (DimensionMember) iterator2.next();
                    Label baseTyped = child.resolveLabel(property.label());
                    if (!DimensionConstraint.isAllowedPath(membercube.getTypeInternal(), property.label(), label, baseTyped)) {
                        // The value definitions are looked up only to fill the message arguments.
                        ValueDefinition parentValue = property.findValue(label);
                        ValueDefinition childValue = property.findValue(baseTyped);
                        list.add(DimensionConstants.LOGGER.createMessage("026",
                                new Object[]{membercube, property, parent, parentValue, child, childValue}));
                    }
                }

            }
        }
        return (Message[]) list.toArray(new Message[0]);
    }
}
