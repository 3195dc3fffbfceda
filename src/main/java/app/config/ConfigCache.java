/*
 * Holds app-wide static settings and lazily builds one shared ku from its builder, named v_config
 * and given 10000 milliseconds in each of three calls.
 */
package app.config;

import android.content.Context;

import com.bytedance.sdk.component.ro.fm.ku;

import java.util.concurrent.TimeUnit;

public abstract class ConfigCache{
    public static Context appContext;
    public static String appName;
    public static int logLevel = 1;
    public static ku config;

    public static ku getConfig(){

        ku config1= config;
        {

            // Later calls reuse the cached instance.
            if(config1==null){
                config1 = new ku.fm("v_config").fm(10000L, TimeUnit.MILLISECONDS).ro(10000L, TimeUnit.MILLISECONDS).lb(10000L, TimeUnit.MILLISECONDS).fm();
                config=config1;
            }
        }

        return config1;
    }
}
