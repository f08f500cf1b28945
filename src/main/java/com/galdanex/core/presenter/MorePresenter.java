/*
 * Presenter that holds an IMoreView and, on each start, runs the inherited checkUserId after the
 * base start; stop and destroy only pass through to the base class.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.view.IMoreView;

import javax.inject.Inject;

public class MorePresenter extends BasePresenter {
    private static final String TAG = MorePresenter.class.getSimpleName();
    /**
     * Stays null until setView is called.
     */
    private IMoreView view = null;

    @Inject
    public MorePresenter(TIASpiceManager spiceManager,
                         TIAService service,
                         TIAFileService fileService,
                         TIAOptions options,
                         TIADao dao) {
        super(spiceManager, service, fileService, options, dao);

    }

   public void setView(@NonNull IMoreView view){
        this.view = view;
    }

    @Override
    public void start() {
        // The base start runs first, then the user id check, on every start call.
        super.start();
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
     * Always returns true, whatever the presenter's state.
     */
    public boolean onBackPressed() {
        return true;
    }

}
