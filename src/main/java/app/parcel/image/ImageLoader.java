package app.parcel.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stores the dial photo (dial true) and the background photo (dial false) as files in the app's
 * private storage.
 */
public final class ImageLoader {

    public static File getImageFile(Context context, boolean dial) {
        return new File(context.getFilesDir(), dial ? "dial.png" : "back.png");
    }

    /**
     * A null or empty path gives the stored file's bitmap, or null when there is none; otherwise
     * the path is the URI of a picked image.
     */
    public static Bitmap load(Context context, String path, boolean dial) {
        if (TextUtils.isEmpty(path)) {
            File file = getImageFile(context, dial);
            return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap, or deletes the file for a null bitmap, then changes "image_update" so
     * that the clock screens and the wallpaper reload it.
     */
    public static void save(Context context, Bitmap bitmap, boolean dial) {
        File file = getImageFile(context, dial);
        if (bitmap == null) {
            file.delete();
        } else {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                file.delete();
            }
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("image_update", prefs.getInt("image_update", 0) + 1).apply();
    }
}
