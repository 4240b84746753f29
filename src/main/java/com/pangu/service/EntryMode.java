package com.pangu.service;

/**
 * How the entries of an action service are run: on the business service given here.
 */
public class EntryMode {

    private final BusinessService service;

    public EntryMode(BusinessService service) {
        this.service = service;
    }

    public BusinessService getService() {
        return service;
    }
}
