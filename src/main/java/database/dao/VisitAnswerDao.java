package database.dao;

import com.galsabex.android.model.activerecord.ObviLixVisitAnswer;

import java.util.List;

/**
 * Visit answers are read back per visit id.
 */
public abstract class VisitAnswerDao {
    public abstract List getByVisit(long visitId);

    public abstract long insert(ObviLixVisitAnswer answer);
}
