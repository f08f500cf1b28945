package com.galdanex.core.view;

/**
 * The calendar's event dialog.
 */
public interface IDayDialogView extends IBaseView {
    void deleteSuccess();
}
