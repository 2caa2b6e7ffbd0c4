/*
 * Builds Form objects from stored form rows. create writes a new row for a template and wraps it.
 * The find methods read existing rows. Each Form gets the database and file helpers it is created
 * with, and create takes them from the template.
 */
package com.galsabex.android.model.activerecord;

import app.inspections.store.FileLocator;
import app.inspections.store.Md5FileHash;

import database.dao.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Form$Companion {
   /**
    * The new row stores only the template's record id and the hex text of the given hash. Render
    * data and local form data stay null until setResult or setLocalFormData fill them.
    */
   @NotNull
   public final Form create(@NotNull FormTemplate template, @NotNull Md5FileHash serverRenderDataHash) {
      Intrinsics.checkNotNullParameter(template, "template");
      Intrinsics.checkNotNullParameter(serverRenderDataHash, "serverRenderDataHash");
      // The form reuses the template's providers, so the form and its template read the same
      // database and files.
      AppDatabase daoProvider = template.getDaoProvider();
      FileLocator fileProvider = template.getFileProvider();
      FormEntity form = new FormEntity();
      form.templateGlobalId = template.getRecordId();
      form.serverRenderDataHash = serverRenderDataHash.getHex();
      template.getDaoProvider().getFormEntityDao().insert(form);
      return new Form(form, daoProvider, fileProvider);
   }

   /**
    * Returns null when no row has this id; otherwise it wraps the row with the given providers.
    */
   @Nullable
   public final Form findById(long formGlobalId, @NotNull AppDatabase daoProvider, @NotNull FileLocator fileProvider) {
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
      FormEntity form = daoProvider.getFormEntityDao().getById(formGlobalId);
      return form == null ? null : new Form(form, daoProvider, fileProvider);
   }

   /**
    * Returns one Form per row whose template id matches, or an empty list when none do.
    */
   @NotNull
   public final List<Form> findAllByTemplate(long templateId, @NotNull AppDatabase daoProvider, @NotNull FileLocator fileProvider) {
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
      Iterable<FormEntity> entities = (Iterable<FormEntity>) daoProvider.getFormEntityDao().getByForm(templateId);
      // The capacity is the row count when the DAO returns a Collection, and 10 otherwise.
      List<Form> forms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));

      for (FormEntity entity : entities) {
         forms.add(new Form(entity, daoProvider, fileProvider));
      }

      return forms;
   }

   private Form$Companion() {
   }

   public Form$Companion(DefaultConstructorMarker constructorMarker) {
      this();
   }
}
