// Stand-in for Alibaba mobileim Pointcut: the hook point a UI customization is attached to.
package com.alibaba.mobileim.aop;

public class Pointcut {
}
