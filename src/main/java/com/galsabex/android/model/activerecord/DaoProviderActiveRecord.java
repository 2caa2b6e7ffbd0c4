/*
 * Implements AppDatabase by handing out ActiveRecord-backed DAOs that all share the one connection
 * given at construction. Each getter builds a new DAO on every call, so two calls return distinct
 * objects working over the same connection. Apart from that connection, no state is kept, and the
 * getters can be called in any order.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

import database.dao.AppDatabase;
import database.dao.BuddyDao;
import database.dao.VisitAnswerDao;
import database.dao.FormDao;
import database.dao.AttachmentDao;
import database.dao.PropertyPhotoDao;
import database.dao.InspectionImageDao;
import database.dao.FormEntityDao;
import database.dao.InspectionCommentDao;
import database.dao.InspectionDao;
import database.dao.ReferencedImageDao;
import database.dao.ImageLabelDao;
import database.dao.RouteDao;
import database.dao.ImageLabelGroupDao;
import database.dao.ImageLabelRequirementDao;
import database.dao.SignatureDao;
import database.dao.VerifiedPhotoDao;
import database.dao.ServerImageDao;
import database.dao.InspectionEventDao;
import database.dao.FormTemplateDao;
import database.dao.UploadRecordDao;
import database.dao.MileageRecordDao;
import database.dao.WaypointDao;
import database.dao.UserDao;

public final class DaoProviderActiveRecord implements AppDatabase {
    /**
     * Set once in the constructor and passed to every DAO; this class never opens or closes it.
     */
    private final a_2 activeRecordConnection;

    /**
     * The connection is stored as given; a null value is not checked here and is passed on to each
     * DAO constructor.
     */
    public DaoProviderActiveRecord(a_2 activeRecordConnection) {
        this.activeRecordConnection = activeRecordConnection;
    }


    @Override
    public FormDao getFormDao() {
        // Form DAO requests are served by the ObviLixVisit implementation.
        return (new ObviLixVisitDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public UserDao getUserDao() {
        // UserDao is backed by AccountDaoActiveRecord, so user lookups go through that class.
        return (new AccountDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public PropertyPhotoDao getPropertyPhotoDao() {
        return (new CompanyPropertyPhotoDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public AttachmentDao getAttachmentDao() {
        return (new AttachmentDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public InspectionImageDao getInspectionImageDao() {
        return (new InspectionImageDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public FormEntityDao getFormEntityDao() {
        // FormEntityDao is served by FormDaoActiveRecord, while getFormDao returns the
        // ObviLixVisit implementation, so the two getters return different DAO types.
        return (new FormDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public InspectionCommentDao getInspectionCommentDao() {
        return (new InspectionCommentDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public InspectionDao getInspectionDao() {
        return (new InspectionDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public ReferencedImageDao getReferencedImageDao() {
        // ReferencedImageDao is backed by InspectionReferencedImageIdDaoActiveRecord over the same
        // connection.
        return (new InspectionReferencedImageIdDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public ImageLabelDao getImageLabelDao() {
        return (new ImageLabelDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public BuddyDao getBuddyDao() {
        // Buddy requests use the ObviLixBuddy implementation.
        return (new ObviLixBuddyDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public RouteDao getRouteDao() {
        return (new RouteDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public ImageLabelGroupDao getImageLabelGroupDao() {
        return (new ImageLabelGroupDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public ImageLabelRequirementDao getImageLabelRequirementDao() {
        return (new ImageLabelRequirementDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public SignatureDao getSignatureDao() {
        return (new SignatureDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public VerifiedPhotoDao getVerifiedPhotoDao() {
        return (new VerifiedPhotoDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public ServerImageDao getServerImageDao() {
        // ServerImageDao is backed by ServerInspectionImageDaoActiveRecord.
        return (new ServerInspectionImageDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public VisitAnswerDao getVisitAnswerDao() {
        // Visit answer requests use the ObviLixVisitAnswer implementation.
        return (new ObviLixVisitAnswerDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public InspectionEventDao getInspectionEventDao() {
        return (new InspectionEventDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public FormTemplateDao getFormTemplateDao() {
        return (new FormTemplateDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public UploadRecordDao getUploadRecordDao() {
        // UploadRecordDao is backed by InspectionUploadRecordDaoActiveRecord.
        return (new InspectionUploadRecordDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public MileageRecordDao getMileageRecordDao() {
        return (new MileageRecordDaoActiveRecord(this.activeRecordConnection));
    }

    @Override
    public WaypointDao getWaypointDao() {
        // As with every getter here, a fresh DAO is built per call; keeping the returned object
        // avoids building another for later operations.
        return (new WaypointDaoActiveRecord(this.activeRecordConnection));
    }
}
