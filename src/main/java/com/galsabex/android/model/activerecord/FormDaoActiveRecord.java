/*
 * Stores and queries form rows through the connection held in activeRecordConnection. Inserts
 * attach the entity with t and then call s and l on it. Lookups by template id share one query
 * builder. getById reads a single row through f.
 */
package com.galsabex.android.model.activerecord;

import database.dao.FormEntityDao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.kroz.activerecord.a_2;
import org.kroz.activerecord.d_2;

public final class FormDaoActiveRecord extends FormEntityDao {
   @NotNull
   private final a_2 activeRecordConnection;

   /**
    * Matches rows whose TEMPLATE_GLOBAL_ID equals the argument. The mask 4 makes whereLong use its
    * default for the trailing String argument in place of the null passed.
    */
   private final Query queryByTemplateGlobalId(long templateGlobalId) {
      Query query = new Query(this.activeRecordConnection, FormEntity.class);
      Query.whereLong$default(query, "TEMPLATE_GLOBAL_ID", templateGlobalId, (String)null, 4, (Object)null);
      return query;
   }

   @Override
   public long insert(@NotNull FormEntity formEntity) {
      Intrinsics.checkNotNullParameter(formEntity, "formEntity");
      // The connection must supply a database object here; if j() returns null, checkNotNull
      // throws before the entity is touched.
      d_2 database = this.activeRecordConnection.j();
      Intrinsics.checkNotNull(database);
      // attach the entity to the connection's database, save it and return its id
      formEntity.t(database);
      formEntity.s();
      return formEntity.l();
   }

   /**
    * FormTemplate.isReferenced treats any count above zero as a template still in use.
    */
   @Override
   public int getCount(long templateGlobalId) {
      return this.queryByTemplateGlobalId(templateGlobalId).count2();
   }

   @Override
   @NotNull
   public List<FormEntity> getByForm(long templateGlobalId) {
      return this.queryByTemplateGlobalId(templateGlobalId).getResults();
   }

   /**
    * Form.Companion.findById passes a form id here, despite the parameter name.
    */
   @Override
   @Nullable
   public FormEntity getById(long templateGlobalId) {
      return (FormEntity)this.activeRecordConnection.f(FormEntity.class, templateGlobalId);
   }

   public FormDaoActiveRecord(@NotNull a_2 activeRecordConnection) {
      super();
      Intrinsics.checkNotNullParameter(activeRecordConnection, "activeRecordConnection");
      this.activeRecordConnection = activeRecordConnection;
   }
}
