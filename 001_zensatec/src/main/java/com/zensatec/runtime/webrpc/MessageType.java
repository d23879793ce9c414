/*
 * Declares an enum with two constants, Text and Binary, naming message kinds.
 */
package com.zensatec.runtime.webrpc;

public enum MessageType
{
	Text, 
	Binary 
}
