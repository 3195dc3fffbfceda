/*
 * Gson type token capturing Map<String, String>, so JSON values parse as strings.
 */
package xyz.dortavo.api.state;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CmsFirstUnusedStringMapTypeToken extends TypeToken<Map<String, String>> {}
