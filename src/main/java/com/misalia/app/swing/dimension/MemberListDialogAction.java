/*
 * Command that shows the members under a dimension as indented text in a dialog. Subclasses supply
 * the root DimensionInfo, the MemberListBuilder and the enabled check. doExecute asks the builder
 * for the list, first letting the user pick a point-of-view member when the builder requires one,
 * and shows nothing if that pick is cancelled. Each entry becomes one text line.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.model.ref.PovMember;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.model.MemberTreeModel;
import com.misalia.app.common.model.member.DimensionInfo;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.model.member.MemberList;
import com.misalia.app.common.model.member.MemberListBuilder;
import com.misalia.app.common.model.member.MemberListEntry;
import com.misalia.app.common.model.member.MemberOption;
import com.misalia.app.common.model.member.MemberScope;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.mlgadgets.TextDialog;
import com.misalia.app.common.ui.AbstractCommand;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class MemberListDialogAction extends AbstractCommand {

  private final JFrame frame;

  private final BundleLoader captionFactory;

  private final ViewContext context;

  private final CaptionBundle captions;

  protected MemberListDialogAction(JFrame frame, BundleLoader captionFactory, ViewContext context) {
    this.frame = frame;
    this.captionFactory = captionFactory;
    this.context = context;
    this.captions = this.captionFactory.getBundle(Captions.class);
  }

  @Override
  public abstract boolean isActionEnabled();


  public abstract DimensionInfo getMember();

  public abstract MemberListBuilder getMemberBuilder();

  /**
   * Final, so subclasses change only the inputs, not this flow.
   */
  public final void doExecute() {
    MemberList memberList = getMemberBuilder_();
    if (memberList == null) {
      // canceled
      return;
    }
    String memberString = formatMembers(memberList);
    JDialog memberListDialog = new TextDialog(
        this.frame, this.captions, "dialog.title.show.member.list", memberString);
    memberListDialog.setVisible(true);
    // Disposed as soon as setVisible returns, which releases the dialog's window resources.
    memberListDialog.dispose();
  }

  private MemberList getMemberBuilder_() {

    DimensionInfo rootMember = getMember();
    MemberListBuilder templateBuilder = getMemberBuilder();
    // pov stays null when the builder does not require one, and build then receives null.
    PointOfView pov = null;
    if (templateBuilder.requiresPov(rootMember)) {
      PovMember pov_ = selectPovMember();
      if (pov_ == null) {
        return null;
      }
      // The point of view combines the name of the root member with the chosen member.
      pov = PointOfView.of(
          rootMember.getName(),pov_);
    }
    // The scope is built from the root member, and the last two arguments are passed as null.
    MemberList memberList = templateBuilder.build(
        rootMember, new MemberScope(rootMember), pov, (PovMember) null, (MemberOption) null);
    return memberList;
  }

  private PovMember selectPovMember() {

    // getMember() is called again here, so it must return the same root that getMemberBuilder_
    // used.
    MemberSelectDialog dialog = MemberSelectDialog.create(
        this.frame,
        new MemberTreeModel(
            getMember(),
            true),
        null,
        this.captionFactory,
        this.captions, "dialog.title.select.pov.member", null);
    dialog.setVisible(true);
    dialog.dispose();
    // Only an approved dialog yields a member; any other close returns null, and doExecute then
    // shows nothing.
    if (dialog.isApproved()) {
      return PovMember.from((Member) dialog.getSelectedMember());
    }
    return null;
  }

  private String formatMembers(MemberList memberList) {
    List memberList_ = memberList.getMembers();
    StringBuilder buffer = new StringBuilder();
    int i = 0;
    // Entries A at level 0 with no caption and B at level 1 with caption Tokyo give "[A]\n    [B]
    // Tokyo"; the newline is added before every entry except the first, so the text has no
    // trailing newline.
    for (MemberListEntry m : (List<MemberListEntry>) memberList_) {
      if (i++ > 0) {
        buffer.append("\n");
      }
      buffer.append(TextUtil.repeat("    ", m.getLevel()));
      buffer.append("[");
      buffer.append(m.getName());
      buffer.append("]");
      if (null != m.getCaption()) {
        buffer.append("    ");
        buffer.append(
            m.getCaption().getText(
                this.captionFactory.getLocale()));
      }
    }
    return buffer.toString();
  }
}
