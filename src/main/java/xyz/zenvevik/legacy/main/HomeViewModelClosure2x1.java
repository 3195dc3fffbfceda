package xyz.zenvevik.legacy.main;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xyz.dortavo.api.entity.RoleEntity;

/**
 * Keeps the generic type List<RoleEntity> at runtime for Gson.
 */
class HomeViewModelClosure2x1 extends TypeToken<List<RoleEntity>> {

    public HomeViewModelClosure2x1() {
    }
}
