/*
 * Marks the HistoryKey primitive number type and holds its type name.
 */
package com.zensatec.runtime.primitives;

public interface HistoryKey 
	extends PrimitiveNumber 
{
	String typeName = "HistoryKey";
}
