package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.binding.SettingsHolder;
import com.misalia.app.common.mlgadgets.ToolbarFactory;
import com.misalia.app.engine.model.state.ActiveModel;
import com.misalia.base.runtime.RuntimeInfo;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

/**
 * The notices action of a browser panel ({@link NoticeCommand} with the panel's parameters): shows
 * the notices of the active model addressed to the user; a subclass says when it is enabled.
 */
public abstract class NoticeCheckBase extends NoticeCommand {

    protected NoticeCheckBase(JFrame frame, SettingsHolder settings, ActiveModel activeModel, RuntimeInfo runtimeInfo,
            ToolbarFactory gadgets, Localizer messages, StringResolver mask) {
        super(frame, settings, activeModel, runtimeInfo, gadgets, messages.getLocaleContext(), mask);
    }
}
