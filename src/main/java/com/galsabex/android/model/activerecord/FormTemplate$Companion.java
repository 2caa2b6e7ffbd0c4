/*
 * Creates and looks up FormTemplate wrappers over stored template rows. findOrCreate returns the
 * row for a global id, inserting it first when it is absent. It runs under a lock on this
 * companion object. FormTemplate.deleteIfUnreferenced takes the same lock, so a find-or-insert and
 * a reference check with delete never interleave. The lookups return wrappers that carry the
 * providers passed in.
 */
package com.galsabex.android.model.activerecord;

import app.inspections.store.FileLocator;
import app.inspections.store.Md5FileHash;

import database.dao.AppDatabase;
import database.dao.FormTemplateDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FormTemplate$Companion {
   /**
    * Stores the global id and the hash as hex text. The DAO's insert writes the row before it is
    * wrapped.
    */
   private final FormTemplate insert(long globalId, Md5FileHash hash, AppDatabase daoProvider, FileLocator fileProvider) {
      FormTemplateDao formTemplateDao = daoProvider.getFormTemplateDao();
      FormTemplateEntity formEntity = new FormTemplateEntity();
      formEntity.globalId = globalId;
      formEntity.hash = hash.getHex();
      formTemplateDao.insert(formEntity);
      return new FormTemplate(formEntity, daoProvider, fileProvider);
   }

   /**
    * Returns null when no row has this global id.
    */
   @Nullable
   public final FormTemplate findById(long globalId, @NotNull AppDatabase daoProvider, @NotNull FileLocator fileProvider) {
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
      FormTemplateEntity formEntity = daoProvider.getFormTemplateDao().getById(globalId);
      return formEntity == null ? null : new FormTemplate(formEntity, daoProvider, fileProvider);
   }

   /**
    * Wraps every stored template row; the result is an empty list when there are none.
    */
   @NotNull
   public final List<FormTemplate> findAll(@NotNull AppDatabase daoProvider, @NotNull FileLocator fileProvider) {
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
      Iterable<FormTemplateEntity> entities = (Iterable<FormTemplateEntity>) daoProvider.getFormTemplateDao().getAll();
      List<FormTemplate> templates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));

      for (FormTemplateEntity entity : entities) {
         templates.add(new FormTemplate(entity, daoProvider, fileProvider));
      }

      return templates;
   }

   /**
    * If the template already exists, its stored hash is kept, and the hash argument is used only
    * for a new row.
    */
   @NotNull
   public final FormTemplate findOrCreate(long globalId, @NotNull Md5FileHash hash, @NotNull AppDatabase daoProvider, @NotNull FileLocator fileProvider) {
      Intrinsics.checkNotNullParameter(hash, "hash");
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");

      // same lock as FormTemplate.deleteIfUnreferenced
      synchronized (this) {
         FormTemplate template = FormTemplate.Companion.findById(globalId, daoProvider, fileProvider);
         if (template == null) {
            template = FormTemplate.Companion.insert(globalId, hash, daoProvider, fileProvider);
         }

         return template;
      }
   }

   private FormTemplate$Companion() {
   }

   public FormTemplate$Companion(DefaultConstructorMarker constructorMarker) {
      this();
   }
}
