/*
 * Keeps one OpenDialog in a static field. Any instance's set replaces it, and the static get
 * returns the latest one to the dialogs.
 */
package com.belvovia.ukraine;

import androidx.fragment.app.DialogFragment;

public class InterfaceHolder {
    private static OpenDialog openDialog;
    public void set(OpenDialog dialog) {
        openDialog = dialog;
    }
    public static OpenDialog get() {
        return openDialog;
    }

    public interface OpenDialog {
        void showDialog(DialogFragment dialog);
    }



}
