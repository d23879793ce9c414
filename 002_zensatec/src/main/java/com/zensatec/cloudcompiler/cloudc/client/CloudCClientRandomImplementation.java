package com.zensatec.cloudcompiler.cloudc.client;

import com.zensatec.cloudcompiler.cloudc.common.CcInterfaceClientInterface_V1;

/**
 * Generated base implementation of the client interface; the interface has no calls, so there is nothing to answer.
 */
public class CloudCClientRandomImplementation implements CcInterfaceClientInterface_V1
{
    public CloudCClientRandomImplementation()
    {
    }
}
