/*
 * Tests list entries for one of two rules, selected by mode. Mode 0 is used with removeIf and
 * returns true for entries that should be dropped. Any other mode checks a JSON object's roleId
 * against the role stored in preferences.
 */
package xyz.zenvevik.mobile.catalog;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

import app.roles.util.CompareUtils;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.PreferenceStore;

public final class VideoFilterPredicate implements Predicate {
   public final int mode;


   public VideoFilterPredicate(int mode) {
      this.mode = mode;
   }

   @Override
   public final boolean test(Object value) {
      switch (this.mode) {
         case 0:
            // matches entries without a valid id and blocked videos
            VideoEntity entity = (VideoEntity)value;
            // Only a non-null entry with a positive id that is not hidden survives: an id of 0 or
            // -1 is dropped whatever the hidden list holds.
            if (entity != null && entity.getVideoId() > 0) {
               PreferenceStore.getInstance();
               if (!PreferenceStore.isHidden(entity.getVideoId())) {
                  return false;
               }
            }
            return true;
         default:
            JsonObject object = (JsonObject)value;
            // Both values are compared as strings, and the stored value falls back to an empty
            // string when the preference is absent.
            return PreferenceStore.getInstance().getString("flutter.selectRoles", "").equals(CompareUtils.getStringOrEmpty(object, "roleId"));
      }
   }
}
