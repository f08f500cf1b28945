package com.galdanex.core.view;

/**
 * No members beyond IBaseView. MoreFragment implements it.
 */
public interface IMoreView extends IBaseView {
}
