/*
 * Shows details of the file at the "path" argument, with the "id" argument choosing which extra
 * rows appear. onCreateDialog sets up the window, binds the views, fills name, path, modified time
 * and size, then branches on id: -1 hides the resolution row, 0 shows image dimensions, 1 shows
 * album, artist and duration, 2 shows duration with another date format, and 3 to 5 show the
 * extension. formatDuration turns the metadata duration into text for ids 1 and 2. The OK handler
 * in the binding class closes the dialog through the dialog field, which onDismiss clears.
 */
package com.examples.dialog;

import app.storage.FileUtils;
import androidx.fragment.app.DialogFragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InfoDialog extends DialogFragment {
    @BindView(R.id.mTxtName)
    public TextView mTxtName;
    @BindView(R.id.mTxtSize)
    public TextView mTxtSize;
    @BindView(R.id.mTxtResolution)
    public TextView mTxtResolution;
    @BindView(R.id.mTxtResolutionTag)
    public TextView mTxtResolutionTag;
    @BindView(R.id.mTxtDateTag)
    public TextView mTxtDateTag;
    @BindView(R.id.mTxtDate)
    public TextView mTxtDate;
    @BindView(R.id.mTxtPath)
    public TextView mTxtPath;
    @BindView(R.id.mTXTOk)
    public TextView mTXTOk;
    @BindView(R.id.mTxtDuration)
    public TextView mTxtDuration;
    @BindView(R.id.mLLDuration)
    public LinearLayout mLLDuration;
    @BindView(R.id.mLLResolution)
    public LinearLayout mLLResolution;

    public AlertDialog dialog;
    /**
     * Assigned inside the existence check in onCreateDialog; it stays null when the path argument
     * is missing.
     */
    public File file;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_info, null);
        builder.setView(view);
        // A new AlertDialog is created on every call, so the window setup below always applies to
        // a fresh dialog.
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height wraps the content here, so the dialog is only as tall as its rows.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(params);
        ButterKnife.bind(this, view);
        // The arguments are read here, so they must be set before the dialog is shown.
        String path = getArguments().getString("path");
        int type = getArguments().getInt("id");
        // file is assigned inside this condition. Without a path, or for a file that is gone, the
        // dialog closes before anything is shown.
        if (getArguments() == null || path == null || !(file = new File(path)).exists()) {
            dismiss();
            // onCreateDialog still has to return a dialog while the fragment is being dismissed,
            // so the unfilled one is returned.
            return dialog;
        }
        mTxtName.setText(file.getName());
        mTxtPath.setText(file.getAbsolutePath());
        String modified;
        try {
            // hh is the 12-hour hour with no AM/PM marker, so a morning and an afternoon time at
            // the same clock hour print alike.
            modified = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).format(new Date(file.lastModified()));
        } catch (Exception e) {
            e.printStackTrace();
            modified = "null";
        }
        mTxtDate.setText(modified);
        mTxtSize.setText(FileUtils.formatByteCount(file.length()));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the header: no bitmap is returned, but
        // outWidth and outHeight are filled, and they stay -1 when the file can't be decoded as an
        // image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        if (type == -1) {
            mLLResolution.setVisibility(View.GONE);
        } else if (type == 0) {
            // Printed height first, so an image 1920 wide and 1080 high shows "1080*1920".
            mTxtResolution.setText(imageHeight + "*" + imageWidth);
        } else if (type == 1) {
            // For audio the resolution and date rows are relabelled and reused to hold album and
            // artist.
            mTxtResolutionTag.setText("Album Name");
            mTxtDateTag.setText("Artist Name");
            File source = new File(path);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(source.getAbsolutePath());
            String album = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            mTxtResolution.setText(album);
            // The artist comes from the album-artist key, and extractMetadata returns null when
            // the tag is absent.
            String artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
            mTxtDate.setText(artist);
            // formatDuration opens its own retriever on the same file rather than reusing this
            // one.
            mTxtDuration.setText(formatDuration(source));
            mLLDuration.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mTxtResolutionTag.setText("Duration");
            File source = new File(path);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(source.getAbsolutePath());
            } catch (RuntimeException e) {
                // A file the retriever can't read still shows its date; formatDuration gives "".
            }
            mTxtResolution.setText(formatDuration(source));
            Date lastModDate = new Date(source.lastModified());
            // No locale is given, so month names and the AM/PM marker follow the device default
            // locale.
            SimpleDateFormat s = new SimpleDateFormat("d MMM yyyy,hh:mm a");
            String formattedDate = s.format(lastModDate);
            mTxtDate.setText(formattedDate);
        } else if (type == 3 || type == 4 || type == 5) {

            mTxtResolutionTag.setText("File Type");
            File source = new File(path);
            int dot=source.getName().lastIndexOf(".");
            // With no dot, lastIndexOf is -1 and substring(0) keeps the whole name: "a.pdf" shows
            // "pdf File", "README" shows "README File".
            String filetype=source.getName().substring(dot+1)+" File";
            mTxtResolution.setText(filetype);
            Date lastModDate = new Date(source.lastModified());
            SimpleDateFormat s = new SimpleDateFormat("d MMM yyyy,hh:mm a");
            String formattedDate = s.format(lastModDate);
            mTxtDate.setText(formattedDate);

        }
        return dialog;

    }

    /**
     * Reads the duration in milliseconds from the file's metadata; "" when the file can't be read
     * or that value is missing or not numeric.
     */
    public static String formatDuration(File source) {
        String s = "";
        String hh = "";
        String mm = "";
        String ss = "";

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        long milli;
        try {
            mediaMetadataRetriever.setDataSource(source.getAbsolutePath());
            String millis = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            milli = Long.parseLong(millis);
        } catch (RuntimeException e) {
            // A file the retriever can't read, or one with no duration, shows an empty duration.
            return "";
        }

        // Worked example for 3,725,000 ms: hours 3,725,000 / 3,600,000 = 1; the remainder 125,000
        // gives minutes 2 and seconds 5.
        int hours = (int) (milli / (1000 * 60 * 60));
        int minutes = (int) (milli % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milli % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Adding hours, minutes and seconds to string

        if (hours > 0) {
            hh = hours + ":";
        }
        mm = minutes + ":";
        // Only seconds get a leading zero; minutes do not, so the example above becomes "1:2:05".
        ss = (seconds < 10 ? "0" : "") + seconds;

        s = hh + mm + ss;

        // The suffix names the largest non-zero unit: "1:2:05 HH", 45,000 ms gives "0:45 SS", and
        // 0 ms gives "0:00" with no suffix.
        if (hours != 0) {
            s = new StringBuilder(s).append(" HH").toString();
        } else if (minutes != 0) {
            s = new StringBuilder(s).append(" MM").toString();
        } else if (seconds != 0) {
            s = new StringBuilder(s).append(" SS").toString();
        }

        return s;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the field makes the OK handler's null check skip a dismissed dialog.
        this.dialog = null;
    }
}
