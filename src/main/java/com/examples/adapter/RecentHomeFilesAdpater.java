/*
 * Feeds a RecyclerView with one row per GalleryItem, each showing an icon, a name and a checkbox,
 * and shows at most four rows unless showAll is set. onBindViewHolder chooses the icon from the
 * lower-cased extension of the item's path: Glide or embedded cover art for media, PackageManager
 * for APK icons, and fixed drawables for documents and archives. setSelected keeps
 * selectedPositions and selectedFiles in step and rebinds the row so its checkbox reflects the
 * change. A tap on a row opens the file by extension, passing images and APKs to
 * HomeFragment.instance and other known types to an ACTION_VIEW intent. Opening happens only when
 * the holder's listener is non-null, and that listener is cast to RecentAdepter to supply the
 * Context.
 */
package com.examples.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;
import app.storage.FileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;
import com.examples.fragment.HomeFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentHomeFilesAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageSelectionCallbacks {

    /**
     * Used for Glide loads, for the package manager when reading APK icons, and for the app's
     * installed-app lookup.
     */
    public Context context;
    /**
     * Backing list for all rows; the constructor replaces this initial empty list with the
     * caller's list.
     */
    public ArrayList<GalleryItem> items = new ArrayList<>();
    /**
     * Files for the positions in selectedPositions, added and removed together in setSelected.
     * File equality compares paths, so a new File built from the same path finds the stored entry.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * Adapter position of the last row tapped or long-pressed; onClick passes it on to installApk.
     */
    public int clickedPosition = 0;

    public Boolean selectionMode = false;
    /**
     * Positions are stored as boxed Integers, so removal must go by value; see setSelected.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    /**
     * While false, getItemCount caps the list at four rows.
     */
    public boolean showAll = false;

    /**
     * Handed to each ViewHolder at creation, so setting it later does not reach holders that
     * already exist.
     */
    public SelectionListener listener = null;

    public RecentHomeFilesAdpater(Context context, ArrayList<GalleryItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * With 10 items and showAll false the count is 4; with 3 items it is 3; with showAll true it
     * is always items.size().
     */
    @Override
    public int getItemCount() {
        if (showAll || items.size() <= 4)
            return items.size();
        else
            return 4;
    }

    /**
     * Selecting a position that is already present changes neither list, so duplicates never
     * appear. Either way the row is rebound so onBindViewHolder redraws its checkbox.
     */
    @Override
    public void setSelected(int position, boolean selected) {
        // items.get throws for a position outside the list before either collection is touched.
        File selectedFile = new File(items.get(position).path);

        if (!selected) {
            // Integer.valueOf makes this remove(Object) rather than remove(int). For the list [1,
            // 0], removing position 0 leaves [1], while remove(0) would drop the element at index
            // 0.
            selectedPositions.remove(Integer.valueOf(position));
            selectedFiles.remove(selectedFile);
        } else {
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
                selectedFiles.add(selectedFile);
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Returns true for every position; onBindViewHolder reads selectedPositions directly and does
     * not call this.
     */
    @Override
    public boolean isSelected(int position) {
        return true;
    }

    /**
     * Every row inflates items_images whatever the viewType, and each holder captures the listener
     * value current at creation.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_images, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        GalleryItem item = items.get(position);

        if (selectionMode)
            holder.mCheckBox.setVisibility(View.VISIBLE);
        else
            holder.mCheckBox.setVisibility(View.GONE);

        // extension starts as the whole path. If the path has no dot, lastIndexOf gives -1 and
        // substring throws; the catch leaves the full path, which matches no case. For example,
        // "/sdcard/a/photo.JPG" yields ".JPG", which the switch lower-cases to ".jpg".
        String extension = item.path;

        try {
            extension = extension.substring(extension.lastIndexOf("."));
        } catch (Exception ignored) {
        }
        // Tested separately from checked, so an item that is both hidden and checked also gets the
        // type icon load below.
        if (item.hidden) {
            try {
                Glide.with(context).load(R.drawable.ic_folder).into(holder.mIVIcon);
            } catch (Exception e) {
            }
        }

        // Type icons are set only for checked items. A row bound from an unchecked, non-hidden
        // item keeps whatever image its recycled holder last showed.
        if (item.checked) {
            try {
                switch (extension.toLowerCase()) {
                    case ".mp3":
                    case ".wav":
                    case ".3gp":
                        try {
                            // getEmbeddedPicture returns null when the file has no cover art, so
                            // artBytes.length throws. The catch then loads the plain music
                            // placeholder instead.
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(item.path);

                            byte[] artBytes = mmr.getEmbeddedPicture();
                            Bitmap bitmap = BitmapFactory.decodeByteArray(artBytes, 0, artBytes.length);
                            Glide.with(context).load(bitmap).placeholder(R.drawable.ic_music_thumb).into(holder.mIVIcon);
                        } catch (Exception e) {
                            Glide.with(context).load(R.drawable.ic_music_thumb).into(holder.mIVIcon);
                        }
                        break;
                    case ".mp4":
                    case ".mkv":
                    case ".avi":
                    case ".flv":
                    case ".wmv":
                    case ".mov":
                    case ".divx":
                        try {
                            // Glide loads a frame of the video from the path and shows the video
                            // placeholder until it arrives.
                            Glide.with(context).load(item.path).placeholder(R.drawable.ic_video_thumb).into(holder.mIVIcon);
                        } catch (Exception ignored) {
                        }
                        break;
                    case ".jpeg":
                    case ".png":
                    case ".gif":
                    case ".img":
                    case ".tiff":
                    case ".bmp":
                    case ".jpg":
                        try {
                            Glide.with(context).load(item.path).placeholder(R.drawable.ic_image_thumb).into(holder.mIVIcon);
                        } catch (Exception ignored) {
                        }
                        break;
                    case ".txt":
                        holder.mIVIcon.setImageResource(R.drawable.ic_tct_thumb);
                        break;
                    case ".pdf":
                        holder.mIVIcon.setImageResource(R.drawable.ic_pdf_thumb);
                        break;
                    case ".docx":
                    case ".doc":
                        holder.mIVIcon.setImageResource(R.drawable.ic_doc_thumb);
                        break;
                    case ".ppt":
                    case ".pptx":
                        holder.mIVIcon.setImageResource(R.drawable.ic_ppt_thumb);
                        break;
                    case ".zip":
                        holder.mIVIcon.setImageResource(R.drawable.ic_zip_thumb);
                        break;
                    case ".rar":
                        holder.mIVIcon.setImageResource(R.drawable.ic_archive_thumb);
                        break;
                    case ".apk":
                        try {
                            // Reads the archive's package name, then asks for the icon of an
                            // installed app with that name. If no such app is installed,
                            // NameNotFoundException falls back to the generic APK drawable. If the
                            // archive cannot be parsed, info is null and the outer catch sets the
                            // same drawable.
                            PackageManager pm = holder.itemView.getContext().getPackageManager();
                            PackageInfo info = pm.getPackageArchiveInfo(item.path, PackageManager.GET_META_DATA);
                            info.applicationInfo.loadIcon(pm);
                            try {
                                holder.mIVIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(info.packageName));
                            } catch (PackageManager.NameNotFoundException e) {
                                Glide.with(context).load(R.drawable.ic_apk_thumb).into(holder.mIVIcon);
                                e.printStackTrace();
                            }
                        } catch (Exception ignored) {
                            holder.mIVIcon.setImageResource(R.drawable.ic_apk_thumb);
                        }
                        break;
                    case ".vcf":
                        holder.mIVIcon.setImageResource(R.drawable.ic_vcf_thumb);
                        break;
                    // Covers unlisted extensions and paths without a dot, whose whole path was
                    // left in extension.
                    default:
                        holder.mIVIcon.setImageResource(R.drawable.none_thumb);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        holder.mTxtFileName.setText(item.name);

        // Runs last, so it decides the checkbox state: it is visible and checked only for selected
        // positions and hidden otherwise, whatever selectionMode set above.
        if (selectedPositions.contains(position)) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mCheckBox.setChecked(false);
        }
    }

    /**
     * Non-static inner class, so each holder reads items and writes clickedPosition on its own
     * adapter.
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
            // Fills mIVIcon, mTxtFileName and mCheckBox through the generated ViewBinding class;
            // the three fields are null until this call.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            // The whole row handles taps and long presses, not just the icon or the name.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while the row is pending removal
            // or layout, and items.get throws in that case before anything opens.
            File clickedFile = new File(items.get(getAdapterPosition()).path);
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                // Open the clicked file with a viewer chosen by its extension.
                RecentAdepter adepter = (RecentAdepter) listener;
                String absolutePath = clickedFile.getAbsolutePath();
                File file = new File(absolutePath);
                try {
                    // The extension comes from the last dot, with no fallback here. A name without
                    // a dot makes substring(-1) throw, the outer catch only logs it, and no toast
                    // appears.
                    String extension = absolutePath.substring(absolutePath.lastIndexOf("."));
                    switch (extension.toLowerCase()) {
                        case ".mp3":
                        case ".wav":
                            try {
                                // Audio goes through FileUtils for both the URI and the MIME type
                                // and grants read and write access on the URI. Any failure shows
                                // the music toast.
                                Uri uri = FileUtils.getUriForFile(adepter.context, file);
                                String mimeType = FileUtils.getMimeType(clickedFile.getAbsolutePath());
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(uri, mimeType);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                adepter.context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(adepter.context, "Music can`t play..!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case ".jpeg":
                        case ".png":
                        case ".gif":
                        case ".img":
                        case ".tiff":
                        case ".bmp":
                        case ".jpg":
                            // Images and APKs go to the HomeFragment singleton. If instance is
                            // null, the resulting NullPointerException is caught and logged by the
                            // outer handler.
                            HomeFragment.instance.openImage(file.getAbsolutePath());
                            break;
                        case ".apk":
                            HomeFragment.instance.installApk(file.getAbsolutePath(), clickedPosition);
                            break;
                        case ".txt":
                        case ".pdf":
                        case ".docx":
                        case ".doc":
                        case ".xls":
                        case ".xlsx":
                        case ".ppt":
                        case ".pptx":
                        case ".html":
                        case ".xml":
                        case ".css":
                        case ".psd":
                        case ".svg":
                        case ".zip":
                        case ".rar":
                            // .psd is listed in this group only so it gets the unsupported
                            // message; the break leaves the switch without building an intent.
                            if (extension.equals(".psd")) {
                                Toast.makeText(adepter.context, "Does not support this file", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            try {
                                Intent intent;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // substring(1) drops the leading dot, so ".pdf" becomes "pdf"
                                    // for the MIME lookup.
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    Uri uri = FileProvider.getUriForFile(adepter.context, adepter.context.getPackageName() + ".provider", clickedFile);
                                    intent = new Intent();
                                    intent.setDataAndType(uri, mimeType);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(clickedFile), mimeType);
                                }
                                // If no installed app handles the type, startActivity throws. Here
                                // that is only logged, so the user sees no message.
                                adepter.context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case ".mp4":
                        case ".mkv":
                        case ".avi":
                        case ".flv":
                        case ".wmv":
                        case ".mov":
                        case ".3gp":
                        case ".divx":
                        // .vcf shares the video branch, so a failure to open a contact file also
                        // shows the video message.
                        case ".vcf":
                            try {
                                Intent intent;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    Uri uri = FileProvider.getUriForFile(adepter.context, adepter.context.getPackageName() + ".provider", clickedFile);
                                    intent = new Intent();
                                    intent.setDataAndType(uri, mimeType);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(clickedFile), mimeType);
                                }
                                adepter.context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(adepter.context, "Video can`t play..!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            Toast.makeText(adepter.context, "File can`t open..!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Only records the position. Returning true consumes the long press, so no click
            // follows it.
            clickedPosition = getAdapterPosition();

            return true;
        }
    }

    /**
     * Declares no methods; onClick uses the listener only after casting it to RecentAdepter.
     */
    public interface SelectionListener {
    }
}
