/*
 * Feeds a RecyclerView with APK entries and tracks selected rows in two parallel lists, one of
 * positions and one of files. onCreateViewHolder caches the PackageManager that onBindViewHolder
 * then uses to read each archive's package name for its icon. While a selection exists, a row
 * click toggles that row. Otherwise a click launches the installed app or starts the installer,
 * and a long click starts drag selection in the fragment's list. Selection changes are reported by
 * casting the listener to ApksFragment and passing it the new count.
 */
package com.examples.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;
import com.examples.fragment.ApksFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;
import app.storage.FileUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkAdepter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageSelectionCallbacks {
    /**
     * Whenever this is non-null it must be an ApksFragment, because both selection changes and
     * clicks cast it to that type.
     */
    public final ApkSelectionListener listener;
    /**
     * Set in onCreateViewHolder, so it stays null until the first holder is created.
     */
    public PackageManager packageManager;
    public ArrayList<GalleryItem> items;
    /**
     * Files of the selected rows, kept alongside selectedPositions; getSelectedFile reads the
     * first entry.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * Adapter position of the last clicked or long-clicked row, written by the holders.
     */
    public int clickedPosition = 0;
    /**
     * Selected adapter positions; a non-empty list switches row clicks from opening the APK to
     * toggling the row.
     */
    public final List<Integer> selectedPositions = new ArrayList<>();

    public ApkAdepter( ApkSelectionListener apkSelectionListener,ArrayList<GalleryItem> items){
        listener = apkSelectionListener;
        this.items=items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public boolean isSelected(int position) {
        return true;
    }

    @Override
    public void setSelected(int position, boolean select) {
        // Selecting adds the position and its file only if the position is not already held, so
        // repeated calls for one row add nothing; deselecting removes both if present.
        File file = new File(items.get(position).path);
        if (!select) {
            // Boxing makes remove match by value: remove(Integer 5) drops the entry 5, whereas
            // remove(5) would drop the sixth element.
            selectedPositions.remove(Integer.valueOf(position));
            selectedFiles.remove(file);
        } else if (!selectedPositions.contains(position)) {
            selectedPositions.add(Integer.valueOf(position));
            selectedFiles.add(file);
        }
        // Redraws the row so its checkbox matches the new state, then reports the count.
        notifyItemChanged(position);
        ApkSelectionListener apkSelectionListener = listener;
        if (apkSelectionListener != null) {
            ((ApksFragment) apkSelectionListener).onSelectionChanged(selectedPositions.size());
        }
    }

    public void clearSelection() {
        // Both lists are emptied, but the redraw and the zero count are sent only when both lists
        // held entries; an empty position list returns before anything changes.
        if (selectedPositions.isEmpty()) return;
        selectedPositions.clear();
        if (selectedFiles.isEmpty()) return;
        selectedFiles.clear();
        notifyDataSetChanged();
        ApkSelectionListener apkSelectionListener = listener;
        if (apkSelectionListener != null) {
            ((ApksFragment) apkSelectionListener).onSelectionChanged(0);
        }
    }

    public File getSelectedFile() {
        // Throws IndexOutOfBoundsException when nothing is selected; with several selected,
        // returns the earliest file still in the list.
        return selectedFiles.get(0).getAbsoluteFile();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder creates only MainViewHolder instances.
        MainViewHolder holder = (MainViewHolder) viewHolder;
        // Any failure while binding, such as a size tag that is not a number, is printed and
        // leaves the row partly filled.
        try {

        if (items.size() > 0) {
            Context context = holder.itemView.getContext();
            GalleryItem galleryItem = items.get(position);
            holder.mTxtFileName.setText(galleryItem.name);
            // The item's tag holds the size as a decimal string, which is parsed before it is
            // formatted.
            holder.mTxtFileSize.setText(FileUtils.formatFileSize(Long.parseLong(galleryItem.tag)));
            try {
                // Shows the installed app's icon for the archive's package; if the package isn't
                // installed, the archive can't be parsed, or packageManager is still null, the
                // catch loads the generic APK drawable with Glide instead.
                holder.mIVIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageManager.getPackageArchiveInfo(galleryItem.path, PackageManager.GET_META_DATA).packageName));
            } catch (Exception e) {
                Glide.with(context).load(R.drawable.ic_apk_thumb).placeholder(R.drawable.ic_apk_thumb).error(R.drawable.ic_apk_thumb).into(holder.mIVIcon);
            }
            // Both branches set the checkbox because holders are reused for other positions.
            if (selectedPositions.contains(position)) {
                holder.mCheckBox.setChecked(true);
                holder.mCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckBox.setChecked(false);
                holder.mCheckBox.setVisibility(View.GONE);
            }


        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Caches the PackageManager for onBindViewHolder; every holder receives the adapter's
        // listener.
        packageManager = viewGroup.getContext().getPackageManager();
        return  new MainViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_apk, viewGroup, false), listener);
    }

    /**
     * Row holder whose click and long-click handlers drive selection and opening; its view fields
     * are filled by ButterKnife.bind in the constructor.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;
        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;
        @BindView(R.id.mTxtFileSize)
        public TextView mTxtFileSize;
        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;
        public final ApkSelectionListener listener;

        @Override
        public void onClick(View view) {
            // Returns -1 while the row is being removed or rebound; the index lookups below then
            // throw and end in their catch blocks.
            clickedPosition = getAdapterPosition();
            ApkSelectionListener apkSelectionListener = listener;
            if (apkSelectionListener != null) {
                int adapterPosition = getAdapterPosition();
                ApksFragment fragment = (ApksFragment) apkSelectionListener;
                // Works on the fragment's adapter and toggles the clicked row's position and file,
                // each on its own.
                if (fragment.apkAdapter.selectedPositions.size() > 0) {
                    // While a selection exists, a click toggles the clicked item
                    ApkAdepter adapter = fragment.apkAdapter;
                    try {
                        if (adapter.items.size() <= 0) {
                            return;
                        }
                        File file = new File(adapter.items.get(adapterPosition).path);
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
                        if (adapter.listener == null) {
                            return;
                        }
                        ((ApksFragment) adapter.listener).onSelectionChanged(adapter.selectedPositions.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    fragment.getContext().getPackageManager().getInstalledPackages(0);
                    try {
                        // Stops any fling before another screen opens.
                        if (fragment.mRecyclerView != null) {
                            fragment.mRecyclerView.stopScroll();
                        }
                        PackageManager packageManager = fragment.getContext().getPackageManager();
                        // Reads the package name from the archive at the same position in the
                        // fragment's apkList, so that list must index the same rows as items; a
                        // null result from an unparsable file ends in the error toast.
                        String packageName = packageManager.getPackageArchiveInfo(fragment.apkList.get(adapterPosition).path, 0).packageName;
                        // Launch the app if it is installed, otherwise open the installer for the APK
                        if (packageManager.getLaunchIntentForPackage(packageName) != null) {
                            fragment.startActivity(packageManager.getLaunchIntentForPackage(packageName));
                        } else {
                            Intent intent;
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // From Android O the app needs permission to install packages.
                                // Without it, the unknown-sources settings screen for this app
                                // opens with request code 1 and the clicked index as an extra, and
                                // no install starts here.
                                if (!fragment.getContext().getPackageManager().canRequestPackageInstalls()) {
                                    Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                    settingsIntent.setData(Uri.fromParts("package", fragment.getContext().getPackageName(), null));
                                    settingsIntent.putExtra("index", adapterPosition);
                                    fragment.startActivityForResult(settingsIntent, 1);
                                    return;
                                }
                                intent = new Intent(Intent.ACTION_VIEW);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // Builds a content URI under the authority of the app package
                                    // plus ".provider", and grants the receiving installer read
                                    // access to it.
                                    uri = FileProvider.getUriForFile(fragment.getContext(),
                                            fragment.getContext().getApplicationContext().getPackageName() + ".provider",
                                            new File(fragment.apkList.get(adapterPosition).path));
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    uri = Uri.fromFile(new File(fragment.apkList.get(adapterPosition).path));
                                }
                                // Shows the APK's absolute path as a short toast before the
                                // installer opens.
                                Toast.makeText(fragment.getContext(),
                                        "" + new File(fragment.apkList.get(adapterPosition).path).getAbsolutePath(), Toast.LENGTH_SHORT).show();
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uri = FileProvider.getUriForFile(fragment.getActivity(),
                                            fragment.getContext().getApplicationContext().getPackageName() + ".provider",
                                            new File(fragment.apkList.get(adapterPosition).path));
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    uri = Uri.fromFile(new File(fragment.apkList.get(adapterPosition).path));
                                }
                                Toast.makeText(fragment.getContext(),
                                        "" + new File(fragment.apkList.get(adapterPosition).path).getAbsolutePath(), Toast.LENGTH_SHORT).show();
                            }
                            // The APK MIME type routes the view intent to the package installer.
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            fragment.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while resolving, launching or installing ends here with a
                        // short message.
                        Toast.makeText(fragment.getContext(), "Apk can`t open..!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Sets the fragment's selecting flag and starts drag selection from this row.
            clickedPosition = getAdapterPosition();
            ApkSelectionListener apkSelectionListener = listener;
            if (apkSelectionListener != null) {
                int adapterPosition = getAdapterPosition();
                ApksFragment fragment = (ApksFragment) apkSelectionListener;
                ApksFragment.isSelecting = true;
                fragment.mRecyclerView.setDragSelectActive(true, adapterPosition);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }


        public MainViewHolder(View view, ApkSelectionListener apkSelectionListener) {
            super(view);
            // Binds the annotated view fields before the listeners are attached.
            ButterKnife.bind(this, view);
            listener = apkSelectionListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
    }

    /**
     * Declares no methods; the adapter casts implementers to ApksFragment to reach them.
     */
    public interface ApkSelectionListener {

    }
}
