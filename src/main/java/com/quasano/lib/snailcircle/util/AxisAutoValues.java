/*
 * Plain holder for a float array, which starts empty, and two public int fields.
 */
package com.quasano.lib.snailcircle.util;

public class AxisAutoValues {
	public float[] values={};
	public int valuesNumber, decimals;
}
