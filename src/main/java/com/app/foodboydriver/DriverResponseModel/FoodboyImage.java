/*
 * Holds an image location split into a base endpoint and a directory part, plus a resize flag, and
 * joins the two parts into one address on request; it is Serializable, so Java serialization can
 * write it out.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FoodboyImage implements Serializable
{
    @Expose
    @SerializedName("endpoint")
    private String endpoint;

    @Expose
    @SerializedName("directory")
    private String directory;

    @Expose
    @SerializedName("resize")
    private boolean resize;

    public String getEndpoint()
    {
        return endpoint;
    }

    public void setEndpoint(String endpoint)
    {
        this.endpoint = endpoint;
    }

    public String getDirectory()
    {
        return directory;
    }

    public void setDirectory(String directory)
    {
        this.directory = directory;
    }


    public boolean isResize()
    {
        return resize;
    }

    public void setResize(boolean resize)
    {
        this.resize = resize;
    }

    /**
     * Plain concatenation with no separator, so "base/" plus "img/a.png" gives "base/img/a.png"; a
     * null part turns into the text "null".
     */
    public String getProductImageURL()
    {
        return getEndpoint() + getDirectory();
    }
}
