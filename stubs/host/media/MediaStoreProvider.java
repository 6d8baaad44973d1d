// Stand-in for the device's MediaStore provider (host replacement under Robolectric, which has none).
// Indexes the files and folders under the fixed root /storage/emulated/0 into SQLite on every query.
package host.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    /** The storage root the app's code names; everything under it is indexed. */
    public static final String ROOT = "/storage/emulated/0";

    private static final String TABLE = "files";

    // Match codes: kind * 2 for a table, kind * 2 + 1 for one row of it (".../#").
    private static final int FILES = 0;
    private static final int IMAGES = 1;
    private static final int VIDEO = 2;
    private static final int AUDIO = 3;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String[] paths = {"external/file", "external/images/media", "external/video/media", "external/audio/media"};
        for (int kind = 0; kind < paths.length; kind++) {
            MATCHER.addURI(MediaStore.AUTHORITY, paths[kind], kind * 2);
            MATCHER.addURI(MediaStore.AUTHORITY, paths[kind] + "/#", kind * 2 + 1);
        }
    }

    // Extensions that MimeTypeMap may not know on the host.
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[] pairs = {
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "bmp", "image/bmp", "webp", "image/webp", "heic", "image/heic",
                "mp3", "audio/mpeg", "wav", "audio/x-wav", "ogg", "audio/ogg", "m4a", "audio/mp4",
                "aac", "audio/aac", "flac", "audio/flac", "amr", "audio/amr",
                "mp4", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska", "webm", "video/webm",
                "avi", "video/avi", "flv", "video/x-flv", "mov", "video/quicktime",
                "txt", "text/plain", "html", "text/html", "xml", "text/xml", "css", "text/css",
                "pdf", "application/pdf", "doc", "application/msword",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "xls", "application/vnd.ms-excel",
                "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "ppt", "application/vnd.ms-powerpoint",
                "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "svg", "image/svg+xml", "zip", "application/zip", "rar", "application/x-rar-compressed",
                "apk", "application/vnd.android.package-archive",
        };
        for (int i = 0; i < pairs.length; i += 2) {
            MIME_TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    private SQLiteOpenHelper helper;
    // Path -> row id, kept across re-walks so a file keeps its _id while it exists.
    private final Map<String, Long> ids = new HashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + "_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
                        + " date_added INTEGER, date_modified INTEGER, mime_type TEXT, media_type INTEGER,"
                        + " _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, parent INTEGER,"
                        + " datetaken INTEGER, orientation INTEGER, width INTEGER, height INTEGER,"
                        + " resolution TEXT, duration INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        int match = match(uri);
        // Every query drops the table and walks the root again, so a file written just before is
        // already listed. The device's MediaStore instead keeps its index and updates it as media
        // are scanned.
        reindex();
        List<String> args = new ArrayList<>();
        String where = where(match, uri, selection, selectionArgs, args);
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where,
                args.toArray(new String[0]), null, null, sortOrder);
        // Fills the cursor's window now, while no other call can re-index the table under it.
        cursor.getCount();
        return cursor;
    }

    /** Removes the matching rows (not the files); the next query's re-walk brings back existing files. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        List<String> args = new ArrayList<>();
        String where = where(match, uri, selection, selectionArgs, args);
        // Only rows are removed and the files stay on disk, so the next query lists them again.
        // The device's MediaStore deletes the file of a removed media row.
        return helper.getWritableDatabase().delete(TABLE, where, args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type for any URI, unlike the device's MediaStore, which answers with the
        // type of the table or item.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Here insert and update always throw, whereas the device's MediaStore accepts both.
        throw new UnsupportedOperationException("insert is not used by the app: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update is not used by the app: " + uri);
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return match;
    }

    /** Builds the WHERE clause: the URI's media type and row id as parameters, then the caller's selection. */
    private static String where(int match, Uri uri, String selection, String[] selectionArgs, List<String> args) {
        List<String> parts = new ArrayList<>();
        int kind = match / 2;
        if (kind != FILES) {
            parts.add("media_type = ?");
            args.add(String.valueOf(mediaTypeOf(kind)));
        }
        if (match % 2 == 1) {
            parts.add("_id = ?");
            args.add(uri.getLastPathSegment());
        }
        if (!TextUtils.isEmpty(selection)) {
            parts.add("(" + selection + ")");
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return parts.isEmpty() ? null : TextUtils.join(" AND ", parts);
    }

    private static int mediaTypeOf(int kind) {
        switch (kind) {
            case IMAGES:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case VIDEO:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            case AUDIO:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            default:
                return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        }
    }

    /** Clears the table and walks the storage root again. */
    private void reindex() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            File root = new File(ROOT);
            if (root.isDirectory()) {
                walk(db, root, null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void walk(SQLiteDatabase db, File dir, Long dirId) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File file : children) {
            long id = insertRow(db, file, dir, dirId);
            // Symbolic links are listed but not followed, so a link loop cannot recurse forever.
            if (file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
                walk(db, file, id);
            }
        }
    }

    private long insertRow(SQLiteDatabase db, File file, File dir, Long dirId) {
        String path = file.getAbsolutePath();
        Long id = ids.get(path);
        if (id == null) {
            id = ++lastId;
            ids.put(path, id);
        }
        String name = file.getName();
        boolean isDir = file.isDirectory();
        int dot = name.lastIndexOf('.');
        String mime = isDir ? null : mimeTypeOf(dot > 0 ? name.substring(dot + 1) : "");
        long seconds = file.lastModified() / 1000;

        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("_data", path);
        row.put("title", !isDir && dot > 0 ? name.substring(0, dot) : name);
        row.put("_display_name", name);
        // date_added takes the file's modified time, whereas the device's MediaStore records when
        // the file was added. datetaken, orientation, width, height, resolution and duration are
        // never filled in this stub.
        row.put("date_added", seconds);
        row.put("date_modified", seconds);
        row.put("mime_type", mime);
        row.put("media_type", mediaTypeOfMime(mime));
        row.put("_size", isDir ? null : Long.valueOf(file.length()));
        row.put("bucket_id", dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", dir.getName());
        row.put("parent", dirId);
        db.insertOrThrow(TABLE, null, row);
        return id;
    }

    private static String mimeTypeOf(String extension) {
        if (extension.isEmpty()) {
            return null;
        }
        String ext = extension.toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null ? mime : MIME_TYPES.get(ext);
    }

    private static int mediaTypeOfMime(String mime) {
        if (mime == null) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        }
        if (mime.startsWith("image/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
        if (mime.startsWith("audio/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        }
        if (mime.startsWith("video/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }
}
