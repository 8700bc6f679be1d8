package com.misalia.app.common.mlgadgets;

import javax.swing.JFrame;

import com.misalia.app.common.controls.CellSize;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The participant chooser of a form panel ({@link ParticipantSelector}), its combo sized by the
 * cell size and its items named by the resolver.
 */
public class ParticipantField extends ParticipantSelector {

    private static final long serialVersionUID = 1L;

    public ParticipantField(JFrame frame, BindingNode model, ItemBinding participants, Localizer captions,
            CellSize size, StringResolver formatter) {
        super(frame, model, participants, captions, size, formatter);
    }
}
