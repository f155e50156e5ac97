/*
 * Loads the device's images from MediaStore and turns them into album entries for the picker. One
 * query fills a cursor, each row is mapped to a MediaImage and filtered, and the images are
 * grouped by bucket in first-seen order. The groups are then re-sorted by a comparator, and each
 * becomes an Album whose cover is its first image and whose count is its size. An all-photos Album
 * summing every count is appended last. The body runs start to end in one call and never returns
 * the suspended marker.
 */
package app.picker.albums;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.remove.lambda.MultiLambda;
import app.remove.paywall.PaywallLambda;
import closeables.CloseableUtils;
import collections.CollectionJoiner;
import collections.EmptyList;
import comparators.ComparatorLambda;
import continuations.ContinuationCallback;
import coroutines.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.SuspendMarkers;
import lambdas.IndexedLambda;
import lists.ListFactory;
import media.Album;
import media.MediaImage;
import predicates.PredicateLambda;
import results.ResultUtils;
import scopes.CoroutineScopeData;
import sequences.FilteringSequence;
import sequences.SequenceSources;
import sequences.SequenceUtils;
import sequences.TransformingSequence;
import ixvelio.app.remove.R;
import units.UnitResult;

public final class AlbumLoader extends SuspendLambda implements SuspendFunction2 {
    /**
     * Supplies the context for the content resolver and the localized strings; the query
     * projection is read from KeyStore statically.
     */
    public final KeyStore this$0;

    public AlbumLoader(KeyStore keyStore, ContinuationCallback continuation) {
        super(2, continuation);
        this.this$0 = keyStore;
    }

    @Override
    public final ContinuationCallback create(Object obj, ContinuationCallback continuation) {
        return new AlbumLoader(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other coroutines of the picker, invoke passes on invokeSuspend's result, so
        // the caller receives the album list.
        return ((AlbumLoader) create((CoroutineScopeData) obj, (ContinuationCallback) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarkers suspended = SuspendMarkers.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in on resume is a failure result.
        ResultUtils.throwOnFailure(obj);
        List list = EmptyList.INSTANCE;
        Cursor cursor;
        // From API 29 the selection also requires _size > 0, so zero-size rows are skipped. Both
        // branches exclude the TIFF MIME type and sort newest first by date_added.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = this.this$0.context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] strArr = KeyStore.projection;
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff");
            // The MIME lookup can return null, so it is replaced to keep a non-null value in the
            // selection arguments.
            if (mimeTypeFromExtension == null) {
                mimeTypeFromExtension = "";
            }
            cursor = contentResolver.query(uri, strArr, "_size > 0 AND mime_type != ?", new String[]{mimeTypeFromExtension}, "date_added DESC", null);
        } else {
            ContentResolver contentResolver2 = this.this$0.context.getContentResolver();
            Uri uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] strArr2 = KeyStore.projection;
            String mimeTypeFromExtension2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff");
            if (mimeTypeFromExtension2 == null) {
                mimeTypeFromExtension2 = "";
            }
            cursor = contentResolver2.query(uri2, strArr2, "mime_type != ?", new String[]{mimeTypeFromExtension2}, "date_added DESC", null);
        }
        // With a null cursor, list stays empty and the result is only the all-photos entry, with a
        // null cover and a count of 0.
        if (cursor != null) {
            try {
                // The mapped sequence is lazy; toList on the next lines reads every row while the
                // cursor is still open, before it is closed.
                TransformingSequence rows = SequenceUtils.map(SequenceSources.generate(new MultiLambda(15, cursor, cursor)), new IndexedLambda(this.this$0, 27));
                PredicateLambda filter = PredicateLambda.itemFilter;
                Iterable images = (Iterable) SequenceUtils.toList(new FilteringSequence(rows, false, filter));
                // LinkedHashMap keeps first-seen order, so each group stays in query order, newest
                // first. For example, buckets Camera, Screenshots, Camera give Camera=[1st, 3rd]
                // and Screenshots=[2nd].
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Object next : images) {
                    String str = ((MediaImage) next).bucket;
                    Object group = linkedHashMap.get(str);
                    if (group == null) {
                        group = new ArrayList();
                        linkedHashMap.put(str, group);
                    }
                    ((List) group).add(next);
                }
                PaywallLambda stringComparator = PaywallLambda.stringComparator;
                ComparatorLambda comparator = new ComparatorLambda(stringComparator, 2);
                // The album order comes from this comparator, not from image dates; keys that the
                // comparator rates equal would share one TreeMap entry.
                TreeMap treeMap = new TreeMap(comparator);
                treeMap.putAll(linkedHashMap);
                ArrayList arrayList = new ArrayList(treeMap.size());
                for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
                    String str2 = (String) entry.getKey();
                    CharSequence name = (CharSequence) entry.getKey();
                    // Images without a bucket are listed under the storage section
                    if (name.length() == 0) {
                        name = this.this$0.context.getString(R.string.image_picker_section_storage);
                    }
                    List<MediaImage> list2 = (List) entry.getValue();
                    // The cover is the group's first image, which is its newest. Grouping never
                    // creates an empty list, so first is not null here.
                    MediaImage first = (MediaImage) CollectionJoiner.firstOrNull(list2);
                    arrayList.add(new Album(str2, (String) name, first != null ? first.uri : null, list2.size()));
                }
                list = CollectionJoiner.toList(arrayList);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableUtils.closeFinally(cursor, th);
                }
            }
            // Closes the cursor on the success path.
            CloseableUtils.closeFinally(cursor, null);
        }
        String string = this.this$0.context.getString(R.string.image_picker_section_all_photos);
        // The all-photos cover is the first album's cover after sorting, which need not be the
        // newest image overall.
        Album firstAlbum = (Album) CollectionJoiner.firstOrNull(list);
        Uri cover = firstAlbum != null ? firstAlbum.coverUri : null;
        int total = 0;
        // Sums the album sizes; in the example above, Camera 2 + Screenshots 1 gives 3.
        for (Album album : (Iterable<Album>) list) {
            total += album.count;
        }
        // Extra "all photos" entry counting the images of every album
        return CollectionJoiner.plus(list, (Collection) ListFactory.listOf(new Album("-1000L", string, cover, total)));
    }
}
