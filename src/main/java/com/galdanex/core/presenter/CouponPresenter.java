/*
 * Presenter for the coupon screen. Dagger builds it through the injectable constructor, which
 * passes the five data collaborators up to BasePresenter, and the fragment then hands itself in
 * through setView. The fragment drives start, stop and destroy from its own lifecycle and forwards
 * back presses here, where the answer is true in every case.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.view.ICouponView;

import javax.inject.Inject;

public class CouponPresenter extends BasePresenter {

    private static final String TAG = CouponPresenter.class.getSimpleName();

    private ICouponView view;

    @Inject
    public CouponPresenter(TIASpiceManager spiceManager, TIAService service, TIAFileService fileService,
                           TIAOptions options, TIADao dao) {
        super(spiceManager, service, fileService, options, dao);
    }

    /**
     * The fragment calls this in setUpViews, right after injection and setContext, once its bound
     * views exist.
     */
    public void setView(@NonNull ICouponView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    public boolean onBackPressed() {
        return true;
    }
}
