package xyz.zenvevik.feature.ads;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ImaController$1$5 extends TypeToken<List<String>> {
    public ImaController$1$5() {}
}
