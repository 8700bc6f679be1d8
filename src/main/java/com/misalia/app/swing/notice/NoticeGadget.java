package com.misalia.app.swing.notice;

import javax.swing.JFrame;

import com.misalia.app.common.binding.SettingsHolder;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.mlgadgets.Gadget;
import com.misalia.app.swing.common.NoticeCommand;
import com.misalia.app.uimodel.application.AppModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

/**
 * The notices of a browser panel, as {@link NoticeListAction} shows them for the Browser: the
 * notices of the model's application addressed to its user; while the notices are not enabled, the
 * gate (the form selection) runs instead.
 */
public class NoticeGadget extends NoticeCommand implements Gadget {

    private final Gadget gate;

    public NoticeGadget(JFrame frame, SettingsHolder owner, AppModel model, Gadget gate, Localizer captions,
            StringResolver formatter) {
        super(frame, owner, model.getActiveModel(), model.getRuntimeInfo(), model.getGadgetFactory(),
                captions.getLocaleContext(), formatter);
        this.gate = gate;
    }

    @Override
    public void perform() {
        if (isNoticeEnabled()) {
            super.perform();
        } else if (gate.isEnabled()) {
            gate.perform();
        }
    }

    @Override
    public ItemBinding getSource() {
        return null;
    }

    @Override
    public boolean hasValue() {
        return false;
    }

    @Override
    public ObservableTreeModel getValue() {
        return null;
    }
}
