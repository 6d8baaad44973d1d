/*
 * Thin wrappers over Android calls that the screens share; no helper keeps any state between
 * calls.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.examples.dialog.InfoDialog;

/**
 * Small builders the screens share.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * With false, back or a tap outside does not dismiss the dialog; ArchiveActivity's info dialog
     * is created this way.
     */
    public static InfoDialog createInfoDialog(boolean cancelable) {
        InfoDialog dialog = new InfoDialog();
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** The caller adds "path"; InfoDialog's "id" picks which rows it shows. */
    public static Bundle createBundle(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The inflater is taken from the parent's context, while root and attachToRoot decide
     * attachment; with false the view comes back unattached.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
