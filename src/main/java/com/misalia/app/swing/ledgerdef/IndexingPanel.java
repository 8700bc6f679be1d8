/*
 * Shows the indexing options of a ledger definition. A caption label sits at the top left. Under
 * it is a single checkbox bound to the model's field selector and captioned by
 * APPLY_DENSE_INDEX_KEY. A 15-pixel vertical strut closes the bottom. Captions come from the
 * ledgerdef Captions bundle.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.uimodel.dimensions.DimensionPanel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class IndexingPanel extends JPanel {

    private final CaptionBundle messages;
    private final DimensionPanel model;

    public IndexingPanel(DimensionPanel model) {
        this.model = model;
        this.messages = CaptionBundles.forClass(Captions.class);
        init();
    }

    private void init() {
        setLayout(new BorderLayout());

        JPanel top = new JPanel(new BorderLayout());
        {
            JLabel indexingLabel = createIndexingLabel();
            top.add(indexingLabel, BorderLayout.WEST);
        }
        add(top, BorderLayout.NORTH);

        // The 10-pixel top border keeps the options apart from the label above them.
        JPanel center = createOptionsPanel();
        center.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        add(center, BorderLayout.CENTER);

        add(Box.createVerticalStrut(15), BorderLayout.SOUTH);
    }

    private JLabel createIndexingLabel() {
        JLabel indexingLabel = new JLabel();
        CaptionBinder.bind(messages, indexingLabel, Captions.INDEXING_KEY);
        return indexingLabel;
    }

    private JPanel createOptionsPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        {
            JCheckBox applyDense = createDenseCheckBox();
            panel.add(applyDense, BorderLayout.CENTER);
        }
        return panel;
    }

    /**
     * The checkbox is read and written through model.getFieldSelector(), so it reflects and
     * changes the same DimensionPanel that the rest of the ledger editor uses; the 10-pixel left
     * border indents it under the label.
     */
    private JCheckBox createDenseCheckBox() {
        JCheckBox applyDense = new JCheckBox();
        {
            ActionBinder.bind(model, applyDense, model.getFieldSelector());
            CaptionBinder.bind(messages, applyDense, Captions.APPLY_DENSE_INDEX_KEY);
            applyDense.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        }
        return applyDense;
    }
}
