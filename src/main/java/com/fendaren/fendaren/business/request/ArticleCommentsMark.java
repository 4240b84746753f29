/*
 * Empty BaseAction subclass that adds no fields or methods of its own.
 */
package com.fendaren.fendaren.business.request;

import com.pangu.service.action.BaseAction;

public class ArticleCommentsMark extends BaseAction {
}
