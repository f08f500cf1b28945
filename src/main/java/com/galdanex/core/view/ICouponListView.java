package com.galdanex.core.view;

/**
 * No members beyond IBaseView. CouponListFragment implements it.
 */
public interface ICouponListView extends IBaseView {
}
