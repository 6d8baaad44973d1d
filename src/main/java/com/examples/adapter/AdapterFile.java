/*
 * Shows a list of FileEntry items as rows, each with a name, a size or child-count line, a
 * type-based thumbnail and a selection checkbox. Row clicks are handled in the inner holder. With
 * no selection, a tap opens a file through SearchFragment.current, or starts a
 * FileOps.ScanFilesTask for a folder after pushing the scroll offset and path onto scrollPositions
 * and pathStack. With a selection, a tap toggles the row instead. Long clicks show the fragment's
 * option panel and toggle selection, which is kept as two parallel lists of adapter positions and
 * File objects. loadImages maps the lowercased extension to a code, then maps the code to an image
 * source.
 */
package com.examples.adapter;

import android.content.Context;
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;
import com.examples.fragment.SearchFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.adapter.FileListAdapterListener;
import app.gallery.model.FileEntry;
import app.media.FileOps;
import app.storage.FileUtils;

import com.bumptech.glide.Glide;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter class which displays files and folders
 */
public class AdapterFile extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Absolute paths of folders entered from this adapter, appended in onClick together with one
     * scrollPositions entry, so the two lists grow in step.
     */
    public ArrayList<String> pathStack = new ArrayList<>();
    public ArrayList<FileEntry> items;
    /**
     * Files currently selected; toggled alongside selectedPositions in onClick and onLongClick,
     * and cleared with it in clearSelection.
     */
    public ArrayList<File> selectedFiles = new ArrayList<File>();
    /**
     * Vertical scroll offset of recyclerView, read just before each folder is entered; one entry
     * per pathStack entry.
     */
    public List<Integer> scrollPositions;
    /**
     * Adapter positions of selected rows. A non-empty list switches onClick from opening items to
     * toggling selection, and onBindViewHolder shows the checkbox only for these positions.
     */
    public ArrayList<Integer> selectedPositions;

    /**
     * Position of the last clicked or long-clicked row, read by getCurrentFile; it stays 0 until
     * the first click.
     */
    public int clickedPosition = 0;

    public Context context;

    public RecyclerView recyclerView;


    /**
     * The list is kept by reference, so clearItems empties the caller's own list object.
     */
    public AdapterFile(Context context, ArrayList<FileEntry> items, FragmentManager fragmentManager, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;

        this.scrollPositions = new ArrayList<>();
        this.selectedPositions = new ArrayList<>();
    }

    /**
     * Empties items in place and redraws; when items is null nothing is cleared or notified.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Acts only when selectedPositions is non-empty. The redraw and the hiding of the fragment's
     * options happen only if selectedFiles also held entries; for example, 2 positions and 2 files
     * clears both lists, notifies and hides the options.
     */
    public void clearSelection() {
        if (!selectedPositions.isEmpty()) {
            selectedPositions.clear();
            if (!selectedFiles.isEmpty()) {
                selectedFiles.clear();
                this.notifyDataSetChanged();
                SearchFragment.current.hideOptions();
            }
        }
    }

    /**
     * Precondition: clickedPosition must still index items, otherwise get throws
     * IndexOutOfBoundsException.
     */
    public File getCurrentFile()
    {
        return items.get(clickedPosition).file;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Inflates without attaching to parent because RecyclerView adds the view itself; the
       // holder wires its own click listeners.
       return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_file, parent, false));
    }


    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates FileViewHolder instances.
        FileViewHolder fileViewHolder = (FileViewHolder) holder;

        FileEntry fileEntry = items.get(position);

        fileViewHolder.mTxtFileName.setText(fileEntry.file.getName());
        try {
            if (fileEntry.file.isDirectory()) {
                // A folder shows its child count; for example, 3 children gives "3 file". If
                // listFiles returns null, the length read throws, the catch below prints the
                // trace, and the detail text is not set on this bind.
                int countItem = fileEntry.file.listFiles().length;
                if (countItem > 0) {
                    fileViewHolder.mTxtDetail.setText(countItem + " file");
                } else {
                    fileViewHolder.mTxtDetail.setText("Empty");
                }
            } else {
                // Files show their length as formatted by FileUtils.formatByteCount.
                fileViewHolder.mTxtDetail.setText(FileUtils.formatByteCount(fileEntry.file.length()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (fileEntry.file.isDirectory()) {
            fileViewHolder.mIVIcon.setImageResource(R.drawable.ic_folder);
        }
        else
        {
            // For files, the thumbnail choice is left to loadImages, which picks the image from
            // the extension.
            loadImages(fileEntry.file, fileViewHolder.mIVIcon, fileViewHolder.getAdapterPosition());

        }
        //Check the position whether it is contained in the array or not
        if (selectedPositions.contains(position)) {
            // The checkbox is set on every bind, either visible and checked or gone and unchecked,
            // so a recycled holder does not keep another row's state.
            fileViewHolder.mCheckBox.setVisibility(View.VISIBLE);
            fileViewHolder.mCheckBox.setChecked(true);
        } else {
            fileViewHolder.mCheckBox.setVisibility(View.GONE);
            fileViewHolder.mCheckBox.setChecked(false);
        }

    }


    /**
     * As an inner class, the holder reads and changes the adapter's lists and clickedPosition
     * directly.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;

        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;

        @BindView(R.id.mTxtDetail)
        public TextView mTxtDetail;

        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;


        public FileViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the binding class before any of them is
            // used.
            ButterKnife.bind(this, itemView);

            // Both listeners are on the whole row, so v in onClick is the item view itself.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        //Onclick Action
        @Override
        public void onClick(View v) {
            // Recorded first so that getCurrentFile reflects this row in either branch.
            clickedPosition = getAdapterPosition();
            // While any row is selected, a tap toggles this row in both selection lists instead of
            // opening it.
            if (selectedPositions.size() > 0 ) {
                final AdapterFile fileListAdapter = AdapterFile.this;
                final int index = getAdapterPosition();
                File file = fileListAdapter.items.get(index).file;
                //If the position is contained in the array
                if (fileListAdapter.selectedPositions.contains(index))
                {
                    //Delete selected position
                    fileListAdapter.selectedPositions.remove(Integer.valueOf(index));
                } else {
                    //if not selected position
                    fileListAdapter.selectedPositions.add(index);
                }

                // File equality compares pathnames, so a file added from one position is found
                // again by an equal File object.
                if (fileListAdapter.selectedFiles.contains(file)) {
                    //Delete selected paths that match
                    fileListAdapter.selectedFiles.remove(file);
                } else {
                    //if not selected path
                    fileListAdapter.selectedFiles.add(file);
                }

                // Only this row is rebound, which refreshes its checkbox.
                fileListAdapter.notifyItemChanged(index);

                // Deselecting the last row, for example tapping the only selected one, brings the
                // size to 0 and hides the options panel.
                if (selectedPositions.size() == 0) {
                   SearchFragment.current.hideOptions();
                }
            }
            else {
                SearchFragment.current.hideOptions();

                // Only the id linearLayout_recyclerFileLinear is handled; a view with any other id
                // gets nothing beyond the hidden options.
                switch (v.getId())
                {
                    case R.id.linearLayout_recyclerFileLinear :
                        if (items.get(getAdapterPosition()).file.isDirectory())
                        {
                            // An unreadable folder lists as null and gets the empty toast.
                            File[] children = items.get(getAdapterPosition()).file.listFiles();
                            if (children != null && children.length > 0) {

                                // The scroll offset and the path are pushed before the scan
                                // starts, one entry each, so both stacks keep the same length.
                                scrollPositions.add(recyclerView.getScrollY());
                                pathStack.add(items.get(getAdapterPosition()).file.getAbsolutePath());
                                String pathToScan = items.get(getAdapterPosition()).file.getAbsolutePath();
                                if (pathToScan != null) {
                                    // The scan is started for the folder path with a
                                    // FileListAdapterListener built around this adapter.
                                    final FileListAdapterListener fileListAdapter = new FileListAdapterListener(AdapterFile.this);
                                    new FileOps.ScanFilesTask(pathToScan, fileListAdapter).execute();
                                }
                            } else {
                                Toast.makeText(context, "Is empty", Toast.LENGTH_SHORT).show();
                            }

                        }
                        else
                        {
                            String fileName = items.get(getAdapterPosition()).file.getName();
                            // Every branch below, default included, passes the absolute path and
                            // adapter position to SearchFragment.current.openFile. The extension
                            // match is case-sensitive, so "clip.MP4" reaches default.
                            if (fileName.contains(".")) {
                                // Takes the text from the last dot; for example, "song.mix.mp3"
                                // gives ".mp3".
                                String extension = fileName.substring(fileName.lastIndexOf("."));
                                switch (extension) {
                                    case ".3gp":case ".mp4":case ".mp4a":
                                        SearchFragment.current.openFile(items.get(getAdapterPosition()).file.getAbsolutePath(), getAdapterPosition());
                                        break;

                                    case ".wav":case ".mp3":case ".ogg":case ".acc":case ".flac":case ".gsm":
                                        SearchFragment.current.openFile(items.get(getAdapterPosition()).file.getAbsolutePath(), getAdapterPosition());
                                        break;

                                    case ".webp":case ".png":case ".jpg":case ".jpeg":case  ".gif":case ".bmp":
                                        SearchFragment.current.openFile(items.get(getAdapterPosition()).file.getAbsolutePath(), getAdapterPosition());
                                        break;

                                    case ".pdf":
                                        SearchFragment.current.openFile(items.get(getAdapterPosition()).file.getAbsolutePath(), getAdapterPosition());
                                        break;
                                    case ".apk":
                                    default:
                                        SearchFragment.current.openFile(items.get(getAdapterPosition()).file.getAbsolutePath(), getAdapterPosition());
                                        break;
                                }
                            } else {
                                // A name without any dot is opened the same way.
                                SearchFragment.current.openFile(items.get(getAdapterPosition()).file.getAbsolutePath(), getAdapterPosition());
                            }
                        }
                        break;
                }


            }
        }

        @Override
        public boolean onLongClick(View v) {
            clickedPosition = getAdapterPosition();
            // A long press always shows the fragment's option panel, then toggles the row just as
            // a tap does in selection mode.
            SearchFragment.current.mLLOption.setVisibility(View.VISIBLE);
            final File file = items.get(getAdapterPosition()).file;
            if (AdapterFile.this.selectedPositions.contains(getAdapterPosition())) {
                // Integer.valueOf makes List.remove treat the position as a value; remove(int)
                // would drop the element at that index instead.
                selectedPositions.remove(Integer.valueOf(getAdapterPosition()));
            } else {
                selectedPositions.add(getAdapterPosition());
            }

            if (selectedFiles.contains(file)) {
                selectedFiles.remove(file);
            } else {
                selectedFiles.add(file);
            }
            notifyItemChanged(getAdapterPosition());
            // Returning true consumes the long press so that no click follows it.
            return true;
        }


    }


    private void loadImages(File file, ImageView mImageView, int currentPos) {
        // Given a directory, the folder drawable is loaded through Glide and the isFile branch
        // below is skipped.
        if(file.isDirectory())  {
            Glide.with(context).load(R.drawable.ic_folder).into(mImageView);
        }

        if (file.isFile()) {
            try {
                // Stays -1 for extensions not listed, such as ".webp".
                int value = -1;
                //extension of the file, from the last dot
                String name = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".")).toLowerCase();
                switch (name) {
                    case ".mp3":
                        value = 0;
                        break;
                    case ".wav":
                        value = 1;
                        break;
                    case ".3gp":
                        value = 2;
                        break;
                    case ".txt":
                        value = 3;
                        break;
                    case ".pdf":
                        value = 4;
                        break;
                    case ".docx":
                        value = 5;
                        break;
                    case ".doc":
                        value = 6;
                        break;
                    case ".xls":
                        value = 7;
                        break;
                    case ".xlsx":
                        value = 8;
                        break;
                    case ".ppt":
                        value = 9;
                        break;
                    case ".pptx":
                        value = 10;
                        break;
                    case ".html":
                        value = 11;
                        break;
                    case ".xml":
                        value = 12;
                        break;
                    case ".css":
                        value = 13;
                        break;
                    case ".psd":
                        value = 14;
                        break;
                    case ".svg":
                        value = 15;
                        break;
                    case ".zip":
                        value = 16;
                        break;
                    case ".rar":
                        value = 17;
                        break;
                    case ".mp4":
                        value = 18;
                        break;
                    case ".mkv":
                        value = 19;
                        break;
                    case ".avi":
                        value = 20;
                        break;
                    case ".flv":
                        value = 21;
                        break;
                    case ".wmv":
                        value = 22;
                        break;
                    case ".mov":
                        value = 23;
                        break;
                    case ".divx":
                        value = 24;
                        break;
                    case ".jpeg":
                        value = 25;
                        break;
                    case ".png":
                        value = 26;
                        break;
                    case ".gif":
                        value = 27;
                        break;
                    case ".img":
                        value = 28;
                        break;
                    case ".tiff":
                        value = 29;
                        break;
                    case ".bmp":
                        value = 30;
                        break;
                    case ".jpg":
                        value = 31;
                        break;
                    case ".apk":
                        value = 32;
                        break;
                    case ".vcf":
                        value = 33;
                        break;
                }


                // Codes are grouped by the kind of image source. For example, 0 for ".mp3" joins 1
                // and 2 for embedded art, and 16 for ".zip" picks the zip icon.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:

                        try {
                            // Both a failing setDataSource and a file with no embedded picture end
                            // in the catch; in the second case the null array makes art.length
                            // throw. The catch shows the music thumbnail.
                            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                            metadataRetriever.setDataSource(file.getAbsolutePath());
                            byte[] art = metadataRetriever.getEmbeddedPicture();
                            Bitmap songImage = BitmapFactory.decodeByteArray(art, 0, art.length);

                            Glide.with(context).load(songImage).into(mImageView);
                        } catch (Exception e) {
                            Glide.with(context).load(R.drawable.ic_music_thumb).into(mImageView);
                        }
                        break;

                    case 4:
                        mImageView.setImageResource(R.drawable.ic_pdf_thumb);
                        break;

                    case 5:
                    case 6:
                        mImageView.setImageResource(R.drawable.ic_doc_thumb);
                        break;

                    case 9:
                    case 10:
                        mImageView.setImageResource(R.drawable.ic_ppt_thumb);
                        break;

                    case 16:
                        mImageView.setImageResource(R.drawable.ic_zip_thumb);
                        break;

                    case 17:
                        mImageView.setImageResource(R.drawable.ic_archive_thumb);
                        break;

                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                        // Images and videos are handed to Glide with the file as source.
                        Glide.with(context).load(file.getAbsoluteFile()).into(mImageView);
                        break;

                    case 32:
                        try {
                            // The archive is parsed for its package info; a null result makes
                            // pi.applicationInfo throw, and the outer catch then shows the apk
                            // thumbnail.
                            PackageManager pm = context.getPackageManager();
                            PackageInfo pi = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_META_DATA
                            );

                            pi.applicationInfo.loadIcon(pm);
                            try {
                                // The icon is looked up by package name among installed packages.
                                // An archive whose package is not installed raises
                                // NameNotFoundException and gets the apk thumbnail through Glide.
                                mImageView.setImageDrawable(context.getPackageManager().getApplicationIcon(pi.packageName));
                            } catch (PackageManager.NameNotFoundException e1) {
                                Glide.with(context).load(R.drawable.ic_apk_thumb).into(mImageView);
                                e1.printStackTrace();
                            }

                        } catch (Exception e) {
                            mImageView.setImageResource(R.drawable.ic_apk_thumb);
                        }
                        break;
                    case 33:
                        mImageView.setImageResource(R.drawable.ic_vcf_thumb);
                        break;

                    default:
                        // Both -1 and listed codes with no case of their own, such as 3 for
                        // ".txt", get none_thumb.
                        mImageView.setImageResource(R.drawable.none_thumb);
                }
            } catch (Exception e) {
                //no extension or unreadable file: the icon is left as it is

            }


        }
    }
}
