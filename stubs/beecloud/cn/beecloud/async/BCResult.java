// Stand-in for BeeCloud BCResult: the base of every request result.
package cn.beecloud.async;

public class BCResult {
}
