/*
 * WebSocket client configurator that adds the protocol version from CloudCVersion; it overrides no
 * connection callbacks.
 */
package com.zensatec.cloudcompiler.cloudc.client.impl;

import com.zensatec.cloudcompiler.cloudc.common.CloudCVersion;

import javax.websocket.ClientEndpointConfig;

public class CloudCClientConfigurator extends ClientEndpointConfig.Configurator
{
    public CloudCClientConfigurator()
    {
    }

    /** the protocol version this client speaks */
    public int getVersion()
    {
        return CloudCVersion.version;
    }
}
