package com.ixvebex.agent.bean.request;

import java.io.Serializable;

/**
 * Base of the query beans that JsonUtils.beanToMap turns into a query map.
 */
public class BaseReq implements Serializable {
}
