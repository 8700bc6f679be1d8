package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.expression.PegMemberType;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.model.CachedListModel;
import com.misalia.app.common.model.MemberTreeModel;
import com.misalia.app.common.model.member.DimensionInfo;
import com.misalia.app.common.model.member.MemberListBuilder;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.ChoiceProperty;
import com.misalia.app.common.ui.ListModelProvider;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SimpleChoiceProperty;
import com.misalia.app.common.ui.StringProperty;
import com.misalia.basis.label.Label;

import java.util.Arrays;

import javax.swing.ListModel;

/**
 * The member list expression of a parameter as its editor panel edits it: the expansion method,
 * whether the peg member is included and parents come first, the peg member's type and label, and
 * the member criteria. The expression and its dimension come from the context; nothing may be
 * edited while the context holds no expression. An edit leaves this model and its parents (the
 * page's model) with an unsaved change.
 */
public class DimensionPropertyModel extends PropertyOwner {

    private final DimensionContext context;

    private final ChoiceProperty<ExpansionMethod> typeSelection;

    private final ChoiceProperty<PegMemberType> pegMemberTypeSelection;

    private final BooleanBinding includePegFlag = new BooleanProperty(this) {
        @Override
        public boolean isSelected() {
            return hasModel() && getExpression().isIncludePeg();
        }

        @Override
        public void setSelected(boolean value) {
            if (hasModel()) {
                final boolean before = getExpression().isIncludePeg();
                getExpression().setIncludePeg(value);
                // an expansion method without the option keeps its own value: no edit
                if (getExpression().isIncludePeg() != before) {
                    setDirty(true);
                }
                fireChanged();
            }
        }
    };

    private final BooleanBinding parentFirstFlag = new BooleanProperty(this) {
        @Override
        public boolean isSelected() {
            return hasModel() && getExpression().isParentFirst();
        }

        @Override
        public void setSelected(boolean value) {
            if (hasModel()) {
                final boolean before = getExpression().isParentFirst();
                getExpression().setParentFirst(value);
                // an expansion method without the option keeps its own value: no edit
                if (getExpression().isParentFirst() != before) {
                    setDirty(true);
                }
                fireChanged();
            }
        }
    };

    private final StringProperty<String> pegMemberText = new StringProperty<String>(this) {
        @Override
        public String getText() {
            Label peg = getPegMember();
            return peg == null ? null : peg.toString();
        }

        @Override
        public void setValue(String text) {
            if (hasModel()) {
                getExpression().setPegMember(text == null || text.isEmpty() ? null : Label.parse(text));
                setDirty(true);
                fireChanged();
            }
        }
    };

    private final StringProperty<String> textProperty = new StringProperty<String>(this) {
        @Override
        public String getText() {
            return hasModel() ? getExpression().getCriteria() : null;
        }

        @Override
        public void setValue(String text) {
            if (hasModel()) {
                getExpression().setCriteria(text);
                setDirty(true);
                fireChanged();
            }
        }
    };

    public DimensionPropertyModel(PropertyOwner parent, DimensionContext context) {
        super(parent);
        this.context = context;
        CachedListModel methods = new CachedListModel(new ListModelProvider() {
            @Override
            public Object getSelectedValue() {
                return context.getModel();
            }

            @Override
            public ListModel createListModel() {
                return new SelectionListModel<ExpansionMethod>(DimensionPropertyModel.this,
                    Arrays.asList(ExpansionMethod.values()), hasModel() ? getExpression().getExpansionMethod() : null,
                    (index, method) -> {
                        if (hasModel()) {
                            // the list, as it is built, selects what the expression holds: no edit
                            if (method != getExpression().getExpansionMethod()) {
                                setDirty(true);
                            }
                            getExpression().setExpansionMethod(method);
                            fireChanged();
                        }
                    });
            }
        });
        addChild(methods);
        this.typeSelection = new SimpleChoiceProperty(this, methods);
        CachedListModel types = new CachedListModel(new ListModelProvider() {
            @Override
            public Object getSelectedValue() {
                return context.getModel();
            }

            @Override
            public ListModel createListModel() {
                return new SelectionListModel<PegMemberType>(DimensionPropertyModel.this,
                    Arrays.asList(PegMemberType.values()), hasModel() ? getExpression().getPegMemberType() : null,
                    (index, type) -> {
                        if (hasModel()) {
                            // the list, as it is built, selects what the expression holds: no edit
                            if (type != getExpression().getPegMemberType()) {
                                setDirty(true);
                            }
                            getExpression().setPegMemberType(type);
                            fireChanged();
                        }
                    });
            }
        });
        addChild(types);
        this.pegMemberTypeSelection = new SimpleChoiceProperty(this, types);
    }

    final MemberListExpression getExpression() {
        return (MemberListExpression) context.getModel();
    }

    /** The expression as the member-list dialog builds the list by it; only while the context holds one. */
    public MemberListBuilder requireModel() {
        return getExpression();
    }

    /** The dimension whose members the expression lists. */
    public DimensionInfo getDimensionInfo() {
        return new DimensionInfo((Dimension2) context.getDimension());
    }

    /** The dimension's members but the user-defined ones, as the peg-member picker offers them. */
    public MemberTreeModel getDimension() {
        return new MemberTreeModel(getDimensionInfo(), false);
    }

    /** Whether the context holds an expression. */
    public boolean hasModel() {
        return context.getModel() != null;
    }

    /** Whether the expression's dimension is known. */
    public boolean isAvailable() {
        return hasModel() && context.getDimension() != null;
    }

    @Override
    public boolean isEditable() {
        return context.isEditable();
    }

    public ChoiceProperty<ExpansionMethod> getTypeSelection() {
        return typeSelection;
    }

    public BooleanBinding getIncludePegFlag() {
        return includePegFlag;
    }

    public BooleanBinding getParentFirstFlag() {
        return parentFirstFlag;
    }

    public ChoiceProperty<PegMemberType> getPegMemberTypeSelection() {
        return pegMemberTypeSelection;
    }

    public StringProperty<String> getPegMemberText() {
        return pegMemberText;
    }

    public StringProperty<String> getTextProperty() {
        return textProperty;
    }

    /** The peg member's label, or null. */
    public Label getPegMember() {
        return hasModel() ? getExpression().getPegMember() : null;
    }

    public void setPegMember(Object pegMember) {
        if (hasModel()) {
            getExpression().setPegMember(Label.of(pegMember));
            setDirty(true);
            fireChanged();
        }
    }
}
