/*
 * Feeds a RecyclerView with document GalleryItems, each row showing a type icon chosen from the
 * item's label, its name, and a checkbox visible only for selected positions. Selection lives in
 * two parallel lists, selectedIndices of positions and selectedFiles of File objects, changed by
 * setSelected, clearSelection and row clicks. After most changes the count is pushed to the
 * listener cast to DocumentsFragment, so that fragment must be what is passed in. A long click
 * enables selection and drag selection; a click either toggles the row while anything is selected
 * or opens the file in another app, using a FileProvider content URI on Android N and later and a
 * file URI before that.
 */
package com.examples.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;
import com.examples.fragment.DocumentsFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter, so bound holders are cast to MainViewHolder.
 */
public class DocumentAdepter extends RecyclerView.Adapter implements ImageSelectionCallbacks {
    
    /**
     * Written by the holder's click handlers from getAdapterPosition, which may be NO_POSITION
     * (-1) for a row no longer bound.
     */
    public int clickedPosition = 0;
    /**
     * Positions in selection order, stored as Integer objects.
     */
    public final List<Integer> selectedIndices;
    public final SelectionListener listener;
    /**
     * Holds the caller's list itself, as the constructor assigns the reference.
     */
    public ArrayList<GalleryItem> items;
    /**
     * Parallel to selectedIndices; getFirstSelectedFile reads its first entry.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();

    public DocumentAdepter(SelectionListener listener, ArrayList<GalleryItem> items) {
        this.selectedIndices = new ArrayList<>();
        this.listener = listener;
        this.items = items;
    }

    @Override
    public boolean isSelected(int index) {
        return true;
    }

    /**
     * Clears selection if anything is selected.
     *
     * Updates adapter and notifies listener of selection update.
     */
    public void clearSelection() {

        // Nothing selected means nothing to clear, so no redraw or count update.
        if (selectedIndices.isEmpty()) {
            return;
        }

        selectedIndices.clear();

        if (selectedFiles.isEmpty()) {
            return;
        }
        selectedFiles.clear();

        notifyDataSetChanged();

        if (listener != null) {
            // ClassCastException if the listener is not a DocumentsFragment.
            DocumentsFragment fragment = (DocumentsFragment) listener;
            fragment.updateSelection(0);
        }

    }

    @Override
    public void setSelected(int index, boolean selected) {
        // Built up front so remove and add use the same path; File.equals compares paths.
        File item = new File(items.get(index).path);

        if (!selected) {
            // Casting to Integer removes the value rather than the element at that index.
            selectedIndices.remove((Integer) index);
            selectedFiles.remove(item);
        } else if (!selectedIndices.contains(index)) {
            selectedIndices.add(index);
            selectedFiles.add(item);
        }

        // Rebinds just this row to refresh its checkbox.
        notifyItemChanged(index);

        if (listener != null) {
            DocumentsFragment fragment = (DocumentsFragment) listener;
            fragment.updateSelection(selectedIndices.size());
        }

    }

