package com.ixvebex.agent.bean.condition;

/**
 * A price range option: the same low, high and text as an area range.
 */
public class Price extends HouseArea {
}
