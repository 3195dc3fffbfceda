/*
 * Gson reads the type argument from this subclass's generic superclass, so parsed elements become
 * RoleEntity objects, not maps.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.RoleEntity;

/**
 * Captures List<RoleEntity> for Gson deserialization.
 */
class RoleListTypeToken extends TypeToken<List<RoleEntity>> {
    public RoleListTypeToken() {
    }
}
