/*
 * Shows AlbumItem entries as a list or grid in a RecyclerView, each row with an icon, a title and
 * an optional detail line, and reports row taps by adapter position through FolderClickListener.
 * onCreateViewHolder picks the row layout from gridMode, and onBindViewHolder chooses the icon
 * from the item flags: hidden items get a folder icon and a child count, selected items get an
 * icon picked from the path's extension, and items with neither flag get the default icon. Icons
 * come from Glide or drawable resources, with failures caught while an icon is chosen.
 */
package com.examples.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import app.gallery.model.AlbumItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectFolderAdpater extends RecyclerView.Adapter {

    public List<AlbumItem> items;
    public Context context;
    /**
     * Chooses the grid or list layout when a holder is created, and on bind decides whether an
     * empty detail line keeps its space; holders created before a change keep the layout they were
     * inflated with.
     */
    public boolean gridMode = false;
    public List<Integer> selectedPositions = new ArrayList<>();

    /**
     * May be null; ViewHolder.onClick reads this field on each tap, so a replaced listener applies
     * to existing rows too.
     */
    public FolderClickListener listener;

    public SelectFolderAdpater(Context context,  List<AlbumItem> items,  FolderClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (gridMode) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_file_grid, viewGroup, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_file, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        AlbumItem item = items.get(position);
        // The checkbox is set to GONE on every bind, so rows of this adapter never show it.
        holder.mCheckBox.setVisibility(View.GONE);

        // extension keeps its dot, e.g. "/a/Song.MP3" gives ".MP3", lowercased at
        // the switch. With no dot, lastIndexOf gives -1, substring throws, and the whole path
        // stays in extension and reaches the default icon. A dot in a folder name, as in "/a.b/c",
        // gives ".b/c", which also reaches the default.
        String extension = item.path;
        try {
            extension = extension.substring(item.path.lastIndexOf("."));
        } catch (Exception ignored) {
        }

        // A hidden item gets the folder drawable through Glide, and further down its detail line
        // shows a child count.
        if (item.hidden) {
            try {
                Glide.with(context)
                        .load(R.drawable.ic_folder)
                        .into(holder.mIVIcon);
            } catch (Exception ignored) {
            }
        }
        // For selected items the lowercased extension picks the icon: zip, rar, text, document,
        // slide, PDF and vcf files get fixed drawables, while audio, image, video and APK files
        // try a real preview first; every other extension ends at none_thumb.
        if (item.selected) {
            try {
                switch (extension.toLowerCase()) {
                    case ".zip":
                        holder.mIVIcon.setImageResource(R.drawable.ic_zip_thumb);
                        break;
                    case ".wav":
                    case ".mp3":
                    case ".3gp":
                        try {
                            // If the file has no cover, getEmbeddedPicture returns null,
                            // art.length throws, and the catch shows the music drawable; an .mp3
                            // without artwork thus ends at ic_music_thumb.
                            MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
                            metaRetriver.setDataSource(item.path);
                            byte[] art = metaRetriver.getEmbeddedPicture();
                            metaRetriver.release();
                            Bitmap songImage = BitmapFactory.decodeByteArray(art, 0, art.length);
                            Glide.with(context).load(songImage).placeholder(R.drawable.ic_music_thumb).into(holder.mIVIcon);
                        } catch (Exception e) {
                            Glide.with(context)
                                    .load(R.drawable.ic_music_thumb)
                                    .into(holder.mIVIcon);
                        }
                        break;
                    case ".txt":
                        holder.mIVIcon.setImageResource(R.drawable.ic_tct_thumb);
                        break;
                    case ".rar":
                        holder.mIVIcon.setImageResource(R.drawable.ic_archive_thumb);
                        break;
                    case ".doc":
                    case ".docx":
                        holder.mIVIcon.setImageResource(R.drawable.ic_doc_thumb);
                        break;
                    case ".jpeg":
                    case ".jpg":
                    case ".png":
                    case ".gif":
                    case ".img":
                    case ".tiff":
                    case ".bmp":
                        try {
                            // Glide decodes the image from the path itself and shows the image
                            // drawable until it loads.
                            Glide.with(context)
                                    .load(item.path)
                                    .placeholder(R.drawable.ic_image_thumb)
                                    .into(holder.mIVIcon);
                        } catch (Exception ignored) {
                        }
                        break;
                    case ".mov":
                    case ".mp4":
                    case ".avi":
                    case ".mkv":
                    case ".flv":
                    case ".wmv":
                    case ".divx":
                        try {
                            // Glide takes a still frame from the local video file, with the video
                            // drawable shown while it loads.
                            Glide.with(context)
                                    .load(item.path)
                                    .placeholder(R.drawable.ic_video_thumb)
                                    .into(holder.mIVIcon);
                        } catch (Exception ignored) {
                        }
                        break;
                    case ".ppt":
                    case ".pptx":
                        holder.mIVIcon.setImageResource(R.drawable.ic_ppt_thumb);
                        break;
                    case ".pdf":
                        holder.mIVIcon.setImageResource(R.drawable.ic_pdf_thumb);
                        break;
                    case ".vcf":
                        holder.mIVIcon.setImageResource(R.drawable.ic_vcf_thumb);
                        break;
                    case ".apk":
                        try {
                            PackageManager pm = holder.itemView.getContext().getPackageManager();
                            // If the archive cannot be parsed, info is null, the next line throws
                            // into the outer catch, and ic_apk_thumb is shown.
                            PackageInfo info = pm.getPackageArchiveInfo(item.path, PackageManager.GET_META_DATA);
                            ApplicationInfo appInfo = info.applicationInfo;
                            appInfo.loadIcon(pm);

                            try {
                                // Shows the icon of the installed app with the archive's package
                                // name; if no such app is installed, NameNotFoundException leads
                                // to the generic APK drawable.
                                holder.mIVIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(info.packageName));
                            } catch (PackageManager.NameNotFoundException notFound) {
                                Glide.with(context)
                                        .load(R.drawable.ic_apk_thumb)
                                        .into(holder.mIVIcon);
                                notFound.printStackTrace();
                            }
                        } catch (Exception e) {
                            holder.mIVIcon.setImageResource(R.drawable.ic_apk_thumb);
                        }
                        break;
                    case ".xml":
                    case ".css":
                    case ".xls":
                    case ".xlsx":
                    case ".svg":
                    case ".psd":
                    case ".html":
                    default:
                        holder.mIVIcon.setImageResource(R.drawable.none_thumb);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!item.hidden) {
            // Neither folder nor file: the default icon, not the one a reused holder last showed.
            holder.mIVIcon.setImageResource(R.drawable.none_thumb);
        }

        holder.mTxtFileName.setText(item.title);

        try {
            File ex;
            // Counts the direct children of the path: a folder with 3 entries shows "3 Items", an
            // empty one "0 Item". If listFiles returns null because the path is not a readable
            // directory, .length throws, the catch prints it, and the line stays visible with its
            // previous text.
            if (item.hidden) {
                holder.mTxtDetail.setVisibility(View.VISIBLE);
                ex = new File(item.path);
                int fileCount = ex.listFiles().length;
                String complete = fileCount <= 0 ? "0 Item" : fileCount + " Items";
                holder.mTxtDetail.setText(complete);
            } else if (this.gridMode) {
                holder.mTxtDetail.setVisibility(View.INVISIBLE);
            } else {
                holder.mTxtDetail.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // items must be non-null; the constructor stores the caller's list by reference, so
        // changes to it need a notify call before the RecyclerView shows them.
        return this.items.size();
    }

    public interface FolderClickListener {

        void onClick(int position);
    }

    /**
     * An inner class, so each click reads the adapter's listener field as it is at that moment.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;
        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;
        @BindView(R.id.mTxtDetail)
        public TextView mTxtDetail;
        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the four @BindView fields from the row before any bind uses them; the whole
            // row is the click target.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is passed unchecked, so it can be RecyclerView.NO_POSITION (-1) if
                // the holder is no longer tied to an item.
                listener.onClick(getAdapterPosition());
            }
        }
    }


}
