/*
 * Holds a parsed token reply. It keeps the token's id under token and the service catalog as a
 * list of named services, each with a list of endpoints (EndpointsInfo, which carries a region and
 * a public URL). Any field the reply lacks stays null.
 */
package com.fendaren.fendaren.business.bean;

import java.util.List;

/**
 * The "access" object of a token reply: the token and the service catalog.
 */
public class AccessInfo {

    private TokenInfo token;

    /**
     * This stays null, not empty, when the reply has no catalog; check it before iterating.
     */
    private List<ServiceInfo> serviceCatalog;

    public TokenInfo getToken() {
        return token;
    }

    public void setToken(TokenInfo token) {
        this.token = token;
    }

    public List<ServiceInfo> getServiceCatalog() {
        return serviceCatalog;
    }

    public void setServiceCatalog(List<ServiceInfo> serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }

    /**
     * Only the token's id is kept.
     */
    public static class TokenInfo {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ServiceInfo {

        private String name;

        private List<EndpointsInfo> endpoints;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<EndpointsInfo> getEndpoints() {
            return endpoints;
        }

        public void setEndpoints(List<EndpointsInfo> endpoints) {
            this.endpoints = endpoints;
        }
    }
}
