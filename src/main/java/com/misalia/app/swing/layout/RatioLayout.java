/*
 * Lays out the components of one container side by side or stacked, giving each a percentage of
 * the container's inner size. Each component's percentage is the Integer constraint passed when it
 * is added. The percentages are kept in a list in the same order as the container's components,
 * and removal takes the matching entry out. Preferred, minimum and maximum sizes ignore the
 * percentages. They add the children's sizes along the axis and take the largest size across it.
 */
package com.misalia.app.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Vector;

/**
  This class is a layout manager that arranges its components horizontally or
  vertically.
 */
public final class RatioLayout implements LayoutManager2 {
    /**
     * Percentages, one per component in component order; layoutContainer casts each to Integer, so
     * a component added without an Integer constraint breaks layout.
     */
    private java.util.Vector ratios;
    private Container target;
    private int axis;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
      Constructor.

      @param target The container object whose layout is managed by this
                    object.
      @param axis Layout axis, acceptable values are HORIZONTAL and VERTICAL.
     */
    public RatioLayout(Container target, int axis){
        ratios = new Vector();
        if ( null == target )
            throw new IllegalArgumentException("RatioLayout: Target must not be null.");
        // Only the two axis constants are accepted; any other int is rejected here rather than at
        // layout time.
        if ( axis != HORIZONTAL && axis != VERTICAL )
            throw new IllegalArgumentException("RatioLayout: Invalid axis");
        this.target = target;
        this.axis = axis;
    }

    // The constraint is the component's share of the container in percent.
    @Override
    public void addLayoutComponent(Component comp, Object constraints){
        // The element is appended, so its position matches the component's position only when
        // components are added at the end of the container.
        ratios.addElement(constraints);
    }    

    @Override
    public void addLayoutComponent(String name, Component comp){}

    @Override
    public void layoutContainer(Container parent){
        // The percentages belong to one container's components, so laying out a different parent
        // is refused.
        if ( target != parent )
            throw new IllegalArgumentException("RatioLayout can't be shared");
        int count = parent.getComponentCount();
        int xpos[] = new int[count];
        int width[] = new int [count];
        int ypos[] = new int[count];
        int height[] = new int[count];
        Dimension target_size = parent.getSize();
        Insets insets = parent.getInsets();        
        target_size.width -= (insets.left + insets.right);
        target_size.height -= (insets.top + insets.bottom);
        int ratio_sum = 0;
        for ( int i = 0; i < count; i++ ){
            if ( axis == HORIZONTAL ){
                ypos[i] = 0;
                height[i] = target_size.height;
                // Offsets come from the running percentage total, so rounding loss does not
                // accumulate: with 99 pixels and 50/50, component 0 gets x 0 and width 49, and
                // component 1 gets x 49 and width 49, leaving one pixel unused.
                xpos[i] = target_size.width * ratio_sum / 100;
                width[i] = target_size.width * ((Integer) ratios.elementAt(i)).intValue()/100;
                ratio_sum += ((Integer) ratios.elementAt(i)).intValue();
            }
            else { // Vertical layout.
                xpos[i] = 0;
                width[i] = target_size.width;
                ypos[i] = target_size.height * ratio_sum / 100;
                height[i] = target_size.height * ((Integer) ratios.elementAt(i)).intValue()/100;
                ratio_sum += ((Integer) ratios.elementAt(i)).intValue();
            }
        } // for i
        for ( int i = 0; i < count; i++ ){
            // Positions were computed inside the insets, so the left and top insets are added back
            // here.
            parent.getComponent(i).setBounds(xpos[i] + insets.left, ypos[i] + insets.top, width[i], height[i]);
        }
    }

    @Override
    public float getLayoutAlignmentX(Container target){
        return 0.5F;
    }

    @Override
    public float getLayoutAlignmentY(Container target){
        return 0.5F;
    }

    @Override
    public void invalidateLayout(Container target){}

    /**
     * Drops the percentage at the removed component's index so that the list stays aligned with
     * the components.
     */
    @Override
    public void removeLayoutComponent(Component comp){
        // Container.remove(int) calls this while the component is still listed; removeAll
        // detaches the last component first, so then the last ratio is dropped.
        Component[] subs = target.getComponents();
        for ( int i = 0; i < subs.length && i < ratios.size(); i++ ){
            if ( subs[i] == comp ){
                ratios.removeElementAt(i);
                return;
            }
        }
        // The component was not found among the listed components, so when percentages outnumber
        // components the last percentage is dropped.
        if ( ratios.size() > subs.length )
            ratios.removeElementAt(ratios.size() - 1);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent){
        return computeLayoutSize(parent, SizeType.PREFERRED);
    }

    @Override
    public Dimension maximumLayoutSize(Container parent){
        return computeLayoutSize(parent, SizeType.MAXIMUM);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent){
        return computeLayoutSize(parent, SizeType.MINIMUM);
    }

    /**
     * With HORIZONTAL, widths are added and heights take the maximum, for example 40x20 and 60x30
     * give 100x30 before the insets are added; VERTICAL swaps the roles.
     */
    private Dimension computeLayoutSize(Container container, SizeType sizeType){
        int width = 0, height = 0;
        if ( axis == HORIZONTAL ){
            Component[] subs = container.getComponents();
            for ( int i = 0; i < subs.length ; i++ ){
                Dimension component_size = sizeType.measure(subs[i]);
                width += component_size.width;
                height = Math.max(height, component_size.height);
            }
        }
        else {
            Component[] subs = container.getComponents();
            for ( int i = 0; i < subs.length ; i++ ){
                Dimension component_size = sizeType.measure(subs[i]);
                width = Math.max(width, component_size.width);
                height += component_size.height;
            }
        }// if
        Insets insets = container.getInsets();
        width += (insets.left + insets.right);
        height += (insets.top + insets.bottom);
        return new Dimension(width, height);
    }

}
