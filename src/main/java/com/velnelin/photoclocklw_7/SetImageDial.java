/*
 * Lets the user choose an image drawn inside the clock dial, plus its size and alignment,
 * previewed in a ViewImage. Unlike the other screens it extends plain Activity and keeps its
 * working state in viewImage.settings. onSaveInstanceState writes those settings into the bundle
 * and onCreate restores them. The size bar works with an offset, as in the align screen. Picking,
 * permission handling and reset follow the background screen, except that a new pick also resets
 * size and alignment. OK writes size and alignment to preferences, saves the bitmap when a path is
 * set, updates the widgets and finishes.
 */
package com.velnelin.photoclocklw_7;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import app.parcel.account.ClockAnnouncer;
import app.parcel.image.ImageLoader;
import helper.AppHelper;

public class SetImageDial extends Activity {

    public SeekBar sizeSeekBar;
    /**
     * Added to the bar position to get imageSize, and chosen so the bar's far right means 100. For
     * example, a maximum of 90 gives an offset of 10, mapping positions 0..90 to sizes 10..100.
     */
    public int sizeOffset;
    public ViewImage viewImage;

    /**
     * Restores the defaults: no path, size 100, both alignments 0, and no bitmap.
     */
    public final void resetImage() {
        viewImage.settings.imagePath = "";
        viewImage.settings.imageSize = 100;
        viewImage.settings.imageAlignX = 0;
        viewImage.settings.imageAlignY = 0;
        // 100 - sizeOffset equals the bar maximum, so the bar moves to its far right. If that
        // changes the position, the listener writes 100 again, which matches the value set above.
        sizeSeekBar.setProgress(100 - sizeOffset);

        Bitmap bitmap = viewImage.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
            viewImage.bitmap = null;
        }

        viewImage.invalidate(); // force image change
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As a plain Activity, super.onCreate runs first and the layout is set afterwards.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_image_dial);

        viewImage = (ViewImage) findViewById(R.id.image);

        // The restore runs before the bitmap load and the seek bar setup, because both read these
        // settings.
        viewImage.settings.restoreState(savedInstanceState);

        viewImage.bitmap = ImageLoader.load(this, viewImage.settings.imagePath, true);

        sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        sizeOffset = 100 - sizeSeekBar.getMax();
        // The listener is attached after this call, so setting the initial position does not run
        // onProgressChanged.
        sizeSeekBar.setProgress(viewImage.settings.imageSize - sizeOffset);

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same mapping in reverse: bar position plus offset gives the stored size, and
                // invalidate redraws the preview.
                viewImage.settings.imageSize = progress + sizeOffset;
                viewImage.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the unsaved settings so onCreate can restore them when the activity is recreated.
        viewImage.settings.saveState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();

                if (uri != null) {
                    // The reset runs first, so a newly picked image starts at size 100 with
                    // alignment 0, and the old bitmap is already freed.
                    resetImage();

                    viewImage.settings.imagePath = uri.toString();

                    if (viewImage.bitmap != null) {
                        viewImage.bitmap.recycle();
                        viewImage.bitmap = null;
                    }

                    // Loads with true, as onCreate does for this screen, then redraws the preview
                    // with the new image.
                    viewImage.bitmap = ImageLoader.load(this, viewImage.settings.imagePath, true);
                    viewImage.invalidate();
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
                resetImage();
                break;
        }
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                SharedPreferences.Editor editor = PreferenceManager
                        .getDefaultSharedPreferences(this.getApplicationContext())
                        .edit();

                // Only size and alignment go to the preferences; the image path itself is not
                // among the values written here.
                editor.putInt("image_size", viewImage.settings.imageSize);
                editor.putInt("image_align_x", viewImage.settings.imageAlignX);
                editor.putInt("image_align_y", viewImage.settings.imageAlignY);
                editor.apply();

                // Without an image path, the bitmap save is skipped. Both branches update the
                // widgets before finishing.
                if (viewImage.settings.imagePath != null) {
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.saving));
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // The interstitial is shown while the save runs on the worker thread.
                    ClockAnnouncer.showInterstitial(this);

                    // The bitmap is saved on a worker thread behind a non-cancellable dialog.
                    // The widgets are updated only after the save.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.save(SetImageDial.this, viewImage.bitmap, true);
                            progressDialog.dismiss();
                            AppHelper.updateWidgets(SetImageDial.this, 0);
                            finish();
                        }
                    });
                    thread.start();
                } else {
                    AppHelper.updateWidgets(this, 0);
                    finish();
                }
                break;
            case R.id.select:
                String permission;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = android.Manifest.permission.READ_MEDIA_IMAGES;
                }
                else {
                    permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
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
                    return;
                }

                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);

                // This picker also asks for a persistable grant, which the background picker does
                // not.
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/*"); //only images

                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike the background screen, this one checks the request code and calls super after its
        // own handling. Only a grant for request 1 re-clicks select.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findViewById(R.id.select).performClick();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
