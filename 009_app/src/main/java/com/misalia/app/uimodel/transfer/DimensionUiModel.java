package com.misalia.app.uimodel.transfer;

import com.misalia.app.uimodel.editor.ItemEditorModel;

public abstract class DimensionUiModel extends ItemEditorModel {
}
