/*
 * Package-private final BaseDialog subclass with an empty public constructor and nothing of its
 * own.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.BaseDialog;

final class ContributorBaseDialog extends BaseDialog {    
    
    public ContributorBaseDialog() {        
    }
    
}
