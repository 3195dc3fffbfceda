package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ImaController$1$1 extends TypeToken<Map<String, Object>> {
    public ImaController$1$1() {}
}
