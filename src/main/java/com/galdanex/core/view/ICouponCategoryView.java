package com.galdanex.core.view;

/**
 * No members beyond IBaseView. CouponCategoryFragment implements it.
 */
public interface ICouponCategoryView extends IBaseView {
}
