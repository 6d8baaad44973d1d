/*
 * Runs file work off the main thread as AsyncTasks: moving, copying and deleting files or folders,
 * listing a folder, searching MediaStore by name and querying it for documents. Each task works in
 * doInBackground and hands its result to a callback in onPostExecute on the UI thread. FileEntry
 * lists go to ScannedFilesCallback and GalleryItem lists go to RecentFilesCallback. Move, copy and
 * delete report a success flag plus the source path, captured at construction, through
 * FileOpResponse. Tasks that use MediaStore or the scanner take a Context as their first execute
 * argument, and each task instance can be executed only once.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.gallery.model.FileEntry;
import app.gallery.model.GalleryItem;

import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class FileOps {

  /**
   * Receives the FileEntry list from NameSearchTask or ScanFilesTask; NameSearchTask may deliver
   * null.
   */
  public interface ScannedFilesCallback {
    void onFilesFound(ArrayList<FileEntry> files);
  }

  public interface RecentFilesCallback {
    void onResults(ArrayList<GalleryItem> files);
  }

  /**
   * success is the task's boolean result; path is the source's absolute path captured when the
   * task was built, not the destination.
   */
  public interface FileOpResponse {
    void response(boolean success, String path);
  }

  public static void deleteFile(File file, Context context, FileOpResponse fileOpResponse) {
    // execute uses AsyncTask's default serial executor, so deletes wait behind other serially run
    // tasks; the context becomes contexts[0] for the MediaStore cleanup.
    new DeleteTask(file, fileOpResponse).execute(context);
  }

  public static void queryDocuments(Context context, String extension, RecentFilesCallback callback) {
    // The thread pool executor lets document queries run alongside other tasks instead of waiting
    // in the serial queue.
    new DocumentQueryTask(extension, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
  }

  /**
   * Moves a file or folder into target, then asks the media scanner about the source's former
   * path.
   */
  public static class MoveAndScanTask extends AsyncTask<Context, Integer, Boolean> {

    public File source;
    public File target;
    public String path;
    public FileOpResponse callback;

    public MoveAndScanTask(File source, File target, FileOpResponse callback) {
      this.source = source;
      this.target = target;
      this.callback = callback;
      // Captured before the move so the callback reports the original location.
      this.path = source.getAbsolutePath();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
      super.onProgressUpdate(values);
    }

    @Override
    protected Boolean doInBackground(Context... contexts) {
      try {
        // A missing source returns false without touching the target.
        if (!source.exists()) {
          return false;
        } else {
          if (source.isDirectory()) {
            // The true flag lets commons-io create target if needed; source ends up inside target
            // under its own name.
            org.apache.commons.io.FileUtils.moveDirectoryToDirectory(source, target, true);

          } else {
            org.apache.commons.io.FileUtils.moveFileToDirectory(source, target, true);
          }
          // The scan is requested for the source's old absolute path, and its completion goes to
          // ScanCompletedListener; a null context skips the scan but still reports success.
          if (contexts[0] != null) {
            String[] paths = new String[1];
            paths[0] = source.getAbsolutePath();
            MediaScannerConnection.scanFile(contexts[0], paths, null, new ScanCompletedListener(this));
          }

          return true;
        }
      } catch (Exception e) {
        // Any failure, such as commons-io refusing an already existing destination, is logged and
        // reported as false.
        e.printStackTrace();
        return false;
      }

    }


    @Override
    protected void onPostExecute(Boolean result) {
      // Runs on the UI thread, so callbacks may touch views.
      callback.response(result, path);
      super.onPostExecute(result);
    }
  }

  /**
   * Searches MediaStore for files whose display name contains name and returns those still on
   * disk.
   */
  public static class NameSearchTask extends AsyncTask<Context, Void, ArrayList<FileEntry>> {

    public String sortOrder;
    public String name;
    public ScannedFilesCallback callback;


    public NameSearchTask(String name, String sortOrder, ScannedFilesCallback callback) {
      this.name = name;
      this.sortOrder = sortOrder;
      this.callback = callback;
    }

    @Override
    protected ArrayList<FileEntry> doInBackground(Context... contexts) {

      ArrayList<FileEntry> files = null;


      Context ctx = contexts[0];

      if (ctx != null) {
        // Queries the whole external files table, so media and non-media files both match.
        Uri uri = MediaStore.Files.getContentUri("external");
        ContentResolver resolver = contexts[0].getContentResolver();
        // % on both sides makes a substring match, so "rep" matches "report.pdf". SQLite's LIKE
        // ignores ASCII case, and a % or _ inside name also acts as a wildcard. sortOrder becomes
        // the ORDER BY clause; null keeps the provider's default.
        Cursor cursor = resolver.query(uri, null, MediaStore.Files.FileColumns.DISPLAY_NAME + " like ?",
            new String[]{"%" + this.name + "%"}, this.sortOrder);

        if (cursor != null) {
          // The list exists only when a cursor came back: a null context or null cursor gives
          // null, and no rows give an empty list.
          files = new ArrayList<FileEntry>();
          if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int col = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);

            do {
              File f = new File(cursor.getString(col));

              // Rows whose file is gone from disk are skipped; name stays unset on these entries.
              if (f.exists()) {
                FileEntry entry = new FileEntry();
                entry.file = f;
                files.add(entry);
              }
            } while (cursor.moveToNext());
          }
          if (!cursor.isClosed()) {
            cursor.close();
          }
        }
      }

      return files;
    }

    @Override
    protected void onPostExecute(ArrayList<FileEntry> files) {
      callback.onFilesFound(files);
      super.onPostExecute(files);
    }
  }

  /**
   * Lists the direct children of one folder, without recursing, and delivers them sorted by
   * FileNameComparator.
   */
  public static class ScanFilesTask extends AsyncTask<Void, Integer, ArrayList<FileEntry>> {

    public ScannedFilesCallback callback;
    public String path;

    public ScanFilesTask(String path, ScannedFilesCallback callback) {
      this.path = path;
      this.callback = callback;
    }

    @Override
    protected ArrayList<FileEntry> doInBackground(Void... voids) {
      ArrayList<FileEntry> files = new ArrayList<FileEntry>();

      File dir = new File(this.path);
      // null for a folder the app may not read.
      File[] children = dir.listFiles();

      // listFiles ran before these checks, but children is used only when the path is an existing
      // directory.
      if (dir.exists() && dir.isDirectory() && children != null) {
        for (File f : children) {
          FileEntry entry = new FileEntry();
          entry.file = f;
          // name is overwritten with a sort key. Directories get "aaaadir". Files with a dot get
          // the text from the last dot, so "a.tar.gz" gives ".gz" and ".nomedia" keeps its whole
          // name. Files without a dot get "TYPE_UNKNOWN".
          entry.name = f.isDirectory() ? "aaaadir" : f.getName().contains(".") ? f.getName().substring(f.getName().lastIndexOf(".")) : "TYPE_UNKNOWN";
          files.add(entry);
        }
      }
      // Descending, case-sensitive order on those keys puts directories first, then files without
      // a dot, then extensions in reverse, so ".txt" before ".pdf". A missing or unreadable path
      // gives an empty list.
      Collections.sort(files, new FileNameComparator(ScanFilesTask.this));


      return files;
    }

    @Override
    protected void onPostExecute(ArrayList<FileEntry> files) {
      callback.onFilesFound(files);
      super.onPostExecute(files);
    }
  }


  /**
   * Copies a file or folder into target, leaving the source in place.
   */
  public static class CopyTask extends AsyncTask<Void, Integer, Boolean> {

    public File source;
    public File target;
    public String path;
    public FileOpResponse callback;

    public CopyTask(Context context, File source, File target, FileOpResponse callback) {
      this.source = source;
      this.target = target;
      this.callback = callback;
      this.path = source.getAbsolutePath();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
      super.onProgressUpdate(values);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

      try {
        // A directory is copied with its contents as a subdirectory of target; a file lands in
        // target under the same name.
        if (source.isDirectory()) {
          org.apache.commons.io.FileUtils.copyDirectoryToDirectory(source, target);
        } else {
          org.apache.commons.io.FileUtils.copyFileToDirectory(source, target);
        }
        return true;
      } catch (IOException e) {
        // Only an IOException is turned into a false result.
        e.printStackTrace();
        return false;
      }
    }

    @Override
    protected void onPostExecute(Boolean result) {
      callback.response(result, path);
      super.onPostExecute(result);
    }
  }

  /**
   * Finds documents in MediaStore whose path ends with extension and that exist on disk, building
   * one GalleryItem per match.
   */
  public static class DocumentQueryTask extends AsyncTask<Context, Void, ArrayList<GalleryItem>> {
    public String extension;
    public RecentFilesCallback callback;

    public DocumentQueryTask(String extension, RecentFilesCallback callback) {
      this.extension = extension;
      this.callback = callback;
    }

    @Override
    protected ArrayList<GalleryItem> doInBackground(Context... contexts) {
      Context ctx = contexts[0];
      ArrayList<GalleryItem> arrayList = null;
      // Without a context at index 0 the result is null rather than an empty list.
      if (ctx != null) {
        arrayList = new ArrayList<>();
        ContentResolver cr = ctx.getContentResolver();

        Uri uri = MediaStore.Files.getContentUri("external");
        String selection = "_data LIKE ?";


        // Only these four columns are read back for each GalleryItem.
        String[] projection =
            {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED
            };
        // A leading % makes this a suffix match on DATA, so extension ".pdf" matches "/sdcard/a.pdf".
        Cursor cursor = cr.query(uri, projection, selection, new String[]{"%" + this.extension}, null);
        // A null or empty cursor leaves the list empty.
        if (cursor != null && cursor.getCount() > 0) {
          cursor.moveToFirst();
          do {
            String p = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            File file = new File(p);
            // Narrows the suffix match further: the file must exist, its parent folder's name must
            // not start with a dot, and the path must end, case-sensitively, with one of these
            // extensions. A query for ".md" or ".PDF" therefore yields nothing.
            if (file.exists() && file.getParentFile().getName().charAt(0) != '.' && (p.endsWith(".txt")
                || p.endsWith(".pdf") || p.endsWith(".doc") || p.endsWith(".docx")
                || p.endsWith(".xls") || p.endsWith(".xlsx") || p.endsWith(".pptx")
                || p.endsWith(".ppt") || p.endsWith(".ppts") || p.endsWith(".html")
                || p.endsWith(".xml") || p.endsWith(".css") || p.endsWith(".psd")
                || p.endsWith(".svg"))) {

              // Taken from the last dot, so "notes.v2.txt" gives ".txt"; the extension check above
              // ensures a dot exists.
              String fileExtension = p.substring(p.lastIndexOf("."));

              // DATE_ADDED is passed as the cursor's string form of that column.
              GalleryItem item = new GalleryItem(
                  cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                  cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE)),
                  p,
                  cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)),
                  fileExtension,
                  null,
                  false);


              arrayList.add(item);
            }
          }
          while (cursor.moveToNext());
          if (!cursor.isClosed()) {
            cursor.close();
          }
        }

      }


      return arrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<GalleryItem> arrayList) {

      callback.onResults(arrayList);
      super.onPostExecute(arrayList);
    }
  }

  /**
   * Deletes one file or a whole folder from disk, then removes its path from MediaStore through
   * AppUtils.
   */
  public static class DeleteTask extends AsyncTask<Context, Integer, Boolean> {

    public File file;
    public FileOpResponse callback;
    public String path;

    public DeleteTask(File file, FileOpResponse callback) {
      this.file = file;
      this.callback = callback;
      // Captured so the callback still reports the path after the file is gone.
      this.path = file.getAbsolutePath();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
      super.onProgressUpdate(values);
    }

    @Override
    protected Boolean doInBackground(Context... contexts) {

      // Needs a context argument, since contexts[0] is passed to AppUtils.removeFromMediaStore
      // after a successful delete.
      if (file.exists()) {
        // deleteDirectory removes the folder with all its contents; forceDelete removes a single
        // file and throws if it cannot.
        if (file.isDirectory()) {
          try {
            org.apache.commons.io.FileUtils.deleteDirectory(file);
            // The store entry is removed only after the disk delete succeeds; an IOException skips
            // it and falls through to false.
            AppUtils.removeFromMediaStore(contexts[0],file.getAbsolutePath());
            return true;
          } catch (IOException e) {
            e.printStackTrace();
          }
        } else {
          try {
            org.apache.commons.io.FileUtils.forceDelete(file);
            AppUtils.removeFromMediaStore(contexts[0],file.getAbsolutePath());
            return true;
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      // Reached for a missing file or a failed delete.
      return false;

    }

    @Override
    protected void onPostExecute(Boolean result) {
      callback.response(result, path);
      super.onPostExecute(result);
    }
  }
}
