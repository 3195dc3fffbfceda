/*
 * Subclassing TypeToken keeps List<RoleEntity> as a runtime generic type that Gson can read back.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.RoleEntity;

class UnusedRoleListTypeToken extends TypeToken<List<RoleEntity>> {
    public UnusedRoleListTypeToken() {}
}
