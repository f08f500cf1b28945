/*
 * Backs a coupon category screen with lifecycle handling only. It stores the view from setView,
 * calls the inherited checkUserId after the base start, and passes stop and destroy straight to
 * BasePresenter.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.view.ICouponCategoryView;

import javax.inject.Inject;

public class CouponCategoryPresenter extends BasePresenter {

    @SuppressWarnings(value = "unused")
    private static final String TAG = CouponCategoryPresenter.class.getSimpleName();

    @Inject
    public CouponCategoryPresenter(TIASpiceManager spiceManager, TIAService service, TIAFileService fileService, TIAOptions options, TIADao dao) {
        super(spiceManager, service, fileService, options, dao);
    }

    private ICouponCategoryView categoryView;

    public void setView(@NonNull ICouponCategoryView view) {
        this.categoryView = view;
    }

    @Override
    public void start() {
        super.start();

        // Runs after super.start(), so base setup is done before the user id is checked.
        checkUserId();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Returns true with no condition.
     */
    public boolean onBackPressed() {
        return true;
    }
}
