/*
 * An empty Serializable type: it declares no fields, so instances carry no data.
 */
package com.ixvebex.agent.bean.community;

import java.io.Serializable;

public class AreaCommunity implements Serializable {
}
