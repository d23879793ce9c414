/*
 * Fixed constants: protocol version 1 plus web-app and root-context labels.
 */
package com.zensatec.cloudcompiler.cloudc.common;

public interface CloudCVersion {
    public static final int version = 1;
    public static final String webapp = "V1_0_0";
    public static final String rootcontext = "beta_1";    
}
