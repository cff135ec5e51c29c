/*
 * Empty class with no fields or methods, so an instance holds no data.
 */
package com.ixvebex.agent.bean.comment;

public class FloorModelInfo
{
}