    /**
     * See {@link Adapter#onCreateViewHolder(ViewGroup, int)}
     */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The RecyclerView attaches the row itself, hence attachToRoot false.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.items_documents, parent, false);
        return new MainViewHolder(view, listener);
    }


    /**
     * See {@link Adapter#onBindViewHolder(ViewHolder, int)}
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Safe cast: onCreateViewHolder only makes MainViewHolder.
        MainViewHolder mainHolder = (MainViewHolder) holder;

        // Any exception while binding, for example a null label in the string switch, is printed
        // and the row keeps its recycled content.
        try {

            if (items.size() > 0) {

                GalleryItem item = items.get(position);
                // String switch compares with equals, so labels must include the leading dot and
                // match case, e.g. ".pdf" gets the PDF icon.
                switch (item.label) {
                    case ".doc":
                    case ".docx":
                        mainHolder.mIVIcon.setImageResource(R.drawable.ic_doc_thumb);
                        break;
                    case ".pdf":
                        mainHolder.mIVIcon.setImageResource(R.drawable.ic_pdf_thumb);
                        break;
                    case ".ppt":
                    case ".pptx":
                        mainHolder.mIVIcon.setImageResource(R.drawable.ic_ppt_thumb);
                        break;

                    // These listed extensions get the same generic icon as any unlisted label.
                    case ".txt":
                    case ".xls":
                    case ".xlsx":
                    case ".html":
                    case ".xml":
                    case ".css":
                    case ".psd":
                    case ".svg":
                    default:
                        mainHolder.mIVIcon.setImageResource(R.drawable.none_thumb);
                }
                mainHolder.mTxtFileName.setVisibility(View.VISIBLE);
                mainHolder.mTxtFileName.setText(item.name);
                // Both branches are set because rows are recycled and must not keep another item's
                // check state.
                if (selectedIndices.contains(position)) {
                    mainHolder.mCheckBox.setChecked(true);
                    mainHolder.mCheckBox.setVisibility(View.VISIBLE);
                } else {
                    mainHolder.mCheckBox.setChecked(false);
                    mainHolder.mCheckBox.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * See {@link Adapter#getItemCount()}
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Interface to notify subscribers when the selection state changed
     */
    public interface SelectionListener {
    }


    /**
     * ViewHolder used for this particular adapter
     */
    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Filled by ButterKnife.bind in the constructor via the generated binding class.
         */
        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;
        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;
        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;
        @BindView(R.id.mLLmainLayout)
        public LinearLayout mLLmainLayout;
        public final SelectionListener listener;

        /**
         * Default constructor
         *
         * @param view The item view
         */
        public MainViewHolder(View view, SelectionListener listener) {
            super(view);
            // Must precede any use of the @BindView fields.
            ButterKnife.bind(this, view);

            this.listener = listener;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Sets the outer adapter's field; this holder is an inner class.
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                DocumentsFragment fragment = (DocumentsFragment) listener;
                RecyclerView recyclerView = fragment.mRecyclerView;
                if (recyclerView != null) {
                    recyclerView.stopScroll();
                }
                // Selection mode is inferred from at least one selected index on the fragment's
                // adapter.
                if (fragment.adapter.selectedIndices.size() > 0) {
                    // While selecting, a click toggles the item instead of opening it
                    DocumentAdepter adapter = fragment.adapter;
                    // Index and file are toggled independently and only stay aligned when each
                    // position has its own path.
                    File file = new File(adapter.items.get(adapterPosition).path);
                    if (adapter.selectedIndices.contains(adapterPosition)) {
                        adapter.selectedIndices.remove((Integer) adapterPosition);
                    } else {
                        adapter.selectedIndices.add(adapterPosition);
                    }
                    if (adapter.selectedFiles.contains(file)) {
                        adapter.selectedFiles.remove(file);
                    } else {
                        adapter.selectedFiles.add(file);
                    }
                    adapter.notifyItemChanged(adapterPosition);
                    if (adapter.listener != null) {
                        DocumentsFragment listenerFragment = (DocumentsFragment) adapter.listener;
                        listenerFragment.updateSelection(adapter.selectedIndices.size());
                    }
                } else {
                    if (fragment.mRecyclerView != null) {
                        fragment.mRecyclerView.stopScroll();
                    }
                    // The path comes from the fragment's files list, which must be in the same
                    // order as the adapter's items; the extension is taken from the last dot, e.g.
                    // "a.b.psd" gives ".psd".
                    String path = fragment.files.get(adapterPosition).path;
                    if (path.substring(path.lastIndexOf(".")).equals(".psd")) {
                        Toast.makeText(fragment.getContext(), "Does not support this file", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // From Android N a file URI handed to another app throws
                    // FileUriExposedException, so a FileProvider content URI is used instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            String mimeType = MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(fragment.files.get(adapterPosition).label.substring(1));
                            // The authority is the package name plus ".provider", which must match
                            // the provider declared for this app.
                            Uri uri = FileProvider.getUriForFile(fragment.getContext(),
                                    fragment.getContext().getPackageName() + ".provider",
                                    new File(fragment.files.get(adapterPosition).path));
                            Intent intent = new Intent();
                            intent.setDataAndType(uri, mimeType);
                            intent.setAction(Intent.ACTION_VIEW);
                            // Grants the receiving app read access to the content URI.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            fragment.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(fragment.getContext(), "File can`t open..!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                        // Returns so the pre-N branch below does not run as well.
                        return;
                    }
                    try {
                        String mimeType = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(fragment.files.get(adapterPosition).label.substring(1));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Before Android N a plain file URI can be passed to the viewer directly.
                        intent.setDataAndType(Uri.fromFile(new File(fragment.files.get(adapterPosition).path)),
                                mimeType);
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(fragment.getContext(), "File can`t open..!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        /**
         * See {@link View.OnLongClickListener#onLongClick(View)}
         *
         * Turns on selection mode and starts drag selection at this item.
         */
        @Override
        public boolean onLongClick(View v) {
            // Returning true at the end consumes the long press, so onClick does not fire too.
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                DocumentsFragment fragment = (DocumentsFragment) listener;
                RecyclerView recyclerView = fragment.mRecyclerView;
                if (recyclerView != null) {
                    recyclerView.stopScroll();
                }
                // Static flag on DocumentsFragment, shared by all its instances.
                DocumentsFragment.selectionEnabled = true;
                // Begins drag selection at the pressed row on the fragment's RecyclerView.
                fragment.mRecyclerView.setDragSelectActive(true, adapterPosition);
            }
            return true;
        }

    }

    /**
     * Returns the earliest-selected file still present; throws IndexOutOfBoundsException if
     * nothing is selected.
     */
    public File getFirstSelectedFile() {

        return selectedFiles.get(0).getAbsoluteFile();

    }

}
