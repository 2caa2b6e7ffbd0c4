/*
 * Creates or refreshes stored image label groups from descriptors. findOrCreateAll passes each
 * descriptor to findOrCreate. That method reuses the group with the descriptor's global id, or
 * creates one if none exists. In both cases it then rewrites the group's label ids from the
 * descriptor, so existing groups follow the latest descriptor.
 */
package com.galsabex.android.model.activerecord;

import app.inspection.FormEvaluator;

import database.dao.AppDatabase;
import database.dao.ImageLabelGroupDao;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageLabelGroup$Companion {
   @NotNull
   public final ImageLabelGroup create(@NotNull AppDatabase daoProvider, @NotNull FormEvaluator groupDescriptor) {
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      Intrinsics.checkNotNullParameter(groupDescriptor, "groupDescriptor");
      ImageLabelGroupDao daoList = daoProvider.getImageLabelGroupDao();
      ImageLabelGroupEntity listEntity = new ImageLabelGroupEntity();
      listEntity.globalId = groupDescriptor.getGlobalId();
      daoList.insert(listEntity);
      return new ImageLabelGroup(listEntity);
   }

   /**
    * Returns null when no group has this global id.
    */
   @Nullable
   public final ImageLabelGroup findById(@NotNull AppDatabase daoProvider, long globalId) {
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      ImageLabelGroupEntity imageLabelListEntity = daoProvider.getImageLabelGroupDao().getById(globalId);
      return imageLabelListEntity == null ? null : new ImageLabelGroup(imageLabelListEntity);
   }

   private final ImageLabelGroup findOrCreate(AppDatabase daoProvider, FormEvaluator groupDescriptor) {
      ImageLabelGroup labelGroup = this.findById(daoProvider, groupDescriptor.getGlobalId());
      if (labelGroup == null) {
         labelGroup = this.create(daoProvider, groupDescriptor);
      }

      // This also runs for an existing group, so its stored label ids are replaced and not merged.
      ImageLabelGroup.updateLabelIds(labelGroup, groupDescriptor.getLabelIds());
      return labelGroup;
   }

   /**
    * An empty list writes nothing, and nothing is returned to the caller.
    */
   public final void findOrCreateAll(@NotNull AppDatabase daoProvider, @NotNull List<FormEvaluator> groupDescriptors) {
      Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
      Intrinsics.checkNotNullParameter(groupDescriptors, "groupDescriptors");

      for (FormEvaluator groupDescriptor : groupDescriptors) {
         this.findOrCreate(daoProvider, groupDescriptor);
      }

   }

   private ImageLabelGroup$Companion() {
   }

   public ImageLabelGroup$Companion(DefaultConstructorMarker constructorMarker) {
      this();
   }
}
