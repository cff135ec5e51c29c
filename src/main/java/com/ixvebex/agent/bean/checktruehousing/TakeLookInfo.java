package com.ixvebex.agent.bean.checktruehousing;

import com.ixvebex.agent.bean.FlagData;

/**
 * Result of a check-true-housing action: flag and msg, as FlagData.
 */
public class TakeLookInfo extends FlagData {
}
