/*
 * Single access point to every data access object, one getter per abstract DAO. Users,
 * inspections, forms, images, labels, routes, uploads, mileage and signatures are each reached
 * through their own getter rather than built directly.
 */
package database.dao;

public interface AppDatabase {
    UserDao getUserDao();

    InspectionDao getInspectionDao();

    FormDao getFormDao();

    BuddyDao getBuddyDao();

    AttachmentDao getAttachmentDao();

    PropertyPhotoDao getPropertyPhotoDao();

    RouteDao getRouteDao();

    WaypointDao getWaypointDao();

    FormTemplateDao getFormTemplateDao();

    FormEntityDao getFormEntityDao();

    InspectionImageDao getInspectionImageDao();

    InspectionCommentDao getInspectionCommentDao();

    VisitAnswerDao getVisitAnswerDao();

    InspectionEventDao getInspectionEventDao();

    UploadRecordDao getUploadRecordDao();

    MileageRecordDao getMileageRecordDao();

    ImageLabelDao getImageLabelDao();

    ImageLabelGroupDao getImageLabelGroupDao();

    ImageLabelRequirementDao getImageLabelRequirementDao();

    ServerImageDao getServerImageDao();

    ReferencedImageDao getReferencedImageDao();

    SignatureDao getSignatureDao();

    VerifiedPhotoDao getVerifiedPhotoDao();
}
