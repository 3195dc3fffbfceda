package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class PangleController$2$1 extends TypeToken<Map<String, Object>> {
    public PangleController$2$1() {}
}
