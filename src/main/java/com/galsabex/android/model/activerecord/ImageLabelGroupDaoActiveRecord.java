/*
 * Inserts image label group rows and looks them up by their GLOBAL_ID column, through the
 * connection held in activeRecordConnection.
 */
package com.galsabex.android.model.activerecord;

import database.dao.ImageLabelGroupDao;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

public final class ImageLabelGroupDaoActiveRecord extends ImageLabelGroupDao {
   @NotNull
   private final a_2 activeRecordConnection;

   @Override
   public long insert(@NotNull ImageLabelGroupEntity imageLabelGroupEntity) {
      Intrinsics.checkNotNullParameter(imageLabelGroupEntity, "imageLabelGroupEntity");
      // If j() returns null, checkNotNull throws before the entity is attached.
      d_2 database = this.activeRecordConnection.j();
      Intrinsics.checkNotNull(database);
      // attach the entity to the connection's database, save it and return its id
      imageLabelGroupEntity.t(database);
      imageLabelGroupEntity.s();
      return imageLabelGroupEntity.l();
   }

   /**
    * Returns the first row with this GLOBAL_ID, or null when none match.
    * ImageLabelGroup.Companion.findById relies on that null to decide whether to create a group.
    */
   @Override
   @Nullable
   public ImageLabelGroupEntity getById(long globalId) {
      Query query = new Query(this.activeRecordConnection, ImageLabelGroupEntity.class);
      Query.whereLong$default(query, "GLOBAL_ID", globalId, (String)null, 4, (Object)null);
      return (ImageLabelGroupEntity)query.findFirst();
   }

   public ImageLabelGroupDaoActiveRecord(@NotNull a_2 activeRecordConnection) {
      super();
      Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
      this.activeRecordConnection = activeRecordConnection;
   }
}
