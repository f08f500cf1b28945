package com.galdanex.core.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galdanex.core.AppRun;
import com.galdanex.core.view.activity.HomeActivity;
import com.galdanex.core.view.activity.ModalActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs HomeActivity and the modals it opens as a device does: opening a modal pauses and stops
 * HomeActivity, and a finished modal's result waits until HomeActivity restarts. Every activity a
 * test started is torn down after it.
 */
public abstract class HomeWithModals {

    protected final List<ActivityController<?>> started = new ArrayList<>();
    private final List<Object[]> results = new ArrayList<>();
    protected ActivityController<HomeActivity> home;
    private boolean homeStopped;

    @After
    public void tearDown() {
        AppRun.idle(); // lets ButterKnife's click debouncing re-arm for the next test
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    /** Opens the modal HomeActivity asked for, checking its request code unless it is -1. */
    protected ActivityController<ModalActivity> openModal(int requestCode) {
        AppRun.idle();
        ShadowActivity.IntentForResult next = shadowOf(home.get()).getNextStartedActivityForResult();
        assertNotNull("no screen was opened", next);
        if (requestCode >= 0) assertEquals(requestCode, next.requestCode);
        if (!homeStopped) home.pause();
        ActivityController<ModalActivity> modal = Robolectric.buildActivity(ModalActivity.class, next.intent).setup();
        started.add(modal);
        if (!homeStopped) home.stop();
        homeStopped = true;
        AppRun.idle();
        return modal;
    }

    /** A finished modal goes away; its result waits for HomeActivity to come back. */
    protected void closeModal(ActivityController<ModalActivity> modal) {
        assertTrue(modal.get().isFinishing());
        modal.pause();
        results.add(new Object[]{modal.get().getIntent().getIntExtra("requestCode", -1),
                shadowOf(modal.get()).getResultCode(), shadowOf(modal.get()).getResultIntent()});
        modal.stop().destroy();
        started.remove(modal);
    }

    /** HomeActivity comes back to the front: restart, waiting results in order, resume. */
    protected void resumeHome() {
        home.restart();
        for (Object[] r : results) {
            shadowOf(home.get()).callOnActivityResult((Integer) r[0], (Integer) r[1], (Intent) r[2]);
        }
        results.clear();
        home.resume();
        homeStopped = false;
        AppRun.idle();
    }
}
