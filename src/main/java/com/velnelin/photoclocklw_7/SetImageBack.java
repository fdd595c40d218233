/*
 * Lets the user pick a background image for the clock. The select button first makes sure the read
 * permission is granted, asking for it if needed, and then opens the system document picker with
 * request code 1. The picked URI becomes settings.imagePath and is loaded into backgroundBitmap,
 * which updateBackground shows in iv_back over the background color. Reset clears both the path
 * and the bitmap. OK saves the bitmap on a worker thread behind a progress dialog and then
 * finishes.
 */
package com.velnelin.photoclocklw_7;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import app.clock.face.ClockActivity;
import app.parcel.account.ClockAnnouncer;
import app.parcel.image.ImageLoader;

public class SetImageBack extends ClockActivity {

    /**
     * The preview bitmap. It is null when no image is set, and it is recycled and nulled before
     * being replaced or cleared.
     */
    public Bitmap backgroundBitmap = null;

    public final void updateBackground() {
        ImageView imageBack = (ImageView) findViewById(R.id.iv_back);
        imageBack.setImageBitmap(backgroundBitmap);
        imageBack.setBackgroundColor(clockView.settings.backColor); // background color for image with transparent areas
        imageBack.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Request code 1 is the picker started by the select button.
            if (requestCode == 1) {
                Uri uri = data.getData();

                if (uri != null) {
                    clockView.settings.imagePath = uri.toString();

                    // The old bitmap is recycled before the new load so its pixels are freed
                    // first. The field is nulled so no code can draw a recycled bitmap.
                    if (backgroundBitmap != null) {
                        backgroundBitmap.recycle();
                        backgroundBitmap = null;
                    }
                    // The loader is called with false here, where the dial screen passes true.
                    backgroundBitmap = ImageLoader.load(this, clockView.settings.imagePath, false);
                    updateBackground();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.select_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.reset:
                // With the path empty and the bitmap null, updateBackground clears the image and
                // only the background color remains.
                clockView.settings.imagePath = "";
                if (backgroundBitmap != null) {
                    backgroundBitmap.recycle();
                    backgroundBitmap = null;
                }
                updateBackground();
                break;
        }
        // Returns true for every item, including ones this switch does not handle.
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // Only a null path skips the save; the empty path set by reset still passes this
                // check.
                if (clockView.settings.imagePath != null) {
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.saving));
                    // The dialog cannot be cancelled, so the screen stays blocked until the worker
                    // dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    ClockAnnouncer.showInterstitial(this);

                    // The save runs off the main thread. The dialog is dismissed and the activity
                    // finished only after save returns.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.save(SetImageBack.this, backgroundBitmap, false);
                            progressDialog.dismiss();
                            finish();
                        }
                    });
                    thread.start();
                }
                break;
            case R.id.select:
                String permission;
                // Android 13 (API 33) and later use the media-images permission; earlier versions
                // use read external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = android.Manifest.permission.READ_MEDIA_IMAGES;
                }
                else {
                    permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
                }
                // Runtime permission checks apply only from API 23. Below that, the code falls
                // straight through to the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    // When the system says a rationale should be shown, the user sees an
                    // explanation first and the request is made only from its positive button.
                    if (shouldShowRequestPermissionRationale(permission)) {
                        final String requested = permission;
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.rationale)
                                .setPositiveButton(R.string.open_system_dialog, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestPermissions(new String[]{requested}, 1);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    } else {
                        requestPermissions(new String[]{permission}, 1);
                    }
                    // Returns without opening the picker; onRequestPermissionsResult re-clicks
                    // select once the permission is granted.
                    return;
                }

                Intent intent = new Intent();

                // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream,
                // and the type limits it to images.
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/*"); //only images
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_image_back);
        super.onCreate(savedInstanceState);

        // Loads the stored image path so the preview starts with the current background.
        backgroundBitmap = ImageLoader.load(this, clockView.settings.imagePath, false);
        updateBackground();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and requestCode is not. On a grant, clicking select
        // again re-enters onClick, which now passes the permission check and opens the picker. A
        // denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            findViewById(R.id.select).performClick();
        }
    }
}
