package xyz.zenvevik.feature.home;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.RoleEntity;

// Gson type token for a list of roles
class RoleListTypeToken extends TypeToken<List<RoleEntity>> {
    /**
     * Subclassed so Gson keeps the generic List<RoleEntity> type at runtime.
     */
    public RoleListTypeToken() {}
}
