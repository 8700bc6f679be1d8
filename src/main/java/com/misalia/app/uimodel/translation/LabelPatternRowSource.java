/*
 * Feeds the pattern table of a LabelPatternEditor. Its rows are the label patterns of the editor's
 * current table, shown with the editor's LabelPatternTableModel in COLUMN_TYPE mode. Its current
 * value pairs that table with the post action's selection.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.pattern.LabelPattern;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.basis.util.codec.Pair;

class LabelPatternRowSource implements ValueSource<LabelPattern> {

    final LabelPatternProvider owner;

    LabelPatternRowSource(LabelPatternProvider owner) {

        this.owner = owner;
    }

    public Object currentValue() {

        // postModel is assigned last in the editor's constructor, so a call made during
        // construction gets null here.
        if (this.owner.owner.postModel == null) {

            return null;
        }

        return new Pair(
                this.owner.owner.currentOption, this.owner.owner.postModel.getSelection());
    }

    public DataSource<LabelPattern> createDataSource() {

        // currentOption must already be loaded; with a null table, getLabelPatterns throws
        // NullPointerException.
        return (DataSource<LabelPattern>) new ListDataSource(this.owner.owner,
                this.owner.owner.currentOption.getLabelPatterns(),
                LabelPatternTableModel.COLUMN_TYPE,
                this.owner.owner.patternTable, null);
    }
}
