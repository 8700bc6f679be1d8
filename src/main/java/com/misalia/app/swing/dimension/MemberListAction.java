package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.AbstractUiAction;
import com.misalia.app.common.filter.PointOfView;
import com.misalia.app.common.member.MemberTreeSource;
import com.misalia.app.common.member.lookup.LookupOption;
import com.misalia.app.common.member.lookup.MemberCriteria;
import com.misalia.app.common.member.lookup.MemberElement;
import com.misalia.app.common.member.lookup.MemberEntry;
import com.misalia.app.common.member.lookup.MemberListing;
import com.misalia.app.common.member.lookup.MemberLookup;
import com.misalia.app.common.member.lookup.MemberType;
import com.misalia.app.common.mlgadgets.MemberSelectionDialog;
import com.misalia.app.common.mlgadgets.TextViewDialog;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.core.model.key.ElementKey;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.text.TextUtil;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Action that shows the member list of a member type, asking for a point-of-view member first
 * when the lookup needs one.
 */
public abstract class MemberListAction extends AbstractUiAction {

    /**
     * Owner frame for the list dialog and the point-of-view dialog.
     */
    private final JFrame frame;

    private final Localizer bundleFactory;

    private final StringResolver context;

    private final CaptionBundle captions;

    /**
     * @param frame frame context for this action
     * @param bundleFactory {@link CaptionBundle} factory
     * @param context string resolver context for dimension elements
     */
    protected MemberListAction(JFrame frame, Localizer bundleFactory, StringResolver context) {
        this.frame = frame;
        this.bundleFactory = bundleFactory;
        this.context = context;
        // Captions are loaded once here and shared by both dialogs this action opens.
        this.captions = bundleFactory.getBundle(Captions.class);
    }

    /**
     * Look up the member list then show it in a dialog.
     */
    public final void perform() {

        // look up the member list
        MemberListing memberList = selectMember();
        // selectMember returns null when the point-of-view dialog is cancelled, and then no dialog
        // is shown.
        if (memberList == null) return;

        String memberListString = formatMemberList(memberList);

        // show the formatted list
        JDialog dialog = new TextViewDialog(frame, captions, "dialog.title.show.member.list",
            memberListString);

        // The dialog is disposed as soon as setVisible returns, so this relies on setVisible
        // blocking until the user closes it.
        dialog.setVisible(true);
        dialog.dispose();
    }

    /**
     * Returns null only when a point of view was needed and the user cancelled; otherwise it
     * returns whatever the lookup returns. getMemberType is called here and again in
     * selectPointOfView, so both calls must yield the same type.
     */
    private MemberListing selectMember() {

        final MemberType type = getMemberType();
        final MemberLookup lookup = getMemberLookup();

        // point of view for the lookup, if one is needed
        PointOfView pov = null;

        // ask for the point-of-view member when the lookup needs one
        if (lookup.requiresPointOfView(type)) {

            // show selection dialog for the point-of-view member
            ElementKey targetPOV = selectPointOfView();
            if (targetPOV == null) return null;
            // The point of view pairs the type's name with the chosen member key.
            pov = PointOfView.of(type.getName(), targetPOV);
        }

        // No anchor element and no lookup option are passed. The casts give each null argument a
        // fixed parameter type.
        return lookup.lookup(type, new MemberCriteria(type), pov, (ElementKey) null,
            (LookupOption) null);
    }

    /**
     * Select the point-of-view member.
     */
    private ElementKey selectPointOfView() {

        // The tree offers members of the same type that is being listed, and the title comes from
        // the caption key.
        final MemberSelectionDialog povDialog = MemberSelectionDialog.create(frame,
            new MemberTreeSource(getMemberType(), true), null, bundleFactory, captions,
            "dialog.title.select.pov.member", null);

        povDialog.setVisible(true);
        povDialog.dispose();

        // Only a confirmed dialog yields a key. A cancelled one yields null, which makes perform
        // show nothing.
        if (povDialog.isConfirmed()) return ElementKey.fromElement((MemberElement) povDialog.getSelection());
        return null;
    }

    /**
     * Builds one line per entry, indented four spaces per depth level, with no trailing newline.
     * For example, depth 2, name A and label x give "        [A]    x". An empty listing gives an
     * empty string.
     */
    private String formatMemberList(MemberListing memberList) {

        final List<MemberEntry> members = memberList.getEntries();

        final StringBuilder b = new StringBuilder();
        int count = 0;

        for (MemberEntry m : members) {

            // separate entries with new line
            if (count++ > 0) b.append("\n");

            // indent by depth
            b.append(TextUtil.repeat("    ", m.getDepth()));

            b.append("[");
            b.append(m.getName());
            b.append("]");

            // The label is optional. When present it is formatted in the factory's locale.
            if (null != m.getLabel()) {

                b.append("    ");
                b.append(m.getLabel().format(bundleFactory.getLocale()));
            }

        }

        return b.toString();
    }

    /**
     * Redeclared abstract so that each subclass must decide when the action is enabled.
     */
    @Override
    public abstract boolean canPerform();

    /**
     * @return member type to list
     */
    public abstract MemberType getMemberType();

    /**
     * @return lookup for the members of this type
     */
    public abstract MemberLookup getMemberLookup();

}
