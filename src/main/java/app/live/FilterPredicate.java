/*
 * Predicate whose test is picked by kind. Kind 0 defers to
 * MobileLiveViewModel.matchesSelectedGroup for a LiveCategoryEntity. Any other kind matches a
 * JsonObject against the stored role selection and the search term held in value.
 */
package app.live;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.utils.PreferenceStore;
import app.roles.util.CompareUtils;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object value;

    public FilterPredicate(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return MobileLiveViewModel.matchesSelectedGroup((MobileLiveViewModel) value, (LiveCategoryEntity) obj);
            default:
                JsonObject jsonObject = (JsonObject) obj;
                // Both conditions must hold: roleId must equal the flutter.selectRoles preference,
                // read with an empty default, and searchTerm must equal value. Because value is
                // the receiver of equals, it must not be null.
                return PreferenceStore.getInstance().getString("flutter.selectRoles", "").equals(CompareUtils.getStringOrEmpty(jsonObject, "roleId")) && ((String) value).equals(CompareUtils.getStringOrEmpty(jsonObject, "searchTerm"));
        }
    }
}
