/*
 * Creates a ProgressDialog for the given Context and returns it as an AlertDialog, so it relies on
 * ProgressDialog being an AlertDialog subtype.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class DialogUtils {
    public static AlertDialog createProgressDialog(Context context){
        long startTime = System.currentTimeMillis();
        ProgressDialog dialog = new ProgressDialog(context);
        // The back key cannot cancel the dialog, so callers must dismiss it themselves.
        dialog.setCancelable(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return dialog;
    }
}
