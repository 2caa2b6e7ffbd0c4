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
     * Fields are joined with commas; a text field holding a comma, quote or line break is quoted
     * (see quote). Lines are joined with "\n"; an empty list yields only the header.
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

            String string = inspectionUploadRecord.getInspectionId() + "," + quote(inspectionUploadRecord.getOrderNumber()) + "," + quote(inspectionUploadRecord.getAddress1()) + "," + quote(inspectionUploadRecord.getAddress2()) + "," + quote(inspectionUploadRecord.getCity()) + "," + quote(inspectionUploadRecord.getState()) + "," + quote(inspectionUploadRecord.getZip()) + "," + inspectionUploadRecord.getPhotoCount() + "," + quote(inspectionUploadRecord.getPrice()) + "," + followUp + "," + formatedCompletionDate + "," + formatedUploadDate;
            collection.add(string);
        }
        List<String> headers = CollectionsKt.listOf("Inspection ID,Order Number,Address1,Address2,City,State,ZIP,Photos,Price,Follow-up?,Completed,Uploaded");

        return CollectionsKt.joinToString((Iterable)CollectionsKt.plus((Collection)headers, collection), "\n", "", "", -1, "...", StringIdentityTransform.INSTANCE);
    }

    /**
     * Quotes a field as RFC 4180 does: one holding a comma, quote or line break is wrapped in
     * quotes with its quotes doubled, for example 12 Elm St, Unit 4 becomes "12 Elm St, Unit 4".
     */
    private static final String quote(String field) {
        if (field.indexOf(',') < 0 && field.indexOf('"') < 0 && field.indexOf('\n') < 0 && field.indexOf('\r') < 0) {
            return field;
        }
        return "\"" + field.replace("\"", "\"\"") + "\"";
    }
}
