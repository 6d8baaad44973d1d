/*
 * Feeds a RecyclerView with gallery items, showing at most four rows until showAllItems is set,
 * and picks each row's icon from the extension of its path. Selection lives in two parallel lists,
 * row positions and their File objects, changed through setSelected and clearSelection; both
 * rebind rows and report the new count to the SelectionListener. Row holders forward click and
 * long-click positions to that listener and record the last one in clickedPosition. The listener
 * should be assigned before rows are created, because each holder keeps the one it received at
 * creation.
 */
package com.examples.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentFilesAdpater extends RecyclerView.Adapter<RecentFilesAdpater.ViewHolder> implements ImageSelectionCallbacks {
    public ArrayList<GalleryItem> items = new ArrayList<>();
    public Context context;
    public SelectionListener listener;
    /**
     * Kept in step with selectedPositions: a file is added or removed whenever its position is, so
     * index 0 is the earliest file still selected.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public int clickedPosition = 0;//variable to track past clicked position
    public Boolean checkBoxVisible = Boolean.FALSE;
    /**
     * Holds boxed positions, so membership is tested by Integer equality, not by list index.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    public boolean showAllItems = false;


    public RecentFilesAdpater(Context context, ArrayList<GalleryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public boolean isSelected(int position) {
        return true;
    }

    @Override
    public void setSelected(int position, boolean value) {
        // Built from the row's path so removal can match the stored File by path equality.
        File selectedFile = new File(items.get(position).path);
        if (!value) {
            // Integer.valueOf forces List.remove(Object); a plain int would remove by index, so
            // deselecting position 5 in a three-entry list would throw instead of removing the
            // value 5.
            selectedPositions.remove(Integer.valueOf(position));
            selectedFiles.remove(selectedFile);
        } else if (!selectedPositions.contains(position)) {
            selectedPositions.add(position);
            selectedFiles.add(selectedFile);
        }

        // Rebinds only this row so its checkbox shows the new state.
        notifyItemChanged(position);

        if (listener != null) {
            listener.onSelectionChanged(selectedPositions.size());
        }
    }

    public void clearSelection() {
        // An empty selection does nothing, and the full rebind and the listener call with 0 run
        // only when files were stored as well.
        if (!selectedPositions.isEmpty()) {
            selectedPositions.clear();
            if (!selectedFiles.isEmpty()) {
                selectedFiles.clear();
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onSelectionChanged(0);
                }
            }
        }
    }

    /**
     * Needs at least one selection: on an empty list get(0) throws IndexOutOfBoundsException.
     */
    public File getSelectedFile() {
        return selectedFiles.get(0).getAbsoluteFile();
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        GalleryItem item = items.get(position);

        // The selection check at the end of this method sets the box's visibility again for every
        // row.
        if (checkBoxVisible) {
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mCheckBox.setVisibility(View.GONE);
        }
        // DIFFERENT FILE ICON START
        String extenstion = item.path;
        // Takes everything from the last dot on, e.g. "/sdcard/Music/Song.MP3" gives ".MP3",
        // lowercased below to ".mp3". With no dot, lastIndexOf returns -1, substring throws and
        // the full path stays, which lands in the default icon; a dot only in a folder name, as in
        // "/sdcard/a.b/notes", gives ".b/notes", also the default.
        try {
            extenstion = extenstion.substring(extenstion.lastIndexOf("."));

        } catch (Exception e) {
            // no extension: keep the full path
        }

        // FOLDER-------------------------------------------------------
        if (item.hidden) {
            try {
                Glide.with(context).load(R.drawable.ic_folder).into(viewHolder.mIVIcon);
            } catch (Exception e) {
            }
        }
        // File-type icons are set only for items whose checked flag is true.
        if (item.checked) {
            try {
                RequestBuilder<Drawable> request;

                switch (extenstion.toLowerCase()) {
                    // AUDIO-------------------------------------------------------
                    case ".mp3": // mp3 file
                    case ".wav": // wav file
                    case ".3gp": // 3gp file
                        try {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();

                            mmr.setDataSource(item.path);

                            // Null when the file has no embedded art; data.length then throws and
                            // the catch shows the music icon instead.
                            byte[] data = mmr.getEmbeddedPicture();
                            mmr.release();
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                            request = Glide.with(context).load(bitmap).placeholder(R.drawable.ic_music_thumb);
                            request.into(viewHolder.mIVIcon);
                        } catch (Exception e) {
                            Glide.with(context).load(R.drawable.ic_music_thumb).into(viewHolder.mIVIcon);
                        }
                        break;

                    // TEXT PAGE
                    case ".txt":
                        viewHolder.mIVIcon.setImageResource(R.drawable.ic_tct_thumb);
                        break;

                    // PDF-------------------------------------------------------
                    case ".pdf":
                        viewHolder.mIVIcon.setImageResource(R.drawable.ic_pdf_thumb);
                        break;

                    // DOCUMENT-------------------------------------------------------
                    case ".docx": // docx file
                    case ".doc": // doc file
                        viewHolder.mIVIcon.setImageResource(R.drawable.ic_doc_thumb);
                        break;

                    // Document Excel
                    case ".xlsx": // xlsx file
                    case ".xls": // xls file
                        viewHolder.mIVIcon.setImageResource(R.drawable.none_thumb);
                        break;

                    // Document PowerPoint
                    case ".pptx": // pptx file
                    case ".ppt": // ppt file
                        viewHolder.mIVIcon.setImageResource(R.drawable.ic_ppt_thumb);
                        break;

                    // WEB page (HTML and XML files)
                    case ".html": // html file
                    case ".xml": // xml file
                        viewHolder.mIVIcon.setImageResource(R.drawable.none_thumb);
                        break;

                    // WEB page (CSS files)
                    case ".css":
                        viewHolder.mIVIcon.setImageResource(R.drawable.none_thumb);
                        break;

                    // ADOBE PHOTOSHOP FILE
                    case ".psd": // psd file
                        viewHolder.mIVIcon.setImageResource(R.drawable.none_thumb);
                        break;

                    // SVG FILE
                    case ".svg": // svg file
                        viewHolder.mIVIcon.setImageResource(R.drawable.none_thumb);
                        break;

                    // ARCHIVE file
                    case ".rar":
                        viewHolder.mIVIcon.setImageResource(R.drawable.ic_archive_thumb);
                        break;

                    case ".zip":
                        viewHolder.mIVIcon.setImageResource(R.drawable.ic_zip_thumb);
                        break;

                    // VIDEO FILE-------------------------------------------------------
                    case ".mp4":
                    case ".mkv":
                    case ".avi":
                    case ".flv":
                    case ".wmv":
                    case ".mov":
                    case ".divx":
                        try {
                            // Glide is given the file path and decodes a frame as the thumbnail,
                            // showing the video placeholder while it loads.
                            request = Glide.with(context).load(item.path).placeholder(R.drawable.ic_video_thumb);
                            request.into(viewHolder.mIVIcon);
                        } catch (Exception e) {

                        }
                        break;

                    // IMAGES-------------------------------------------------------
                    case ".png": // png file
                    case ".gif": // gif file
                    case ".img": // img file
                    case ".tiff": // tiff file
                    case ".bmp": // bmp file
                    case ".jpg": // jpg file
                    case ".jpeg":
                        try {
                            request = Glide.with(context).load(item.path).placeholder(R.drawable.ic_image_thumb);
                            request.into(viewHolder.mIVIcon);
                        } catch (Exception e) {

                        }
                        break;

                    // APK
                    case ".apk":
                        try {
                            PackageManager pm = viewHolder.itemView.getContext().getPackageManager();
                            // Reads package data from the archive file itself; a null result for
                            // an unreadable archive throws on the next line and the outer catch
                            // shows the APK icon.
                            PackageInfo pckgInfo = pm.getPackageArchiveInfo(item.path, PackageManager.GET_META_DATA);
                            ApplicationInfo app = pckgInfo.applicationInfo;
                            app.loadIcon(pm);
                            try {
                                // Looks up the icon of an installed app with the archive's package
                                // name; when no such package is installed, NameNotFoundException
                                // leads to the default APK icon.
                                viewHolder.mIVIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(pckgInfo.packageName));
                            } catch (PackageManager.NameNotFoundException e) {

                                // icon not found; use the default apk thumbnail
                                Glide.with(context).load(R.drawable.ic_apk_thumb).into(viewHolder.mIVIcon);

                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            viewHolder.mIVIcon.setImageResource(R.drawable.ic_apk_thumb);
                        }
                        break;
                    case ".vcf":
                        viewHolder.mIVIcon.setImageResource(R.drawable.ic_vcf_thumb);
                        break;

                    // --UNKNOWN FILE TYPE ICON
                    default:
                        viewHolder.mIVIcon.setImageResource(R.drawable.none_thumb);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // FILE NAME------------------
        viewHolder.mTxtFileName.setText(item.name);

        // CHECKED CAN BE USED FOR CHECK THAT
        // USER SELECTED THE FILE LINE OR THE MULTIPLE FILE LINES THEN
        if (selectedPositions.contains(position)) {
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
            viewHolder.mCheckBox.setChecked(true);
        } else {
            viewHolder.mCheckBox.setVisibility(View.GONE);
            viewHolder.mCheckBox.setChecked(false);
        }


    }

    @Override
    public int getItemCount() {
        // Unless showAllItems is set the count is capped at four, e.g. 10 items show 4 rows and 3
        // items show 3.
        return showAllItems ? items.size() : (items.size() > 4 ? 4 : items.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_images, parent, false);
        // Passes the adapter's current listener; one assigned later doesn't reach holders already
        // created.
        return new ViewHolder(view, listener);
    }

    /**
     * Inner, not static, so click handlers can write the adapter's clickedPosition.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final SelectionListener listener;
        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;
        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;
        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;

        public ViewHolder(View itemView, SelectionListener listener) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout catches up, and that value is stored and forwarded as is.
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                listener.onClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                listener.onLongClick(getAdapterPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }

    }

    /**
     * Receives the selection count after each change and the adapter position of each tap or long
     * press.
     */
    public interface SelectionListener {
        void onSelectionChanged(int selectedItemCount);

        void onClick(int position);

        void onLongClick(int position);
    }

}
