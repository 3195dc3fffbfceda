package xyz.dortavo.api.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.RoleEntity;

/**
 * Captures List<RoleEntity> for Gson deserialization.
 */
class RoleViewModelClosure1x1 extends TypeToken<List<RoleEntity>> {
    public RoleViewModelClosure1x1() {
    }
}
