/*
 * Stand-in for the bottom picker library (not served): only the listener type the app uses.
 */
package gun0912.tedbottompicker;

import android.net.Uri;

public class TedBottomSheetDialogFragment {

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }
}
