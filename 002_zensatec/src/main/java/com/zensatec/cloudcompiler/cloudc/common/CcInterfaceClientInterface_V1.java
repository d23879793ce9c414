package com.zensatec.cloudcompiler.cloudc.common;

/**
 * The calls that a CloudC server may make on the client, version 1: none.
 */
public interface CcInterfaceClientInterface_V1
{
}
