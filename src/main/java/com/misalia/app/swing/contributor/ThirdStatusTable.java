package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

/**
 * A status table that, on binding a menu host, has MemberToolbarFactory configure it with
 * thirdStatusIndex. It also enables or disables itself according to the model's editable flag.
 */
class ThirdStatusTable extends JTable implements SelectionObserver {

    final ContributorPanel2 owner;

    ThirdStatusTable(ContributorPanel2 owner, TableModel tableModel) {
        super(tableModel);
        this.owner = owner;
    }

    @Override
    public void bindMenu(MenuHost host) {
        MemberToolbarFactory.configureTable(this, owner.uiModel.thirdStatusIndex());
        // Editability is read again on each bind. The enabled state and the foreground colour are
        // switched together, using the Fp.foreground or Fp.disabledForeground look-and-feel key.
        if (owner.uiModel.isEditable()) {
            setEnabled(true);
            setForeground(UIManager.getColor("Fp.foreground"));
        } else {
            setEnabled(false);
            setForeground(UIManager.getColor("Fp.disabledForeground"
            ));
        }
    }
}
