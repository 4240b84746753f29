/*
 * BaseAction subclass holding a host and a port string, both set once in the constructor and then
 * exposed read-only.
 */
package com.fendaren.fendaren.business.request;

import com.pangu.service.action.BaseAction;

public class CircleInformationMark extends BaseAction {

  private String host;

  private String port;

  public CircleInformationMark(String iHost, String iPort) {
    host = iHost;
    port = iPort;
  }

  public String getHost() {
    return host;
  }

  public String getPort() {
    return port;
  }
}
