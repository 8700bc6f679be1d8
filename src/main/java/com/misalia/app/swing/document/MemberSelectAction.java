/*
 * Opens a member selection dialog from the combo editor's search button, preselecting the member
 * at the combo's current index. After a confirmed choice, it selects that member's position in the
 * combo.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.mlgadgets.MemberSelectDialog;
import com.misalia.app.common.mlgadgets.MemberSelectModel;
import com.misalia.basis.model.dimension.Member;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JFrame;

class MemberSelectAction implements ActionListener {

    final ComboCellEditor owner;
    final JFrame frame;
    final CaptionBundle context;

    MemberSelectAction(final ComboCellEditor owner, final JFrame frame, final CaptionBundle context) {
        this.owner = owner;
        this.frame = frame;
        this.context = context;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final List<Member> items = owner.getItems();

        // 選択中の項目: the combo lists captions, item i standing for items' entry i
        final int selectedIndex = owner.combo.getSelectedIndex();
        // An index outside the item list, such as -1 for no selection, opens the dialog with no
        // default.
        final Member defaultItem = (selectedIndex >= 0 && selectedIndex < items.size()
                ? items.get(selectedIndex)
                : null
        );

        final MemberSelectDialog dialog = new MemberSelectDialog(frame, new MemberSelectModel(
                items,
                defaultItem,
                owner.eventHub.getSettings()
        ), context, "dialog.title.select.member");
        dialog.setVisible(true);

        if (!dialog.isCancelled()) {
            // 選択された値を設定
            final int index = items.indexOf(dialog.getSelectedMember());
            owner.combo.setSelectedIndex(index);
        }

        // The dialog is disposed whether it was confirmed or cancelled.
        dialog.dispose();
    }
}
