/*
 * An action that previews a dimension's member list as indented text. Running it calls
 * showMemberList, which evaluates the dimension's expression through the factory and asks for one
 * point-of-view member per referenced label. It then builds the list from those members and shows
 * it in a text dialog. Subclasses supply the dimension, hierarchy and factory. Enablement passes
 * from canExecute to isEnabled to isAvailable to hasValidSelection to isActionEnabled, and a
 * subclass may override any link.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.defaults.Defaults;
import com.misalia.app.common.dimension.MemberSelectionController;
import com.misalia.app.common.dimension.expression.OptionValue;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.dimension.model.DimensionSet;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberList;
import com.misalia.app.common.dimension.model.MemberListEntry;
import com.misalia.app.common.dimension.model.MemberListFactory;
import com.misalia.app.common.dimension.model.MemberTuple;
import com.misalia.app.common.localledger.DimensionScope;
import com.misalia.app.common.mlgadgets.MemberSelectionDialog;
import com.misalia.app.common.mlgadgets.TextDisplayDialog;
import com.misalia.app.common.textexp.TextExpression;
import com.misalia.basis.text.key.LabelKey;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.lang.UrlEncoder;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class AbstractMemberListDialog extends ActionBase {

    private final JFrame frame;
    private final LocaleContext bundle;
    private final OptionValue parser;
    private final CaptionBundle captions;

    protected AbstractMemberListDialog(
            JFrame frame, LocaleContext bundle, OptionValue parser
    ) {
        this.frame = frame;
        this.bundle = bundle;
        this.parser = parser;
        captions = CaptionBundles.forClass(Captions.class);
    }

    /**
     * Nothing is shown when member selection returns null, that is when a referenced dimension is
     * missing or a pick is cancelled. The dialog is disposed as soon as setVisible returns.
     */
    public final void showMemberList() {
        MemberList p = selectMemberPath();
        if (p == null) {
            return;
        }
        String text = describeMembers(p);
        JDialog dlg = new TextDisplayDialog(frame, captions,
                "dialog.title.show.member.list", text, bundle);
        dlg.setVisible(true);
        dlg.dispose();
    }

    private MemberList selectMemberPath() {
        DimensionSet hierarchy = getHierarchy();
        DimensionDefinition dimension = getDimension();
        MemberListFactory factory = getFactory();
        DimensionScope scope = new DimensionScope(hierarchy, dimension);
        TextExpression expression = factory.evaluate(scope, dimension);
        // Starts empty and gains one member per referenced label, in the order sortWithFirst
        // gives.
        MemberTuple root = Defaults.EMPTY_TUPLE;
        // one POV member is asked for every referenced dimension; cancelling aborts
        for (LabelKey name : sortWithFirst(expression.getReferencedLabels(), dimension.label())) {
            DimensionDefinition sd = hierarchy.find(name);
            // A referenced label with no matching dimension in the hierarchy stops the whole
            // preview.
            if (sd == null) {
                return null;
            }
            Member mem = pickPovMember(sd);
            if (mem == null) {
                return null;
            }
            root = root.with(mem);
        }
        // The list is built for the dimension and the hierarchy, using the collected point-of-view
        // tuple as its root.
        return factory.build(dimension, getHierarchy(), root, null, 
                (MemberTuple) null, parser);
    }

    /**
     * Copies the set, sorts it in natural order (a null comparator), and moves main to the front
     * if the set holds it. For example, {B, C, A} with main C gives [A, B, C] and then [C, A, B].
     * If main is absent, the result is only sorted.
     */
    private List<LabelKey> sortWithFirst(
            Set<LabelKey> root2, LabelKey main
    ) {
        List<LabelKey> root1 = new ArrayList<>(root2);
        root1.sort(null);
        if (root2.contains(main)) {
            root1.remove(main);
            root1.add(0, main);
        }
        return root1;
    }

    /**
     * Opens a member picker for one dimension. It returns the chosen value as a Member only when
     * the dialog was approved, and null on cancel or close.
     */
    private Member pickPovMember(
            DimensionDefinition dimSpec
    ) {
        MemberSelectionController controller = new MemberSelectionController(dimSpec, true);
        MemberSelectionDialog dlg = MemberSelectionDialog.create(frame,
                controller, null, bundle, captions,
                "dialog.title.select.pov.member", null);
        dlg.setVisible(true);
        dlg.dispose();
        if (dlg.isApproved()) {
            return (Member) dlg.getSelectedValue();
        }
        return null;
    }

    /**
     * Writes one line per entry, with newlines between lines but not after the last. Each line is
     * four spaces per level, then the bracketed label, then four spaces and the description in the
     * bundle's locale if there is one. A level-2 entry X with description Foo gives eight spaces
     * followed by "[X]    Foo". An empty list gives an empty string.
     */
    private String describeMembers(MemberList root) {
        List<MemberListEntry> list = root.getEntries();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (MemberListEntry v : list) {
            if (i++ > 0) {
                sb.append("\n");
            }
            sb.append(UrlEncoder.repeat("    ", v.getLevel()));
            sb.append("[");
            sb.append(v.label());
            sb.append("]");
            if (null != v.getDescription()) {
                sb.append("    ");
                sb.append(v.getDescription().getText(bundle.getLocale()));
            }
        }
        return sb.toString();
    }

    @Override
    public boolean isAvailable() {
        // Availability is whatever hasValidSelection reports.
        return hasValidSelection();
    }

    /** Whether the list can be shown now; the chain goes on (isActionEnabled) unless a subclass says. */
    public boolean hasValidSelection() {
        return isActionEnabled();
    }

    /** The buttons ask canExecute; the subclasses say it under isEnabled or hasValidSelection. */
    @Override
    public boolean canExecute() {
        return isEnabled();
    }

    @Override
    public boolean isEnabled() {
        return isAvailable();
    }

    /** Running the action shows the member list. */
    @Override
    protected void applyChanges() {
        showMemberList();
    }

    public abstract DimensionDefinition getDimension();

    public abstract DimensionSet getHierarchy();

    public abstract MemberListFactory getFactory();

}
