/*
 * Wraps one ObviLixVisitAnswer row, exposing its creation timestamp and return flag, and calls b
 * on it through delete. Companion.create is the factory: it fills a new row, stamps the current
 * time, inserts it through the visit answer DAO and only then wraps it.
 */
package com.galsabex.android.model.activerecord;

import database.dao.AppDatabase;

public final class ObviLixVisitAnswerW {
    private final ObviLixVisitAnswer obviLixVisitAnswer_;

    public ObviLixVisitAnswerW(ObviLixVisitAnswer obviLixVisitAnswer_) {
        this.obviLixVisitAnswer_ = obviLixVisitAnswer_;
    }

    public static final Companion Companion = new Companion();

    public void delete() {
        obviLixVisitAnswer_.b();
    }

    public long getCreationTimestamp() {
        return obviLixVisitAnswer_.creationTimestamp;
    }

    public boolean didReturnToProperty() {
        return obviLixVisitAnswer_.didReturnToProperty;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * creationTimestamp holds milliseconds since the epoch, read once here. The insert happens
         * before the wrapper is returned.
         */
        public ObviLixVisitAnswerW create(AppDatabase daoProvider,
                                             long inspectionId, boolean didReturnToProperty) {
            var obviLixVisitAnswer = new ObviLixVisitAnswer();
            obviLixVisitAnswer.inspectionId = inspectionId;
            obviLixVisitAnswer.didReturnToProperty = didReturnToProperty;
            obviLixVisitAnswer.creationTimestamp = System.currentTimeMillis();
            var visitAnswerDao = daoProvider.getVisitAnswerDao();
            visitAnswerDao.insert(obviLixVisitAnswer);
            return new ObviLixVisitAnswerW(obviLixVisitAnswer);
        }
    }
}
