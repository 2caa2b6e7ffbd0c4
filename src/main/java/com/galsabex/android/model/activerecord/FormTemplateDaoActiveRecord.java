/*
 * Stores and queries template rows through the connection held in activeRecordConnection. Lookups
 * by global id use the GLOBAL_ID column. getCountByName counts only local templates with a given
 * hash, which FormTemplate uses to decide whether a shared file can go.
 */
package com.galsabex.android.model.activerecord;

import database.dao.FormTemplateDao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

public final class FormTemplateDaoActiveRecord extends FormTemplateDao {
   @NotNull
   private final a_2 activeRecordConnection;

   /**
    * Counts rows with this HASH and a negative GLOBAL_ID, so templates with server ids never keep
    * a shared local file alive.
    */
   @Override
   public int getCountByName(@NotNull String hash) {
      Intrinsics.checkNotNullParameter(hash, "hash");
      Query query = new Query(this.activeRecordConnection, FormTemplateEntity.class);
      Query.whereString$default(query, "HASH", hash, (String)null, 4, (Object)null);
      query.addIntCondition("GLOBAL_ID", 0, "<");
      return query.count2();
   }

   @Override
   public long insert(@NotNull FormTemplateEntity formTemplateEntity) {
      Intrinsics.checkNotNullParameter(formTemplateEntity, "formTemplateEntity");
      // If j() returns null, checkNotNull throws before the entity is attached.
      d_2 database = this.activeRecordConnection.j();
      Intrinsics.checkNotNull(database);
      // attach the entity to the connection's database, save it and return its id
      formTemplateEntity.t(database);
      formTemplateEntity.s();
      return formTemplateEntity.l();
   }

   @Override
   @NotNull
   public List<FormTemplateEntity> getAll() {
      List templates = this.activeRecordConnection.d(FormTemplateEntity.class);
      // Throws with the given message when the list call returns null.
      Intrinsics.checkNotNullExpressionValue(templates, "activeRecordConnection.f…mplateEntity::class.java)");
      return templates;
   }

   /**
    * Returns the first row with this GLOBAL_ID, or null when none match.
    */
   @Override
   @Nullable
   public FormTemplateEntity getById(long templateGlobalId) {
      Query query = new Query(this.activeRecordConnection, FormTemplateEntity.class);
      Query.whereLong$default(query, "GLOBAL_ID", templateGlobalId, (String)null, 4, (Object)null);
      return (FormTemplateEntity)query.findFirst();
   }

   public FormTemplateDaoActiveRecord(@NotNull a_2 activeRecordConnection) {
      super();
      Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
      this.activeRecordConnection = activeRecordConnection;
   }
}
