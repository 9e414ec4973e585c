/*
 * Stand-in for the bottom picker library (not served). As the app sets it up (no gallery tile, no
 * previews) it offers the camera, which takes a photo into a new file, and hands on its Uri.
 */
package gun0912.tedbottompicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

public class TedBottomPicker implements ActivityResultCallback<Boolean> {

    private final FragmentActivity activity;
    private TedBottomSheetDialogFragment.OnImageSelectedListener listener;
    private Uri uri;
    private ActivityResultLauncher<Uri> camera;

    private TedBottomPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static TedBottomPicker with(FragmentActivity activity) {
        return new TedBottomPicker(activity);
    }

    /**
     * Argument ignored: this stub never shows a gallery tile, while the real picker honours the
     * flag.
     */
    public TedBottomPicker showGalleryTile(boolean show) {
        return this;
    }

    /**
     * Count ignored: this stub shows no previews, unlike the real picker.
     */
    public TedBottomPicker setPreviewMaxCount(int count) {
        return this;
    }

    public void show(TedBottomSheetDialogFragment.OnImageSelectedListener listener) {
        this.listener = listener;
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"Kamera"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        takePhoto();
                    }
                })
                .show();
    }

    private void takePhoto() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        uri = Uri.fromFile(new File(dir, "foto_" + System.currentTimeMillis() + ".jpg"));
        camera = activity.getActivityResultRegistry().register("tedbottompicker",
                new ActivityResultContracts.TakePicture(), this);
        camera.launch(uri);
    }

    @Override
    public void onActivityResult(Boolean taken) {
        camera.unregister();
        if (Boolean.TRUE.equals(taken)) {
            listener.onImageSelected(uri);
        }
    }
}
