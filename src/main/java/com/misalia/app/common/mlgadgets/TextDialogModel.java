/*
 * Empty UiModel that gives TextDialog a model; it adds no state or behaviour.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.UiModel;

class TextDialogModel extends UiModel
{

    TextDialogModel()
    {
    }
}
