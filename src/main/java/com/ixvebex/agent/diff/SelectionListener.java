/*
 * Callback pair that reports a picked position or a cleared selection.
 */
package com.ixvebex.agent.diff;

/**
 * Taps on the image grids of the photo screens: a row picked, or the add tile.
 */
public interface SelectionListener {

    void onSelected(int position);

    void onSelectionCleared();
}
