package com.zensatec.cloudcompiler.cloudc.common.documents;

/**
 * The response of getResults_1. The zip of the generated files is not marshalled: it follows the envelope in the same message.
 * result is, on the receiving side, the InputStream positioned after the envelope.
 */
public class GetResultsResponseDocument_V1
{
    protected Object result;

    public GetResultsResponseDocument_V1()
    {
    }

    public GetResultsResponseDocument_V1(Object result)
    {
        this.result = result;
    }

    public Object getResult()
    {
        return result;
    }

    public void setResult(Object result)
    {
        this.result = result;
    }
}
