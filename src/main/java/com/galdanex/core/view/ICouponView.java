/*
 * View contract for the coupon screen that adds nothing beyond IBaseView.
 */
package com.galdanex.core.view;

public interface ICouponView extends IBaseView {
}
