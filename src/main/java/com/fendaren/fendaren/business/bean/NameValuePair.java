package com.fendaren.fendaren.business.bean;

/**
 * One named request parameter. The api layer turns a list of these into a form body or into the
 * "content" object of an encrypted JSON request.
 */
public class NameValuePair {

    private final String name;

    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
