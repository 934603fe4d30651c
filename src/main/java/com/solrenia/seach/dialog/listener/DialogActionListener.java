/*
 * Callback pair for a two-button dialog, with one method for cancel and one for confirm.
 */
package com.solrenia.seach.dialog.listener;

public interface DialogActionListener {

    void onCancel();
    void onConfirm();

}
