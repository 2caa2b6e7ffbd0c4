package app.uploadsummary;

import com.galsabex.android.model.activerecord.InspectionUploadRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Turns upload records into CSV text with one header line.
 */
public final class CsvExporter {
    public static final String toCsv(List list) {

        return buildCsv(list);
    }

    /**
     * Fields are joined with bare commas and no quoting, so a comma in an address shifts the
     * columns after it. Lines are joined with "\n"; an empty list yields only the header.
     */
    private static final String buildCsv(List list) {
        String followUp;
        Iterable iterable = list;
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object t : iterable) {
            InspectionUploadRecord inspectionUploadRecord = (InspectionUploadRecord)t;
            boolean value = inspectionUploadRecord.isFollowUp();
            if (value == true) {
                followUp = "Yes";
            } else {
                followUp = "No";
            }
            // Dates use the shared MM/dd/yyyy HH:mm:ss format, for example 03/07/2024 14:05:09.
            String formatedCompletionDate = UploadRecordSharer.COMPANION.getDateFormat().format(inspectionUploadRecord.getCompletionDate());
            String formatedUploadDate = UploadRecordSharer.COMPANION.getDateFormat().format(inspectionUploadRecord.getUploadDate());

            String string = inspectionUploadRecord.getInspectionId() + "," + inspectionUploadRecord.getOrderNumber() + "," + inspectionUploadRecord.getAddress1() + "," + inspectionUploadRecord.getAddress2() + "," + inspectionUploadRecord.getCity() + "," + inspectionUploadRecord.getState() + "," + inspectionUploadRecord.getZip() + "," + inspectionUploadRecord.getPhotoCount() + "," + inspectionUploadRecord.getPrice() + "," + followUp + "," + formatedCompletionDate + "," + formatedUploadDate;
            collection.add(string);
        }
        List<String> headers = CollectionsKt.listOf("Inspection ID,Order Number,Address1,Address2,City,State,ZIP,Photos,Price,Follow-up?,Completed,Uploaded");

        return CollectionsKt.joinToString((Iterable)CollectionsKt.plus((Collection)headers, collection), "\n", "", "", -1, "...", StringIdentityTransform.INSTANCE);
    }
}
