/*
 * Feeds a RecyclerView of files and folders from a list of GalleryItem rows, choosing each row's
 * icon, label, detail text and checkbox state at bind time. Selection is kept in two parallel
 * lists, one of positions and one of File objects. setSelected changes them, and so do clicks on a
 * ViewHolder while anything is selected; clearSelection empties them, and each change redraws rows
 * and reports the count to the listener. The listener is always cast to the owning FilesFragment:
 * a long press starts its drag selection, and a plain click outside selection either loads a
 * folder into the fragment or launches an app for the file by its extension. gridMode must be set
 * before holders are created, because it picks the row layout at inflation.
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
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;
import com.examples.filemanager.ShowOneImageActivity;
import com.examples.fragment.FilesFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;
import app.storage.FileUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilesAdpater extends RecyclerView.Adapter implements ImageSelectionCallbacks {

    /**
     * Adapter positions of selected rows, stored as boxed Integers in the order they were added.
     * setSelected never adds the same position twice.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    /**
     * When true, bind first shows each row's checkbox; the selectedPositions check at the end of
     * bind then sets the final visibility.
     */
    public boolean selectionMode = false;
    /**
     * Read by onCreateViewHolder to pick the grid or list layout, and by bind to hide the detail
     * text as INVISIBLE (keeping its space) rather than GONE.
     */
    public boolean gridMode = false;
    /**
     * Files matching selectedPositions, each built from a row's name path. File.equals compares
     * paths, so removing a new File with the same path finds the stored entry.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * Updated from getAdapterPosition() on every click and long press.
     */
    public int lastClickedPosition = 0;

    public Context context;
    /**
     * May be null; every use checks it first, so a null listener also makes clicks and long
     * presses do nothing beyond recording the position.
     */
    public SelectionListener listener;
    /**
     * The caller's list itself is held, not a copy, so the caller's later edits appear after a
     * notify call. Bind and selection clicks index into it by adapter position.
     */
    public ArrayList<GalleryItem> items;

    @Override
    public boolean isSelected(int position) {
        return true;
    }

    /**
     * selected true adds the row once; a row already present is left as is. selected false removes
     * it from both lists and does nothing if it is absent.
     */
    @Override
    public void setSelected(int position, boolean selected) {
        // A position outside items throws IndexOutOfBoundsException here, before either list is
        // changed.
        GalleryItem galleryImage = this.items.get(position);
        File file = new File(galleryImage.name);
        if (!selected) {
            // Boxed so List.remove(Object) drops the value. With [3, 7], removing position 3
            // leaves [7] instead of removing the element at index 3.
            this.selectedPositions.remove(Integer.valueOf(position));
            this.selectedFiles.remove(file);
        } else if (!this.selectedPositions.contains(Integer.valueOf(position))) {
            this.selectedPositions.add(Integer.valueOf(position));
            this.selectedFiles.add(file);
        }
        // Redraws only this row, so bind shows or clears its checkbox from the updated
        // selectedPositions.
        notifyItemChanged(position);
        SelectionListener selectionListener = this.listener;
        // The count sent is the number of selected positions, for example 2 after selecting rows 1
        // and 4.
        if (selectionListener != null) {
            ((FilesFragment) selectionListener).updateSelection(this.selectedPositions.size());
        }
    }

    /**
     * Empties selectedPositions whenever it has entries. The full redraw and the listener's count
     * of 0 run only if selectedFiles also had entries, and with no positions selected nothing
     * happens at all.
     */
    public void clearSelection() {
        if (!this.selectedPositions.isEmpty()) {
            this.selectedPositions.clear();
            if (!this.selectedFiles.isEmpty()) {
                this.selectedFiles.clear();
                notifyDataSetChanged();
                SelectionListener selectionListener = this.listener;
                if (selectionListener != null) {
                    ((FilesFragment) selectionListener).updateSelection(0);
                }
            }
        }
    }

    /**
     * Returns the first file added to the selection as an absolute File. It needs at least one
     * selected file, since get(0) on an empty list throws.
     */
    public File getSelectedFile() {
        return this.selectedFiles.get(0).getAbsoluteFile();
    }

    /**
     * context is used for inflating rows and for Glide; the listener may be null.
     */
    public FilesAdpater(Context context, ArrayList<GalleryItem> arrayList, SelectionListener selectionListener) {
        this.context = context;
        this.listener = selectionListener;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Fills one row from items.get(position). Every failure inside is caught and printed, so
        // an exception stops the remaining steps for this row instead of crashing the list.
        ViewHolder holder = (ViewHolder) viewHolder;
        try {
            if (this.items.size() > 0) {
                GalleryItem fileItem = this.items.get(position);
                if (this.selectionMode) {
                    holder.mCheckBox.setVisibility(View.VISIBLE);
                } else {
                    holder.mCheckBox.setVisibility(View.GONE);
                }
                // Extension including the dot: "/sdcard/song.MP3" gives ".MP3", lowercased below
                // to ".mp3". With no dot, substring(-1) throws, extension keeps the full name, and
                // the default icon is used.
                String extension = fileItem.name;
                try {
                    // A dot in a folder name also counts: "/sdcard/a.b/file" gives ".b/file",
                    // which matches no case and gets the default icon.
                    extension = extension.substring(extension.lastIndexOf("."));
                } catch (Exception ignored) {
                }
                // Rows with the hidden flag get the folder icon and, further down, a child count.
                // A row that also has checked set gets this icon replaced by the extension icon
                // below.
                if (fileItem.hidden) {
                    try {
                        Glide.with(context).load(R.drawable.ic_folder).into(holder.mIVIcon);
                    } catch (Exception ignored) {
                    }
                }
                // Only rows with checked set get an extension-based icon.
                if (fileItem.checked) {
                    // Pick the icon by file extension
                    try {
                        switch (extension.toLowerCase()) {
                            case ".3gp":
                            case ".mp3":
                            case ".wav":
                                try {
                                    // Cover art comes from the file's embedded picture. When there
                                    // is none, getEmbeddedPicture returns null, reading .length
                                    // throws, and the catch shows the plain music icon.
                                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                    mediaMetadataRetriever.setDataSource(fileItem.name);
                                    byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                                    Glide.with(context).load(decodeByteArray).placeholder(R.drawable.ic_music_thumb).into(holder.mIVIcon);
                                    break;
                                } catch (Exception ignored) {
                                    Glide.with(context).load(R.drawable.ic_music_thumb).into(holder.mIVIcon);
                                    break;
                                }
                            case ".avi":
                            case ".divx":
                            case ".flv":
                            case ".wmv":
                            case ".mkv":
                            case ".mp4":
                            case ".mov":
                                try {
                                    // Glide loads the path directly, with the video icon as
                                    // placeholder while loading; failures are ignored.
                                    Glide.with(context).load(fileItem.name).placeholder(R.drawable.ic_video_thumb).into(holder.mIVIcon);
                                } catch (Exception ignored) {
                                }
                                break;
                            case ".apk":
                                try {
                                    // getPackageArchiveInfo parses the archive on disk. A null
                                    // result throws on .applicationInfo, and the outer catch sets
                                    // the APK icon.
                                    PackageManager packageManager = holder.itemView.getContext().getPackageManager();
                                    PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(fileItem.name, PackageManager.GET_META_DATA);
                                    packageArchiveInfo.applicationInfo.loadIcon(packageManager);
                                    try {
                                        // The icon is looked up by package name among installed
                                        // apps, so it only appears when that package is installed.
                                        // Otherwise NameNotFoundException shows the APK icon.
                                        holder.mIVIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageArchiveInfo.packageName));
                                        break;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        Glide.with(context).load(R.drawable.ic_apk_thumb).into(holder.mIVIcon);
                                        e.printStackTrace();
                                        break;
                                    }
                                } catch (Exception ignored) {
                                    holder.mIVIcon.setImageResource(R.drawable.ic_apk_thumb);
                                    break;
                                }
                            case ".bmp":
                            case ".gif":
                            case ".img":
                            case ".jpeg":
                            case ".jpg":
                            case ".png":
                            case ".tiff":
                                try {
                                    // Images are loaded by Glide from the path, with the image
                                    // icon as placeholder.
                                    Glide.with(context).load(fileItem.name).placeholder(R.drawable.ic_image_thumb).into(holder.mIVIcon);
                                } catch (Exception ignored) {
                                }
                                break;
                            case ".doc":
                            case ".docx":
                                // Document, archive, text, PDF and contact types map to fixed
                                // drawables without reading the file. Extensions not listed, such
                                // as .xls or .html, fall to none_thumb.
                                holder.mIVIcon.setImageResource(R.drawable.ic_doc_thumb);
                                break;
                            case ".ppt":
                            case ".pptx":
                                holder.mIVIcon.setImageResource(R.drawable.ic_ppt_thumb);
                                break;
                            case ".rar":
                                holder.mIVIcon.setImageResource(R.drawable.ic_archive_thumb);
                                break;
                            case ".txt":
                                holder.mIVIcon.setImageResource(R.drawable.ic_tct_thumb);
                                break;
                            case ".pdf":
                                holder.mIVIcon.setImageResource(R.drawable.ic_pdf_thumb);
                                break;
                            case ".vcf":
                                holder.mIVIcon.setImageResource(R.drawable.ic_vcf_thumb);
                                break;
                            case ".zip":
                                holder.mIVIcon.setImageResource(R.drawable.ic_zip_thumb);
                                break;
                            default:
                                holder.mIVIcon.setImageResource(R.drawable.none_thumb);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The label shows mediaKey, not the path kept in name.
                holder.mTxtFileName.setText(fileItem.mediaKey);
                try {
                    if (fileItem.hidden) {
                        holder.mTxtDetail.setVisibility(View.VISIBLE);
                        // Detail for hidden rows is the number of entries listFiles reports: 3
                        // entries give "3 Items" and an empty folder gives "0 Item".
                        int length = new File(fileItem.name).listFiles().length;
                        if (length <= 0) {
                            holder.mTxtDetail.setText("0 Item");
                        } else {
                            holder.mTxtDetail.setText(length + " Items");
                        }
                    } else if (this.gridMode) {
                        holder.mTxtDetail.setVisibility(View.INVISIBLE);
                    } else {
                        holder.mTxtDetail.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The final checkbox state depends only on selectedPositions and overrides the
                // selectionMode visibility set above. A recycled holder therefore has its tick
                // reset on every bind that reaches this point.
                if (this.selectedPositions.contains(Integer.valueOf(position))) {
                    holder.mCheckBox.setVisibility(View.VISIBLE);
                    holder.mCheckBox.setChecked(true);
                    return;
                }
                holder.mCheckBox.setVisibility(View.GONE);
                holder.mCheckBox.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is chosen from gridMode once, when each holder is inflated. Holders already
        // created keep their layout when gridMode changes later.
        return this.gridMode ? new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_recycler_file_grid, viewGroup, false)) : new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_recycler_file, viewGroup, false));
    }

    /**
     * Holds one row's four views and serves as its own click and long-click listener. The handlers
     * reach the adapter's fields through the enclosing instance and reach the fragment through
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {

        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;

        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;

        @BindView(R.id.mTxtDetail)
        public TextView mTxtDetail;

        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // FilesAdpater$ViewHolder_ViewBinding, so the fields are set before the listeners
            // below can fire.
            ButterKnife.bind(ViewHolder.this, view);
            view.setOnClickListener(ViewHolder.this);
            view.setOnLongClickListener(ViewHolder.this);
        }

        @Override
        public boolean onLongClick(View view) {
            lastClickedPosition = getAdapterPosition();
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                FilesFragment fragment = (FilesFragment) listener;
                // Puts the fragment into selection mode and starts drag selection anchored at this
                // row. Returning true consumes the press, so onClick does not also run.
                fragment.selectionMode = true;
                fragment.mRecyclerViewFiles.setDragSelectActive(true, adapterPosition);
            }
            return true;
        }

        @Override
        public void onClick(View view) {
            lastClickedPosition = getAdapterPosition();
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                FilesFragment fragment = (FilesFragment) listener;
                // A selection counts as in progress when the fragment's adapter has any selected
                // position. That count, not selectionMode, decides between toggling and opening.
                if (fragment.fileAdapter.selectedPositions.size() > 0) {
                    // While selecting, a click toggles the item's selection
                    FilesAdpater adapter = fragment.fileAdapter;
                    File file = new File(adapter.items.get(adapterPosition).name);
                    // The two lists are toggled independently by their own contains checks. For
                    // example, with positions [2, 5], clicking row 5 leaves [2] and the listener
                    // receives 1.
                    if (adapter.selectedPositions.contains(adapterPosition)) {
                        adapter.selectedPositions.remove(Integer.valueOf(adapterPosition));
                    } else {
                        adapter.selectedPositions.add(Integer.valueOf(adapterPosition));
                    }
                    if (adapter.selectedFiles.contains(file)) {
                        adapter.selectedFiles.remove(file);
                    } else {
                        adapter.selectedFiles.add(file);
                    }
                    adapter.notifyItemChanged(adapterPosition);
                    SelectionListener adapterListener = adapter.listener;
                    if (adapterListener != null) {
                        ((FilesFragment) adapterListener).updateSelection(adapter.selectedPositions.size());
                    }
                    return;
                }
                // Outside selection, rows are read from fragment.fileItems rather than from items.
                String path = fragment.fileItems.get(adapterPosition).name;
                File file = new File(path);
                // Rows without checked are treated as folders. Checked rows open only if they are
                // readable, and a click on an unreadable file does nothing.
                if (!fragment.fileItems.get(adapterPosition).checked) {
                    // A folder: open it
                    fragment.currentPath = fragment.fileItems.get(adapterPosition).name;
                    fragment.loadFiles(fragment.currentPath, false);
                } else if (file.canRead()) {
                    try {
                        String filePath = fragment.fileItems.get(adapterPosition).name;
                        // A name without a dot makes substring(-1) throw; the outer catch prints
                        // it and nothing opens.
                        String extension = filePath.substring(filePath.lastIndexOf("."));
                        // The switch matches the lowercased extension, while the MIME lookups
                        // below pass the original-case text after the dot, for example "PDF" for
                        // "report.PDF".
                        switch (extension.toLowerCase()) {
                            // .3gp is not in this case; it opens through the video branch below,
                            // although bind gives it the music icon.
                            case ".mp3":
                            case ".wav":
                                try {
                                    // FileUtils builds the URI and the MIME type for the file, and
                                    // the read and write grants let the receiving player open that
                                    // URI.
                                    Uri uri = FileUtils.getUriForFile(fragment.getActivity(), file);
                                    String mimeType = FileUtils.getMimeType(file.getAbsolutePath());
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(uri, mimeType);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    fragment.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(fragment.getActivity(), "Music can`t play..!", Toast.LENGTH_SHORT).show();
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
                                    // The image path is passed through the static
                                    // FileUtils.pendingPath, not as an intent extra. The
                                    // request code is 22.
                                    FileUtils.pendingPath = file.getAbsolutePath();
                                    fragment.startActivityForResult(new Intent(fragment.getContext(), ShowOneImageActivity.class), 22);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(fragment.getActivity(), "Image can`t open..!", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case ".apk":
                                try {
                                    Intent intent;
                                    Uri uri;
                                    Toast toast;
                                    // From Android O the app must be allowed to install unknown
                                    // apps. Without that, the settings page for this package opens
                                    // with request code 1 and the row index in extra "index", and
                                    // nothing is installed on this click.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        if (!fragment.getContext().getPackageManager().canRequestPackageInstalls()) {
                                            // Ask for permission to install unknown apps first
                                            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                            settingsIntent.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
                                            settingsIntent.putExtra("index", adapterPosition);
                                            fragment.startActivityForResult(settingsIntent, 1);
                                            return;
                                        }
                                        intent = new Intent(Intent.ACTION_VIEW);
                                        uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".provider", file);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        toast = Toast.makeText(fragment.getContext(), "" + file.getAbsolutePath(), Toast.LENGTH_SHORT);
                                    } else {
                                        intent = new Intent(Intent.ACTION_VIEW);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".provider", file);
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        } else {
                                            // Before N a plain file URI is used, and no grant flag
                                            // is added.
                                            uri = Uri.fromFile(new File(file.getAbsolutePath()));
                                        }
                                        toast = Toast.makeText(fragment.getContext(), "" + file.getAbsolutePath(), Toast.LENGTH_SHORT);
                                    }
                                    // The toast shows the absolute path just before the package
                                    // installer is started with the fixed APK MIME type.
                                    toast.show();
                                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                    fragment.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(fragment.getContext(), "Apk can`t open..!", Toast.LENGTH_SHORT).show();
                                }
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
                            case ".rar": {
                                String documentPath = fragment.fileItems.get(adapterPosition).name;
                                // .psd files get a toast and no intent is built for them.
                                if (documentPath.substring(documentPath.lastIndexOf(".")).equals(".psd")) {
                                    Toast.makeText(fragment.getContext(), "Does not support this file", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                                // On N and later a FileProvider URI with a read grant is sent;
                                // before N a file URI is sent. Either path returns on success, and
                                // any failure falls through to the "File can`t open" toast below.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        // The MIME type comes from the extension without its dot,
                                        // so ".pdf" is looked up as "pdf".
                                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                        Uri uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".provider", new File(fragment.fileItems.get(adapterPosition).name));
                                        Intent intent = new Intent();
                                        intent.setDataAndType(uri, mimeTypeFromExtension);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        fragment.startActivity(intent);
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(new File(fragment.fileItems.get(adapterPosition).name)), mimeTypeFromExtension);
                                        fragment.startActivity(intent);
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                Toast.makeText(fragment.getActivity(), "File can`t open..!", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case ".mp4":
                            case ".mkv":
                            case ".avi":
                            case ".flv":
                            case ".wmv":
                            case ".mov":
                            case ".3gp":
                            case ".divx":
                            case ".vcf":
                                try {
                                    // Same N split as the documents case, but here the N branch
                                    // starts the activity from the fragment's context, any failure
                                    // shows the video toast, and .vcf also opens through this
                                    // branch.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                        Uri uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".provider", new File(fragment.fileItems.get(adapterPosition).name));
                                        Intent intent = new Intent();
                                        intent.setDataAndType(uri, mimeTypeFromExtension);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        fragment.getContext().startActivity(intent);
                                        return;
                                    }
                                    String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(new File(fragment.fileItems.get(adapterPosition).name)), mimeTypeFromExtension);
                                    fragment.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(fragment.getActivity(), "Video can`t play..!", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                // Extensions not listed in any case, such as ".webp", only get a
                                // toast.
                                Toast.makeText(fragment.getContext(), "File can`t open..!", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Declares no methods. Every call site casts the listener to FilesFragment to reach
     * updateSelection and the fragment's fields, so any other implementation fails with
     * ClassCastException.
     */
    public interface SelectionListener {

    }
}
