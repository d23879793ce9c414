package com.zensatec.cloudcompiler.cloudc.common.documents;

/**
 * Document of an older protocol version; its marshals are kept, no method of CloudCMethods carries it.
 */
public class GetEndpointDocument_V1
{
    protected String endpoint;
    protected String customer;
    protected String filename;

    public GetEndpointDocument_V1()
    {
    }

    public String getEndpoint()
    {
        return endpoint;
    }

    public void setEndpoint(String endpoint)
    {
        this.endpoint = endpoint;
    }

    public String getCustomer()
    {
        return customer;
    }

    public void setCustomer(String customer)
    {
        this.customer = customer;
    }

    public String getFilename()
    {
        return filename;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }
}
