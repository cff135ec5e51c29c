/*
 * Callback that receives a single int position when it changes.
 */
package com.ixvebex.agent.diff;

public interface PositionListener {

    void onPositionChanged(int position);
}
