/*
 * BaseAction subclass carrying one name string, fixed by the constructor and only readable
 * afterwards.
 */
package com.fendaren.fendaren.business.request;

import com.pangu.service.action.BaseAction;

public class CirclePostCommentsMark extends BaseAction {

  private String name;

  public CirclePostCommentsMark(String iName) {
    name = iName;
  }

  public String getName() {
    return name;
  }
}
