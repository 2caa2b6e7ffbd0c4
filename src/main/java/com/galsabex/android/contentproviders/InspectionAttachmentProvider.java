package com.galsabex.android.contentproviders;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.inspections.store.AppFileLocator;

import com.galsabex.android.model.activerecord.AttachmentW;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import java.io.FileNotFoundException;
import java.util.List;

import org.kroz.activerecord.a_2;

import cache.CsvContentProvider;

/**
 * Content provider that gives other apps access to the attachments we've gathered.
 */
public final class InspectionAttachmentProvider extends CsvContentProvider {
    /**
     * Our implementation of this method should parse the passed URI for the ID of the attachment being
     * requested. We can then use the ActiveRecord methods to find the attachment and open its file for
     * the provider to hand off
     *
     * @param uri  URI being accessed
     * @param mode Mode for file access
     * @return Read-only descriptor of the attachment file
     * @throws FileNotFoundException if the URI is malformed or the attachment is not found
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // get path: the attachment id is the second-to-last segment
        List<String> pathSegments = uri.getPathSegments();
        // A URI with fewer than two segments has no place for the id, so it is rejected before any
        // database work.
        if (pathSegments.size() < 2) {
            throw new FileNotFoundException("Malformed URI.");
        }
        // extract the attachment id from the URI
        String attachmentIdString = pathSegments.get(pathSegments.size() - 2);
        // defaults to -1
        long attachmentId;
        // A segment that is not a number becomes -1, so the lookup below finds nothing and the
        // request fails as not found rather than with a parse error.
        try {
            attachmentId = Long.valueOf(attachmentIdString);
        } catch (Exception e) {
            attachmentId = -1;
        }
        // A new connection and DAO provider are built on every call; nothing here holds them
        // across requests.
        DBManager dbManager = DBManager.INSTANCE;
        a_2 activeRecordConnection = DBManager.openConnectionWithDefault(dbManager, getContext(), null, 2, null);
        DaoProviderActiveRecord dbProvider = new DaoProviderActiveRecord(activeRecordConnection);
        AppFileLocator appFileLocator = new AppFileLocator(getContext());
        AttachmentW attachment = AttachmentW.Companion.findById(dbProvider,appFileLocator, attachmentId);
        if (attachment == null) {
            throw new FileNotFoundException("Attachment not found.");
        }
        // The descriptor is always read-only whatever mode the caller asked for, so other apps
        // cannot write to the attachment.
        return ParcelFileDescriptor.open(attachment.getFile(), ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
