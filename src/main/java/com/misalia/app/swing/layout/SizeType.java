package com.misalia.app.swing.layout;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Which of a component's sizes a layout computes with: its preferred, maximum or minimum size.
 */
enum SizeType {

    PREFERRED {
        @Override
        Dimension measure(Component component) {
            return component.getPreferredSize();
        }
    },

    MAXIMUM {
        @Override
        Dimension measure(Component component) {
            return component.getMaximumSize();
        }
    },

    MINIMUM {
        @Override
        Dimension measure(Component component) {
            return component.getMinimumSize();
        }
    };

    /** The component's size of this kind. */
    abstract Dimension measure(Component component);
}
