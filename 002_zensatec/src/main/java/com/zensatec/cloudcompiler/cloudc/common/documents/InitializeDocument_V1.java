/*
 * Bean carrying the six arguments of initialize, in the same order as that interface method's
 * parameters. The no-argument constructor leaves every field null for a decoder to fill through
 * the setters.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents;

public class InitializeDocument_V1
{
    protected String user;
    protected String pw;
    protected String model;
    protected String domain;
    protected String country;
    protected String client_version;

    public InitializeDocument_V1()
    {
    }

    /**
     * Takes the values in the order of initialize's parameters, so a caller can pass them on in
     * that order without reordering.
     */
    public InitializeDocument_V1(String user, String pw, String model, String domain, String country, String client_version)
    {
        this.user = user;
        this.pw = pw;
        this.model = model;
        this.domain = domain;
        this.country = country;
        this.client_version = client_version;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    public String getPw()
    {
        return pw;
    }

    public void setPw(String pw)
    {
        this.pw = pw;
    }

    public String getModel()
    {
        return model;
    }

    public void setModel(String model)
    {
        this.model = model;
    }

    public String getDomain()
    {
        return domain;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    /**
     * Accessor names keep the underscore of the field name.
     */
    public String getClient_version()
    {
        return client_version;
    }

    public void setClient_version(String client_version)
    {
        this.client_version = client_version;
    }
}
