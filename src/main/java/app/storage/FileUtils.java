/*
 * Static helpers and shared mutable state for the file manager's screens. The public lists hold
 * the current gallery items, selections and search results, which any caller may read or change.
 * One blocking progress dialog is kept in alertDialog: showProgress creates or reuses it, and
 * dismissDialogs closes it. The other helpers format byte counts, build shareable file URIs,
 * manage the soft keyboard, derive extensions and MIME types, and ask the media scanner to index
 * files.
 */
package app.storage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.examples.filemanager.R;

import app.gallery.model.GalleryItem;
import app.gallery.model.ItemList;

import java.io.File;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public static List<GalleryItem> allImages = new ArrayList<>();
    public static List<GalleryItem> allVideos = new ArrayList<>();
    public static List<GalleryItem> allMusics = new ArrayList<>();
    public static List<String> selectedFolders = new ArrayList<>();

    /**
     * Each constant is 1024 times the one before it, so exabyte is 2^60.
     */
    public static final BigInteger kilobyte = BigInteger.valueOf(1024);
    public static BigInteger megabyte = kilobyte.multiply(kilobyte);
    public final static BigInteger gigabyte = kilobyte.multiply(megabyte);
    public final static BigInteger terabyte = kilobyte.multiply(gigabyte);
    public final static BigInteger petabyte = kilobyte.multiply(terabyte);
    public final static BigInteger exabyte = kilobyte.multiply(petabyte);

    /**
     * Picks the largest unit whose truncated quotient is nonzero, so fractions are dropped. For
     * example, 1,572,864 bytes gives 0 at gigabyte and 1 at megabyte, so the result is "1 Mb".
     * Negative input never has a positive quotient, so it falls through to "bytes". A null
     * argument fails with NullPointerException when it is unboxed.
     */
    public static String formatByteCount(Long bytes){
        String result="";
        BigInteger b = BigInteger.valueOf(bytes);

            if (b.divide(exabyte).compareTo(BigInteger.ZERO) > 0) {
                result = String.valueOf(b.divide(exabyte)) +" Eb";
        } else if (b.divide(petabyte).compareTo(BigInteger.ZERO) > 0) {
                result = String.valueOf(b.divide(petabyte)) +" Pb";
        } else if (b.divide(terabyte).compareTo(BigInteger.ZERO) > 0) {
                result = String.valueOf(b.divide(terabyte)) +" Tb";
        } else if (b.divide(gigabyte).compareTo(BigInteger.ZERO) > 0) {
                result = String.valueOf(b.divide(gigabyte)) +" Gb";
        } else if (b.divide(megabyte).compareTo(BigInteger.ZERO) > 0) {
                result = String.valueOf(b.divide(megabyte)) +" Mb";
        } else if (b.divide(kilobyte).compareTo(BigInteger.ZERO) > 0) {
                result = String.valueOf(b.divide(kilobyte)) +" Kb";
        }else {
            result = String.valueOf(b) +" bytes";
        }
        return result;
    }
    public static boolean selectionMode = false;
    public static ArrayList<ItemList> searchResults = new ArrayList<>();
    public static List<String> selectedPaths = new ArrayList<>();

    public static String pendingPath = null;
    public static ArrayList<GalleryItem> selectedItems = new ArrayList();
    public static ArrayList<File> selectedFiles = new ArrayList();
    public static File currentFile = null;
    public static AlertDialog alertDialog;
    public static ProgressDialog progressDialog;
    /**
     * Each dialog is dismissed and nulled only while it is showing; one that was created but is
     * hidden keeps its reference. Any exception is logged and swallowed.
     */
    public static void dismissDialogs() {
        try{
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if(alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showProgress(Context context, String message) {
        try{
            // If the spinner is already up, the call returns without updating the message.
            if (alertDialog != null && alertDialog.isShowing()) return;
            // The context must be an Activity. Otherwise the cast throws, and the catch below only
            // logs it. An empty message keeps the layout's own text, while a null message throws
            // and is likewise only logged.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);            LayoutInflater inflater = ((Activity) context).getLayoutInflater();            View dialogView = inflater.inflate(R.layout.progressbar, null);            TextView tx = dialogView.findViewById(R.id.TXText);            if(!message.equals(""))                tx.setText("" + message);            alertDialogBuilder.setView(dialogView);

            // An existing dialog is reused, so the freshly built view and message take effect only
            // when alertDialog was null.
            if (alertDialog == null) {
                alertDialog = alertDialogBuilder.create();
            }
            // Makes the window transparent and full screen, dims what lies behind it by half, and
            // makes it non-cancelable, so neither back nor an outside touch closes it.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));            alertDialog.setCancelable(false);            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();            params.width = WindowManager.LayoutParams.FILL_PARENT;            params.height = WindowManager.LayoutParams.FILL_PARENT;            params.gravity = Gravity.CENTER;            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;            params.dimAmount = 0.5f;            alertDialog.getWindow().setAttributes(params);            if (!alertDialog.isShowing()) {                alertDialog.show();            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses strict greater-than checks, so exactly 1024 bytes gives a KB value of 1.0 and prints
     * "1024.00 Bytes", while 1536 bytes gives "1.50 KB". DecimalFormat follows the default locale,
     * so the decimal separator may be a comma.
     */
    public static String formatFileSize(long size) {
        double sizeInBytes = size;
        double sizeInKilobytes = sizeInBytes / 1024;
        double sizeInMegabytes = sizeInKilobytes / 1024;
        double sizeInGigabytes = sizeInMegabytes / 1024;
        double sizeInTerabytes = sizeInGigabytes / 1024;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        String formattedSize;
        if (sizeInTerabytes > 1) {
            formattedSize = decimalFormat.format(sizeInTerabytes) + " TB";
        } else if (sizeInGigabytes > 1) {
            formattedSize = decimalFormat.format(sizeInGigabytes) + " GB";
        } else if (sizeInMegabytes > 1) {
            formattedSize = decimalFormat.format(sizeInMegabytes) + " MB";
        } else if (sizeInKilobytes > 1) {
            formattedSize = decimalFormat.format(sizeInKilobytes) + " KB";
        } else {
            formattedSize = decimalFormat.format(sizeInBytes) + " Bytes";
        }

        return formattedSize;
    }
    /**
     * On API 24 and above, this returns a content URI whose authority is the package name plus
     * ".provider", which must match a declared FileProvider. Older versions return a plain file
     * URI.
     */
    public static Uri getUriForFile(Context context, File file){
        String packageName = context.getPackageName();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, packageName + ".provider", file);
        }else{
            return Uri.fromFile(new File(file.getAbsolutePath()));
        }
    }
    public static String moveAction = "Move";
    public static String copyAction = "Copy";
    /**
     * The default is the same label as moveAction.
     */
    public static String defaultAction = "Move";

    /**
     * A null view is a no-op, and the keyboard is hidden only when the input method manager
     * reports it active.
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isActive() with no argument reports whether any view is active in the input method, not
     * strictly whether the keyboard is visible.
     */
    public static boolean isKeyboardActive(View view) {
        if (view == null) {
            return false;
        }
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.isActive();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The query string is cut off first, and then everything after the last dot is kept up to any
     * '%' or '/'. For example, "a/photo.JPG?x=1" gives "jpg". A dot that appears only in a
     * directory, as in "/a.b/c", yields "b". A null url throws.
     */
    public static String getFileExtension(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }

    public static String getMimeType(String filePath) {
        // Extensions the map does not know give a null MIME type.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(filePath));
        Log.i("TAG", "fileExt: "+mimeType);
        return mimeType;
    }
    public static void logError(String TAG, String error){
        // Adds "===" markers to the tag and message so these entries stand out in logcat.
        Log.e(TAG+"===","=== "+error);
    }
    public static String askDeleteKey = "IsAskDelete";

    public static ArrayList<GalleryItem> allItems = new ArrayList<>();

    /** The index of the last row whose path is the given one, or -1. */
    public static int indexOfPath(List<GalleryItem> rows, String path) {
        // The loop keeps scanning after a match, so the last match wins. A null path throws, while
        // rows whose path is null simply don't match.
        int position = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (path.equals(rows.get(i).path)) {
                position = i;
            }
        }
        return position;
    }

    public static void scanMediaFiles(Context context, String[] paths) {
        // With null MIME types, the scanner infers each type from the file extension, and with a
        // null callback, completion is not reported.
        MediaScannerConnection.scanFile(context, paths, null,null);
    }
}
