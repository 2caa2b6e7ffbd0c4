/*
 * Stores image labels through the connection held in activeRecordConnection. insertAll imports a
 * batch. For each label it looks up an existing row by label id, removes that row if found, and
 * then inserts the new one. The batch runs between calls on the database object.
 */
package com.galsabex.android.model.activerecord;

import database.dao.ImageLabelDao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

public final class ImageLabelDaoActiveRecord extends ImageLabelDao {
   @NotNull
   private final a_2 activeRecordConnection;

   @Override
   public void insertAll(@NotNull List<ImageLabel> imageLabels) {
      Intrinsics.checkNotNullParameter(imageLabels, "imageLabels");

      // replaces labels with the same label id inside one transaction
      try {
         d_2 database = this.activeRecordConnection.j();
         Intrinsics.checkNotNull(database);
         // The database object is fetched again for each later call, and each fetch is
         // null-checked.
         database.a();

         // A label id repeated inside one batch ends with the later entry, because the earlier one
         // is found and removed first.
         for (ImageLabel label : imageLabels) {
            ImageLabel existingLabel = this.getById(label.labelId);
            if (existingLabel != null) {
               existingLabel.b();
            }

            this.insert(label);
         }

         // This is reached only when every label was processed without an exception.
         database = this.activeRecordConnection.j();
         Intrinsics.checkNotNull(database);
         database.o();
      } finally {
         // This runs even when a lookup or insert throws, so the opening call always gets its
         // closing call.
         d_2 database = this.activeRecordConnection.j();
         Intrinsics.checkNotNull(database);
         database.d();
      }

   }

   public long insert(@NotNull ImageLabel imageLabel) {
      Intrinsics.checkNotNullParameter(imageLabel, "imageLabel");
      d_2 database = this.activeRecordConnection.j();
      Intrinsics.checkNotNull(database);
      // attach the entity to the connection's database, save it and return its id
      imageLabel.t(database);
      imageLabel.s();
      return imageLabel.l();
   }

   /**
    * Returns the first row whose LABEL_ID matches, or null.
    */
   @Override
   @Nullable
   public ImageLabel getById(int labelId) {
      Query query = new Query(this.activeRecordConnection, ImageLabel.class);
      Query.whereInt$default(query, "LABEL_ID", labelId, (String)null, 4, (Object)null);
      return (ImageLabel)query.findFirst();
   }

   public ImageLabelDaoActiveRecord(@NotNull a_2 activeRecordConnection) {
      super();
      Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
      this.activeRecordConnection = activeRecordConnection;
   }
}
