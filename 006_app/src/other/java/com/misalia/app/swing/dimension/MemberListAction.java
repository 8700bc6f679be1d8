/*
 * Shows, in a text dialog, the member list that a subclass's selector picks from a subclass's
 * hierarchy. showMemberList asks selectMembers for the list. When the selector needs a viewpoint,
 * chooseDimension first lets the user pick a member in a chooser built over the hierarchy, and
 * cancelling there ends the action with no dialog. formatMembers then turns the entries into
 * indented text.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.member.MemberTreeModel;
import com.misalia.app.common.member.list.HierarchyStart;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.member.list.MemberHierarchy;
import com.misalia.app.common.member.list.MemberList;
import com.misalia.app.common.member.list.MemberListEntry;
import com.misalia.app.common.member.list.MemberSelector;
import com.misalia.app.common.member.list.SelectionFilter;
import com.misalia.app.common.mlgadgets.MemberChooser;
import com.misalia.app.common.mlgadgets.TextViewDialog;
import com.misalia.app.common.actions.Command;
import com.misalia.app.common.viewpoint.Viewpoint;
import com.misalia.basis.model.ref.MemberRef;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.model.resource.Messages;
import com.misalia.core.util.format.DisplayFormat;
import com.misalia.basis.util.text.Strings;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class MemberListAction extends Command {
    protected MemberListAction(JFrame frame, AppContext dimensionFactory,
                               DisplayFormat dimensionSource) {
        this.frame = frame;
        this.dimensionFactory = dimensionFactory;
        this.dimensionSource = dimensionSource;
        // Captions come from the Captions bundle, and the dialog title keys passed below are rows
        // of that bundle.
        this.captions = dimensionFactory.getMessages(com.misalia.app.swing.dimension.Captions.class);
    }

    public final void showMemberList() {
        MemberList memberList = selectMembers();
        // Null means the viewpoint chooser was cancelled, so nothing is shown.
        if (null == memberList)
            return;
        String formattedList = formatMembers(memberList);
        JDialog memberListDialog = new TextViewDialog(frame, captions,
                "dialog.title.show.member.list",
                formattedList);
        memberListDialog.setVisible(true);
        // The dialog is disposed right after setVisible returns, so each call builds a new dialog.
        memberListDialog.dispose();
    }

    private MemberList selectMembers() {
        MemberHierarchy memberList = getHierarchy();
        MemberSelector criteria = getSelector();
        Viewpoint clipboard = null;
        // The viewpoint stays null unless the selector asks for one for this hierarchy.
        if (criteria.needsViewpoint(memberList)) {
            MemberRef memberContext = chooseDimension();
            if (null == memberContext)
                return null;
            clipboard = Viewpoint.of(memberList.getDimension(), memberContext);
        }
        HierarchyStart startingPoint = new HierarchyStart(memberList);
        MemberList memberList2 = criteria.select(memberList, startingPoint, clipboard, (MemberRef) null,
                (SelectionFilter) null);
        return memberList2;
    }

    private MemberRef chooseDimension() {
        MemberTreeModel dimensionList = new MemberTreeModel(getHierarchy(), true);
        MemberChooser dimSelector = MemberChooser.create(frame, dimensionList, null,
                dimensionFactory, captions, "dialog.title.select.pov.member", null);
        dimSelector.setVisible(true);
        dimSelector.dispose();
        // The result is read only after the chooser has been closed and disposed. An unconfirmed
        // choice returns null, which makes selectMembers stop.
        if (!dimSelector.isConfirmed())
            return null;
        Member selectedDimension = (Member) dimSelector.getSelection();
        return MemberRef.fromMember(selectedDimension);
    }

    private String formatMembers(MemberList memberList) {
        List members = memberList.getEntries();
        StringBuilder buf = new StringBuilder();
        int position = 0;
        for (MemberListEntry member : (List<MemberListEntry>) members) {
            // A newline is added only between entries, with no trailing one, so an empty list
            // gives an empty string.
            if (position++ > 0)
                buf.append("\n");
            // Indents four spaces per depth level. For example, an entry of depth 2 named East
            // with label text East Region becomes "        [East]    East Region".
            buf.append(Strings.repeat("    ", member.getDepth()));
            buf.append("[");
            buf.append(member.getName());
            buf.append("]");
            // Entries without a label show only the bracketed name. When a label exists, its text
            // in the context's current language follows the name.
            if (null != member.getLabel()) {
                buf.append("    ");
                buf.append(member.getLabel().getText(dimensionFactory.getLanguage()));
            }
        }

        return buf.toString();
    }

    @Override
    public abstract boolean canExecute();

    public abstract MemberHierarchy getHierarchy();

    public abstract MemberSelector getSelector();

    private final JFrame frame;

    private final AppContext dimensionFactory;

    private final DisplayFormat dimensionSource;

    private final Messages captions;
}
