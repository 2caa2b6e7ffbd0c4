/*
 * Turns a list of mileage records into CSV text: a fixed header line, then one line per record in
 * list order with date, odometer start, odometer end and distance. MileageRecordCsvShare writes
 * the result to the file it shares.
 */
package app.mileage;

import com.galsabex.android.model.activerecord.MileageRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MileageRecordCsv {

    private static final String buildCsv(List mileageRecords) {
        Iterable records;
        Collection lines;
        MileageRecord mileageRecord;
        records = mileageRecords;
        // The list is pre-sized to the input's size when the input is a collection, otherwise to
        // 10.
        lines = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10)));
        Iterator iterator = records.iterator();

        while (iterator.hasNext()) {
            mileageRecord = (MileageRecord)iterator.next();
            String formattedDate = mileageRecord.getDate().format2("MM/dd/yyyy");
            Object odoStart;
            // Missing values become empty fields, so a record with no start reading, end 1250 and
            // distance 50 yields "<date>,,1250,50" and every line keeps four fields.
            if ((odoStart = mileageRecord.getOdometerStart()) == null) {
                odoStart = "";
            }
            Object odoEnd;
            if ((odoEnd = mileageRecord.getOdometerEnd()) == null) {
                odoEnd = "";
            }
            Object mileage;
            if ((mileage = mileageRecord.getDistance()) == null) {
                mileage = "";
            }
            String listItem = "" + formattedDate + "," + odoStart + "," + odoEnd + "," + mileage;
            lines.add(listItem);
        }

        // Header line followed by one line per record; mask 30 keeps the remaining defaults
        return CollectionsKt.joinToString((Iterable)CollectionsKt.plus((Collection)CollectionsKt.listOf("Date,Start,End,Mileage"), (Iterable)lines), "\n", "", "", -1, "...", IdentityCharSequence.instance);
    }

    /**
     * An empty list yields only the header line, with no trailing newline, because lines are
     * joined with "\n" and no postfix.
     */
    public static final String toCsv(List mileageRecords) {
        return buildCsv(mileageRecords);
    }
}
