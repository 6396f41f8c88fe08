/*
 * Dialog subclass that only hands the context to Dialog and adds no behavior.
 */
package ec.com.espol.academicoespol.adapter;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialogo de espera transparente
 */
public class TransparentProgressDialog extends Dialog {

    public TransparentProgressDialog(Context context) {
        super(context);
    }
}
