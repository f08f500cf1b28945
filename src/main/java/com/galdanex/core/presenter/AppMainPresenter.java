/*
 * Presenter for the main screen that Dagger builds from the five app services. They go straight to
 * BasePresenter so the shared user, date, banner and advertiser helpers can reach them.
 */
package com.galdanex.core.presenter;

import android.support.annotation.NonNull;

import com.galdanex.core.data.TIADao;
import com.galdanex.core.data.TIAFileService;
import com.galdanex.core.data.TIAOptions;
import com.galdanex.core.data.TIAService;
import com.galdanex.core.data.TIASpiceManager;
import com.galdanex.core.view.IAppMainView;

import javax.inject.Inject;

/**
 * Presenter for the main screen. It only forwards the lifecycle; the
 * screen reads the service config through getTiaService().
 */
public class AppMainPresenter extends BasePresenter {
    private static final String TAG = AppMainPresenter.class.getSimpleName();
    private IAppMainView view = null;

    /**
     * AppMainPresenter_Factory.get() calls this constructor positionally, so its parameter order
     * must stay in step with the factory.
     */
    @Inject
    public AppMainPresenter(TIASpiceManager spiceManager,
                         TIAService service,
                         TIAFileService fileService,
                         TIAOptions options,
                         TIADao dao) {
        super(spiceManager, service, fileService, options, dao);
    }

    public void setView(@NonNull IAppMainView view) {
        this.view = view;
    }

    /**
     * Each override only runs the empty BasePresenter version and so does nothing.
     */
    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
