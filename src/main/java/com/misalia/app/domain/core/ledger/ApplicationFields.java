package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.dimension.model.HierarchyNavigator;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.Resolution;
import com.misalia.app.common.filter.DimensionFilter;
import com.misalia.app.engine.api.resource.ResourceFactory;
import com.misalia.app.platform.core.model.Field;
import com.misalia.basis.label.Label;
import com.misalia.basis.type.map.AttributeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The fields of an application as its scripts see them: each of its dimensions, by label. The
 * levels of a dimension are the ways that a member list expands from its peg member (the member
 * itself, its children, its descendants, its bottom members); a level resolves, for the member
 * that the filter names in the dimension, to the members that its expansion reaches.
 */
final class ApplicationFields implements ResourceFactory {

    private final DimensionDefinitions dimensions;

    ApplicationFields(DimensionDefinitions dimensions) {
        this.dimensions = dimensions;
    }

    @Override
    public Field find(Label label) {
        final LineItem dimension = dimensions.findByLabel(label);
        return dimension == null ? null : new DimensionField(dimension.getDimension());
    }

    @Override
    public Field load(Label label) {
        return find(label);
    }

    /**
     * A dimension as a field, and as the hierarchy whose levels it is looked up by.
     */
    private static final class DimensionField implements Field, Field.Hierarchy {

        private final Dimension2 model;

        DimensionField(Dimension2 model) {
            this.model = model;
        }

        @Override
        public Label label() {
            return model.label();
        }

        @Override
        public Hierarchy getDimension() {
            return this;
        }

        /**
         * The expansion method of the name, in any case; null when none has it.
         */
        @Override
        public Level findLevel(Label name) {
            for (final ExpansionMethod method : ExpansionMethod.values()) {
                if (method.name().equalsIgnoreCase(name.toString())) {
                    return new Expansion(model, method);
                }
            }
            return null;
        }
    }

    /**
     * A level: the members that an expansion method reaches from a peg member, parent first.
     */
    private static final class Expansion implements Field.Level {

        private final Dimension2 model;

        private final ExpansionMethod method;

        Expansion(Dimension2 model, ExpansionMethod method) {
            this.model = model;
            this.method = method;
        }

        /**
         * Every expansion starts from the member that the filter names.
         */
        @Override
        public boolean requiresMember(Field.Hierarchy dimension) {
            return true;
        }

        /**
         * A member label that the dimension does not hold resolves to no members.
         */
        @Override
        public Resolution resolve(Field.Hierarchy dimension, HierarchyNavigator navigator, DimensionFilter filter,
                Label participant, Label scope, DimensionOptions options) {
            final Label pegLabel = filter == null ? null : filter.get(dimension.label());
            final Member peg = pegLabel == null ? null : model.findMember(pegLabel);
            final List<Member> members = new ArrayList<>();
            if (peg != null) {
                expand(peg, 0, members);
            }
            return new Resolution() {
                @Override
                public List<Member> getMembers() {
                    return Collections.unmodifiableList(members);
                }

                @Override
                public Node getNode() {
                    return new Node() {
                        @Override
                        public Label label() {
                            return pegLabel;
                        }

                        @Override
                        public AttributeMap getAttributes() {
                            return new AttributeMap(new HashMap<>());
                        }
                    };
                }

                @Override
                public Object getValue() {
                    return pegLabel;
                }
            };
        }

        private void expand(Member member, int depth, List<Member> members) {
            if (depth == 0 ? method.isIncludePegDefault() : !method.isBlocked(member, depth)) {
                members.add(member);
            }
            if (method.isAllowed(member, depth)) {
                for (final Member child : member.getChildMembers()) {
                    expand(child, depth + 1, members);
                }
            }
        }
    }
}
