/*
 * Design page that builds an ImageSpecPanel for the model's image spec, offered while an image
 * selection is present.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.ledger.ImageSpec;

import javax.swing.JPanel;

class ImageSpecPage extends TabPage {
    final DocumentDesignPanel owner;

    ImageSpecPage(DocumentDesignPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        ImageSpec spec = owner.model.getImageSpec();
        // The owner's single criteria holder is passed, the same object that the table and text
        // pages give their panels.
        return new ImageSpecPanel(owner.frame, owner.localizer
                , owner.valueSource, spec, owner.criteria);
    }

    protected boolean isApplicable() {
        return owner.model.getImageSelection().isPresent();
    }
}
