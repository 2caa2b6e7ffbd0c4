/*
 * Wraps one mileage entity and converts odometer readings between the BigDecimal values callers
 * use and the scaled Long values the entity holds. The setters write the entity back at once, and
 * getDistance derives the trip length from both readings.
 */
package com.galsabex.android.model.activerecord;

import app.inspections.store.FileLocator;
import app.photo.LocalDate2;
import database.dao.AppDatabase;

import java.math.BigDecimal;
import java.util.Date;

public final class MileageRecord {

    public static final MileageRecord$Companion Companion = new MileageRecord$Companion(null);
    private final MileageRecordEntity mileageRecord_;
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;

    public MileageRecord(MileageRecordEntity mileageRecord_, AppDatabase daoProvider, FileLocator fileProvider) {
        this.mileageRecord_ = mileageRecord_;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    /**
     * Rebuilds the day from the stored epoch milliseconds on every call.
     */
    public final LocalDate2 getDate() {
        return new LocalDate2(new Date(this.mileageRecord_.date));
    }

    // Odometer readings are stored in tenths.
    public final BigDecimal getOdometerStart() {
        Long l = this.mileageRecord_.odoStart;
        if (l == null) {
            return null;
        }
        // A stored 12345 becomes 1234.5, and a stored 12340 becomes 1234.0 because setScale(1)
        // forces one decimal place.
        return new BigDecimal(l.longValue()).divide(BigDecimal.TEN).setScale(1);
    }

    /**
     * Null clears the reading. Any other value is multiplied by ten and truncated by longValue, so
     * 1234.56 is stored as 12345 and reads back as 1234.5. The entity is saved on every call.
     */
    public final void setOdoStart(BigDecimal bigDecimal) {
        Long l;
        MileageRecordEntity mileageRecordEntity = this.mileageRecord_;
        BigDecimal multiply = bigDecimal == null ? null : bigDecimal.multiply(BigDecimal.TEN);
        if (multiply == null) {
            l = null;
        } else {
            l = Long.valueOf(multiply.longValue());
        }
        mileageRecordEntity.odoStart = l;
        this.mileageRecord_.save();
    }

    public final BigDecimal getOdometerEnd() {
        Long l = this.mileageRecord_.odoEnd;
        if (l == null) {
            return null;
        }
        return new BigDecimal(l.longValue()).divide(BigDecimal.TEN).setScale(1);
    }

    public final void setOdoEnd(BigDecimal bigDecimal) {
        Long l;
        MileageRecordEntity mileageRecordEntity = this.mileageRecord_;
        BigDecimal multiply = bigDecimal == null ? null : bigDecimal.multiply(BigDecimal.TEN);
        if (multiply == null) {
            l = null;
        } else {
            l = Long.valueOf(multiply.longValue());
        }
        mileageRecordEntity.odoEnd = l;
        this.mileageRecord_.save();
    }

    /**
     * Returns null unless both readings exist; a start of 1234.5 and an end of 1250.0 give 15.5,
     * and an end below the start gives a negative value.
     */
    public final BigDecimal getDistance() {
        BigDecimal odometerStart = getOdometerStart();
        if (odometerStart == null) {
            return null;
        }
        BigDecimal odometerEnd = getOdometerEnd();
        if (odometerEnd == null) {
            return null;
        }
        BigDecimal subtract = odometerEnd.subtract(odometerStart);
        return subtract;
    }

    public final void delete() {
        this.mileageRecord_.delete();
    }
}
