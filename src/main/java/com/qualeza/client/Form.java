/*
 * Mutable result holder for one form: an error flag and message, the form's XML data, its rendered
 * XHTML and a validity flag. Fields start false or null, and nothing keeps them consistent, so
 * whoever fills a Form sets each field itself.
 */
package com.qualeza.client;

public class Form {
    private boolean error;
    private String message;
    private String xml;
    private String xhtml;
    private boolean valid;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public String getXhtml() {
        return xhtml;
    }

    public void setXhtml(String xhtml) {
        this.xhtml = xhtml;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
