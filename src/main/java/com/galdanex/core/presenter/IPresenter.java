/*
 * Lifecycle contract a presenter's host calls to start, stop and destroy it.
 */
package com.galdanex.core.presenter;

public interface IPresenter {

    void start();

    void stop();

    void destroy();
}
