/*
 * Inserts image label requirement rows and lists the ones belonging to an inspection, through the
 * connection held in activeRecordConnection. Inserts attach the entity with t and then call s and
 * l on it.
 */
package com.galsabex.android.model.activerecord;

import database.dao.ImageLabelRequirementDao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

public final class ImageLabelRequirementDaoActiveRecord extends ImageLabelRequirementDao {
   @NotNull
   private final a_2 activeRecordConnection;

   @Override
   public long insert(@NotNull ImageLabelRequirement imageLabelRequirement) {
      Intrinsics.checkNotNullParameter(imageLabelRequirement, "imageLabelRequirement");
      // If j() returns null, checkNotNull throws before the entity is attached.
      d_2 database = this.activeRecordConnection.j();
      Intrinsics.checkNotNull(database);
      // attach the entity to the connection's database, save it and return its id
      imageLabelRequirement.t(database);
      imageLabelRequirement.s();
      return imageLabelRequirement.l();
   }

   @Override
   @NotNull
   public List<ImageLabelRequirement> getByInspection(long inspectionId) {
      // all requirements whose inspection_id column matches
      List requirements = this.activeRecordConnection.e(ImageLabelRequirement.class, "inspection_id", String.valueOf(inspectionId));
      // Throws with the given message when the lookup returns null instead of a list.
      Intrinsics.checkNotNullExpressionValue(requirements, "activeRecordConnection.f… inspectionId.toString())");
      return requirements;
   }

   public ImageLabelRequirementDaoActiveRecord(@NotNull a_2 activeRecordConnection) {
      super();
      Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
      this.activeRecordConnection = activeRecordConnection;
   }
}
