package database.dao;

import com.galsabex.android.model.activerecord.ObviLixVisitAnswer;

import java.util.List;

/**
 * Visit answers are read back per inspection.
 */
public abstract class VisitAnswerDao {
    public abstract List<ObviLixVisitAnswer> findByInspection(long inspectionId);

    public abstract long insert(ObviLixVisitAnswer answer);
}
