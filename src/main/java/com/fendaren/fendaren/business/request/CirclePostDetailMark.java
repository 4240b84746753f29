/*
 * BaseAction subclass carrying a single label string set at construction, with a getter but no
 * setter.
 */
package com.fendaren.fendaren.business.request;

import com.pangu.service.action.BaseAction;

public class CirclePostDetailMark extends BaseAction {

  private String label;

  public CirclePostDetailMark(String iLabel) {
    label = iLabel;
  }

  public String getLabel() {
    return label;
  }
}
