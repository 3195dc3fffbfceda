/*
 * Captures the full generic type List<RoleEntity> for Gson, which plain class literals would lose.
 */
package xyz.zenvevik.legacy.main;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.RoleEntity;

class RoleListTypeToken extends TypeToken<List<RoleEntity>> {

    public RoleListTypeToken() {
    }
}
