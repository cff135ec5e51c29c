package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse Matisse: starts the system picker (and, with capture, the camera) for
 * result, and turns the returned intent into Uris or file paths. The last pick's filters refuse
 * items as they come back.
 */
public final class Matisse {

    /** The spec of the last forResult, read back by obtainResult. */
    static SelectionCreator sLastSpec;

    private final Activity mActivity;
    private final Fragment mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mActivity;
    }

    Fragment getFragment() {
        return mFragment;
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        SelectionCreator spec = sLastSpec;
        if (uris.isEmpty() && spec != null && spec.mCaptureFile != null
                && spec.mCaptureFile.length() > 0) {
            uris.add(Uri.fromFile(spec.mCaptureFile));
        }
        if (spec == null) {
            return uris;
        }
        Context context = spec.mContext;
        List<Uri> kept = new ArrayList<>();
        for (Uri uri : uris) {
            // Picks beyond mMaxSelectable are dropped without notice, whereas Matisse stops the
            // user at the limit in its own grid.
            if (kept.size() >= spec.mMaxSelectable) {
                break;
            }
            Item item = new Item(typeOf(context, uri), uri);
            IncapableCause cause = null;
            for (Filter filter : spec.mFilters) {
                cause = filter.filter(context, item);
                if (cause != null) {
                    break;
                }
            }
            if (cause == null) {
                kept.add(uri);
            } else if (cause.getMessage() != null) {
                // The cause's form is ignored and every message shows as a toast, whereas Matisse
                // shows a dialog, a toast or nothing depending on the form.
                Toast.makeText(context, cause.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return kept;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        SelectionCreator spec = sLastSpec;
        Context context = spec != null ? spec.mContext : null;
        for (Uri uri : obtainResult(data)) {
            String path = pathOf(context, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String typeOf(Context context, Uri uri) {
        String type = null;
        if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = context.getContentResolver().getType(uri);
        }
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
        }
        return type;
    }

    private static String pathOf(Context context, Uri uri) {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // No readable file behind the Uri: copy its content into the cache.
        File out = new File(context.getCacheDir(), "matisse_" + Math.abs(uri.toString().hashCode()));
        // Matisse returns the media store's own path. Here a Uri with no readable path is instead
        // copied to a cache file named by its hash, so the path may name a copy that a later pick
        // of the same Uri overwrites.
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
