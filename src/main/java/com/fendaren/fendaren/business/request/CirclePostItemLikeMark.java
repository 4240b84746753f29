/*
 * BaseAction subclass that declares no members and inherits everything unchanged.
 */
package com.fendaren.fendaren.business.request;

import com.pangu.service.action.BaseAction;

public class CirclePostItemLikeMark extends BaseAction {
}
